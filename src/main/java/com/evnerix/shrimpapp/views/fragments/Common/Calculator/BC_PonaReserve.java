/*
 * Calculates a stocking range from one water-area value and shows it in Bangla digits, both in an
 * inline text view and in an animated dialog. onCreateView loads three animations, recolors the
 * host's action bar and status bar, binds the input, the two buttons and the result view, and
 * registers the fragment as their click listener. A submit click runs checkInput, which validates
 * and parses the input, multiplies it by 80 and 140, converts the numbers through banglaDigit and
 * banglaDigitFromInt, and hands the pieces to popupResult. A clear click swaps in a fresh instance
 * of the fragment instead of resetting each field.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Calculator;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

import info.hoang8f.widget.FButton;

import java.math.BigDecimal;

public class BC_PonaReserve extends Fragment implements View.OnClickListener {



    /**
     * These view and animation fields are filled only in onCreateView, and onClick, checkInput and
     * popupResult all read them, so those calls rely on the view having been created first.
     */
    Animation fromSmall,fromNothing,forJump;
    EditText pWaterArea;
    FButton clearBtn,submitBtn;
    LinearLayout menus;
    TextView resultTV;


    public BC_PonaReserve() {
        // Required empty public constructor
    }

    /**
     * The host activity is cast to AppCompatActivity and its support action bar is used directly,
     * so this assumes an activity that provides one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Intializing animations
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(),R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);


        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_bc__pona_reserve, container, false);

        //Change toolbar color
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("বাগদা পোনা মজুদকরণ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new
                ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));

        //Changing Statusbar color
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // setStatusBarColor exists only from API 21, hence the version check; on older devices
            // only the action bar gets the new color.
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }


        //Initialization of UI elements
        menus = (LinearLayout) view.findViewById(R.id.menus);
        // The same fromSmall instance is started again on the dialog background in popupResult.
        menus.startAnimation(fromSmall);
        pWaterArea = (EditText) view.findViewById(R.id.pWaterArea);
        clearBtn = (FButton) view.findViewById(R.id.clearBtn);
        submitBtn = (FButton) view.findViewById(R.id.submitBtn);
        resultTV = (TextView) view.findViewById(R.id.resultTV);
        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clearBtn:
                // Replacing with a new instance gives an empty input and a hidden result; because
                // the transaction is added to the back stack, Back brings the previous instance
                // back.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new BC_PonaReserve(),null)
                        .addToBackStack(null).commit();
                break;
            case R.id.submitBtn:
                checkInput();
                break;
            default:
                break;

        }
    }

    private void checkInput() {
        String pWaterAreaS = pWaterArea.getText().toString();
        // Only an empty string is caught here; text that is not a number reaches Double.valueOf
        // below and ends in the catch block.
        if(pWaterAreaS.equals("")){
            pWaterArea.setError("জলের আয়তন দিন");
            pWaterArea.requestFocus();
        }else{
            try {
                double pWaterAreaD = Double.valueOf(pWaterAreaS);
                // The range is 80 to 140 per unit of area, and the int cast truncates toward zero:
                // an input of 2.5 gives 200 to 350.
                int poneMinInt = (int) (pWaterAreaD * 80);
                int poneMaxInt = (int) (pWaterAreaD * 140);
                String poneMinS,poneMaxS,aventonS;
                poneMinS = banglaDigitFromInt(poneMinInt);
                poneMaxS = banglaDigitFromInt(poneMaxInt);
                // The area goes through the double formatter rather than the int one, so a
                // fractional input such as 2.5 keeps its fraction and shows as "২.৫".
                aventonS = banglaDigit(pWaterAreaD);
                // This inline text is the same sentence popupResult later assembles from its split
                // arguments, so a wording change has to be made in both places.
                resultTV.setText(aventonS+" শতক জলায়তনে বাগদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n" +
                        ""+poneMinS+" থেকে "+poneMaxS+" টি\n\n"+"নোট: পুকুরের গভীরতা ও পারিপার্শ্বিক অবস্থা বিবেচনা করে মজুদ ঘনত্ব কম বা বেশি হতে পারে। \n");
                resultTV.setVisibility(View.VISIBLE);

                popupResult(poneMinS,poneMaxS,aventonS," শতক জলায়তনে বাগদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n",
                        " থেকে "," টি","\n\nনোট: পুকুরের গভীরতা ও পারিপার্শ্বিক অবস্থা বিবেচনা করে মজুদ ঘনত্ব কম বা বেশি হতে পারে। \n");
            }catch (Exception e){
                // Any exception here, including a NumberFormatException from non-numeric input, is
                // reported as a short toast with the exception text and no result is shown.
                Toast.makeText(getActivity(),"Error:\n"+e.toString(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Digits and the dot of the plain (never exponent) form are mapped and any other character is
     * dropped, so a minus sign vanishes from the output.
     */
    private String banglaDigit(double banglaNumD) {
        // The plain form always includes a fraction, so 5 becomes "৫.০" rather than "৫".
        char[] digits = BigDecimal.valueOf(banglaNumD).toPlainString().toCharArray();
        StringBuilder toBangla = new StringBuilder(digits.length);
        for (int i = 0; i < digits.length; i++) {
            switch (digits[i]) {
                case '0':
                    toBangla.append("০");
                    break;
                case '1':
                    toBangla.append("১");
                    break;
                case '2':
                    toBangla.append("২");
                    break;
                case '3':
                    toBangla.append("৩");
                    break;
                case '4':
                    toBangla.append("৪");
                    break;
                case '5':
                    toBangla.append("৫");
                    break;
                case '6':
                    toBangla.append("৬");
                    break;
                case '7':
                    toBangla.append("৭");
                    break;
                case '8':
                    toBangla.append("৮");
                    break;
                case '9':
                    toBangla.append("৯");
                    break;
                case '.':
                    toBangla.append(".");
                    break;
            }
        }
        return toBangla.toString();
    }
    /**
     * Maps each decimal digit of the int to its Bangla digit with the same table as banglaDigit
     * but adds no fraction, so 350 becomes "৩৫০"; any other character, such as a leading minus, is
     * dropped.
     */
    private String banglaDigitFromInt(int banglaNum) {
        char[] digits = String.valueOf(banglaNum).toCharArray();
        StringBuilder toBangla = new StringBuilder(digits.length);
        for (int i = 0; i < digits.length; i++) {
            switch (digits[i]) {
                case '0':
                    toBangla.append("০");
                    break;
                case '1':
                    toBangla.append("১");
                    break;
                case '2':
                    toBangla.append("২");
                    break;
                case '3':
                    toBangla.append("৩");
                    break;
                case '4':
                    toBangla.append("৪");
                    break;
                case '5':
                    toBangla.append("৫");
                    break;
                case '6':
                    toBangla.append("৬");
                    break;
                case '7':
                    toBangla.append("৭");
                    break;
                case '8':
                    toBangla.append("৮");
                    break;
                case '9':
                    toBangla.append("৯");
                    break;
                case '.':
                    toBangla.append(".");
                    break;
            }
        }
        return toBangla.toString();
    }


    /**
     * The final sentence is aventon + heading + poneMin + between + poneMax + unit + note, so the
     * argument order has to match the caller.
     */
    private void popupResult(String poneMin, String poneMax, String aventon, String heading,
                             String between, String unit, String note) {
        // The dialog is shown before its views are looked up; setContentView has already inflated
        // the layout, so the lookups find the views.
        final Dialog dialog = new Dialog(getActivity(),R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();
        LinearLayout popupBack = dialog.findViewById(R.id.popupBack);
        LinearLayout overbox = dialog.findViewById(R.id.overbox);
        // These ids belong to the shared popup_calculator_result layout, which the bleaching
        // calculator's popupResult also uses.
        ImageView jumbIcon = (ImageView) dialog.findViewById(R.id.logouticon);
        TextView resultTV = (TextView) dialog.findViewById(R.id.resultTV);
        FButton closeBtn = (FButton) dialog.findViewById(R.id.closeBtn);

        resultTV.setText(aventon+heading+poneMin+between+poneMax+unit+note);

        // These use the Animation objects loaded in onCreateView, so this method only works after
        // the fragment's view has been created; each target's alpha is set to 1 before its
        // animation starts.
        jumbIcon.startAnimation(forJump);
        overbox.setAlpha(1f);
        overbox.startAnimation(fromNothing);
        popupBack.setAlpha(1f);
        popupBack.startAnimation(fromSmall);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the outer box closes the dialog just as the close button does.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }


}
