/*
 * Reads a water area and a stocking place chosen with a radio group, then on submit works out
 * stocking counts and shows them both in resultTV and again in a popup dialog. onCreateView wires
 * the views; the radio listener stores the choice in s_Place, which checkInput later reads. The
 * clear button swaps in a fresh instance of the fragment, and the submit button runs checkInput.
 * checkInput validates the input, computes the nursery or gher figures, turns digits into Bengali
 * digits with the three converter methods, and hands the pieces to popupResult or popupResultGher.
 * The popups reuse the Animation objects loaded in onCreateView, so they can only run after the
 * view has been created.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evnerix.shrimpapp.R;

import info.hoang8f.widget.FButton;

import java.math.BigDecimal;

public class GC_PonaReserve extends Fragment implements View.OnClickListener {

    EditText bWaterArea;

    RadioGroup placeRadio;
    TextView placeRadioTV;
    /**
     * Stays empty until a radio button is checked, and checkInput reads an empty value as "no
     * place chosen". Only "placeGher" and "placeNursery" are ever stored, and checkInput compares
     * against exactly these strings.
     */
    String s_Place="";

    FButton clearBtn,submitBtn;

    TextView resultTV;

    /**
     * Loaded once per onCreateView and shared: fromSmall animates the menus here and the popup
     * background later, and fromNothing and forJump are used only by the popups.
     */
    Animation fromSmall, fromNothing, forJump;
    LinearLayout menus;
    public GC_PonaReserve() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        View view = inflater.inflate(R.layout.fragment_gc__pona_reserve, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("গলদা পোনা মজুদকরণ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));

        menus = (LinearLayout) view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        bWaterArea=(EditText)view.findViewById(R.id.bWaterArea);

        placeRadio=(RadioGroup)view.findViewById(R.id.placeRadio);

        clearBtn=(FButton)view.findViewById(R.id.clearBtn);
        submitBtn=(FButton)view.findViewById(R.id.submitBtn);

        resultTV=(TextView)view.findViewById(R.id.resultTV);
        placeRadioTV=(TextView)view.findViewById(R.id.placeRadioTV);

        // Any check resets the place label to its normal text and colour, which clears the warning
        // that checkInput sets when no place was picked. A checked id other than the two known
        // ones leaves s_Place unchanged.
        placeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                placeRadioTV.setText("মজুদের স্থান");
                placeRadioTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
                switch (i){
                    case R.id.placeGher:
                        s_Place="placeGher";
                        break;
                    case R.id.placeNursery:
                        s_Place="placeNursery";
                        break;
                }
            }
        });

        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clearBtn:
                // Clearing replaces this fragment with a brand-new instance, so the input, s_Place
                // and the result all return to their initial state. Adding it to the back stack
                // means Back brings the previous filled-in form back.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new GC_PonaReserve(), null).addToBackStack(null).commit();
                break;
            case R.id.submitBtn:
                // All validation, calculation and display happen in checkInput. Nothing is
                // computed until submit is pressed.
                checkInput();
                break;
        }
    }

    private void checkInput() {
        String s_BwaterArea=bWaterArea.getText().toString();

        // The area is checked before the place. Resetting the place label here makes sure only the
        // area error is visible at that moment. Text that is non-empty but not a number gets past
        // this check and fails later in Double.valueOf.
        if (s_BwaterArea.equals("")){
            placeRadioTV.setText("মজুদের স্থান");
            placeRadioTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
            bWaterArea.setError("জলের আয়তন দিন");
            bWaterArea.requestFocus();
            return;
        }
        else if (s_Place.equals("")){
            // The warning text and accent colour stay until the radio listener or the empty-area
            // branch resets them.
            placeRadioTV.setText("মজুদের স্থান নির্বাচিত করুন");
            placeRadioTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            placeRadioTV.requestFocus();
            return;
        }

        if (s_Place.equals("placeNursery")){
            try {
                // Double.valueOf throws NumberFormatException for text that is not a number. The
                // catch below shows it as a toast instead of a result.
                double db_bWaterArea=Double.valueOf(s_BwaterArea);
                // Nursery stocking is a range of 800 to 1000 per unit of area. For example, an
                // area of 2.5 gives 2000 to 2500. The int casts truncate, so an area of 1.2345
                // gives 987.6 and 1234.5, which become 987 and 1234.
                double db_pona=(800*db_bWaterArea);
                double db_pona_out=(1000*db_bWaterArea);
                int int_pona= (int) db_pona;
                int int_pona_out= (int) db_pona_out;
                String string_pona=banglaDigitFromInt(int_pona);
                String string_pona_out=banglaDigitFromInt(int_pona_out);
                // Unlike the gher branch, the area here goes through banglaDigit, whose
                // BigDecimal.valueOf(...).toPlainString() never uses exponent notation. A whole
                // number still keeps ".0", so 10 shows as the Bengali digits for "10.0".
                String string_bWaterArea=banglaDigit(db_bWaterArea);
                resultTV.setText(string_bWaterArea+" শতক জলায়তনের নার্সারিতে গলদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n"+string_pona+" থেকে "+string_pona_out+" টি\n\nনোট: পুকুরের গভীরতা ও পারিপার্শ্বিক অবস্থা বিবেচনা করে মজুদ ঘনত্ব কম বা বেশি হতে পারে। \n");
                resultTV.setVisibility(View.VISIBLE);
                popupResult(string_pona,string_pona_out,string_bWaterArea," শতক জলায়তনের নার্সারিতে গলদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n"," থেকে "," টি","\n\nনোট: পুকুরের গভীরতা ও পারিপার্শ্বিক অবস্থা বিবেচনা করে মজুদ ঘনত্ব কম বা বেশি হতে পারে। \n");
            }catch (Exception e){
                // This catches any exception from parsing, formatting or building the dialog, and
                // shows its text in a short toast. The previous result stays on screen.
                Toast.makeText(getActivity(), "Error:\n"+e.toString() , Toast.LENGTH_SHORT).show();
            }

        }
        else if (s_Place.equals("placeGher")){
            try {
                double db_bWaterArea=Double.valueOf(s_BwaterArea);
                // Grass carp works out to one fish per five units of area, rounded up. Start with
                // the truncated quotient plus one, then correct it below. Area 12 gives 2, then 3;
                // the remainder 2 is above 0, so it stays 3. Area 10 gives 2, then 3; the
                // remainder is 0, so it becomes 2. Areas up to 5, such as 3 or 5, are forced to 1,
                // and an area of zero or less is forced to 0.
                int graspCarp=(int)(db_bWaterArea/5);
                graspCarp++;

                //------- Calculated grasCarp ------------------------------------
                if (db_bWaterArea <= 0){
                    graspCarp=0;
                }else  if (db_bWaterArea <= 5){
                    graspCarp=1;
                } else if (db_bWaterArea > 5 && db_bWaterArea % 5 == 0){
                    graspCarp=graspCarp-1;
                } else if (db_bWaterArea > 5 && db_bWaterArea % 5 > 0){
                    graspCarp=graspCarp;
                }
                //-----  Calculated data ----------------------------------------
                double db_gher=(90 * db_bWaterArea);
                // Gher figures scale linearly: 90 golda per unit of area, and 2 each of katla and
                // rui. Area 12 gives 1080, 24 and 24. The casts truncate fractional counts.
                int int_gher= (int) db_gher;
                double db_katla_rui=(2*db_bWaterArea);
                int int_katla_rui= (int) db_katla_rui;
                //-----------------------------------------------------------------
                String string_db_bWaterArea=banglaDigitFromDouble(db_bWaterArea);
                String string_gher=banglaDigitFromInt(int_gher);
                String string_katla=banglaDigitFromInt(int_katla_rui);
                // Katla and rui share one computed count, so the two lines always show the same
                // number.
                String string_rui=banglaDigitFromInt(int_katla_rui);
                String string_graspCarp=banglaDigitFromInt(graspCarp);
                // The text built here must match the one popupResultGher assembles from the same
                // label fragments. A label changed in only one place would make the screen and the
                // popup disagree.
                resultTV.setText(string_db_bWaterArea+" শতক জলায়তনের মজুদ ঘেরে মজুদ করা যাবেঃ \n\nগলদা চিংড়ি = "+string_gher+" টি\nকাতলা     = "+string_katla+" টি\nরুই        = "+string_rui+" টি\nগ্রাস কার্প  = "+string_graspCarp+" টি");
                resultTV.setVisibility(View.VISIBLE);
                popupResultGher(" শতক জলায়তনের মজুদ ঘেরে মজুদ করা যাবেঃ \n\n"," টি","গলদা চিংড়ি = ","\nকাতলা     = ","\nরুই        = ","\nগ্রাস কার্প  = ",string_db_bWaterArea,string_gher,string_katla,string_rui,string_graspCarp);
            }catch (Exception e){
                Toast.makeText(getActivity(), "Error:\n"+e.toString() , Toast.LENGTH_SHORT).show();
            }

        }
    }

    //---------------- English to Bangla Number Converter -----------------------------
    private String banglaDigit(double number){
        // Each ASCII digit maps to its Bengali digit and '.' is kept. Any other character, such as
        // a minus sign or an exponent 'E', matches no case and is dropped, so -3.5 comes out as
        // the Bengali digits for "3.5".
        String digitNumber= BigDecimal.valueOf(number).toPlainString();
        char[] chars=digitNumber.toCharArray();
        // Each input character adds at most one char to the output, so the input length is always
        // enough capacity.
        StringBuilder buffer = new StringBuilder(chars.length);
        for(int i = 0; i < chars.length; i++) {
            switch (chars[i]){
                case '1':
                    buffer.append("১");
                    break;
                case '2':
                    buffer.append("২");
                    break;
                case '3':
                    buffer.append("৩");
                    break;
                case '4':
                    buffer.append("৪");
                    break;
                case '5':
                    buffer.append("৫");
                    break;
                case '6':
                    buffer.append("৬");
                    break;
                case '7':
                    buffer.append("৭");
                    break;
                case '8':
                    buffer.append("৮");
                    break;
                case '9':
                    buffer.append("৯");
                    break;
                case '0':
                    buffer.append("০");
                    break;
                case '.':
                    buffer.append(".");
                    break;
            }
        }
        return buffer.toString();
    }
    /**
     * This is the same mapping as banglaDigit, but the text comes from String.valueOf(double),
     * which may use exponent notation.
     */
    private String banglaDigitFromDouble(double number){
        String digitNumber= String.valueOf(number);
        char[] chars=digitNumber.toCharArray();
        StringBuilder buffer = new StringBuilder(chars.length);
        for(int i = 0; i < chars.length; i++) {
            switch (chars[i]){
                case '1':
                    buffer.append("১");
                    break;
                case '2':
                    buffer.append("২");
                    break;
                case '3':
                    buffer.append("৩");
                    break;
                case '4':
                    buffer.append("৪");
                    break;
                case '5':
                    buffer.append("৫");
                    break;
                case '6':
                    buffer.append("৬");
                    break;
                case '7':
                    buffer.append("৭");
                    break;
                case '8':
                    buffer.append("৮");
                    break;
                case '9':
                    buffer.append("৯");
                    break;
                case '0':
                    buffer.append("০");
                    break;
                case '.':
                    buffer.append(".");
                    break;
            }
        }
        return buffer.toString();
    }
    /**
     * Integer version of the same mapping. A negative count loses its minus sign, because '-' has
     * no case.
     */
    private String banglaDigitFromInt(int number){
        String digitNumber= String.valueOf(number);
        char[] chars=digitNumber.toCharArray();
        StringBuilder buffer = new StringBuilder(chars.length);
        for(int i = 0; i < chars.length; i++) {
            switch (chars[i]){
                case '1':
                    buffer.append("১");
                    break;
                case '2':
                    buffer.append("২");
                    break;
                case '3':
                    buffer.append("৩");
                    break;
                case '4':
                    buffer.append("৪");
                    break;
                case '5':
                    buffer.append("৫");
                    break;
                case '6':
                    buffer.append("৬");
                    break;
                case '7':
                    buffer.append("৭");
                    break;
                case '8':
                    buffer.append("৮");
                    break;
                case '9':
                    buffer.append("৯");
                    break;
                case '0':
                    buffer.append("০");
                    break;
                case '.':
                    buffer.append(".");
                    break;
            }
        }
        return buffer.toString();
    }
    //----------------------------------------------------------

    private void popupResult(String string_pona, String string_pona_out,String string_bWaterArea,String heading, String between, String unit, String note) {
        // The popup repeats the result shown in resultTV inside a dialog. It is built from the
        // same fragments, joined here in this order: area, heading, lower count, between, upper
        // count, unit, note.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        // Content is set and the dialog shown before the lookups below, so findViewById finds the
        // popup's views and the animations start on views that are on screen.
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();
        LinearLayout popupBack = (LinearLayout) dialog.findViewById(R.id.popupBack);
        LinearLayout overbox = (LinearLayout) dialog.findViewById(R.id.overbox);
        ImageView logoutIcon = (ImageView) dialog.findViewById(R.id.logouticon);
        // This local resultTV is the dialog's own TextView and hides the fragment field of the
        // same name. The fragment's result is left as checkInput set it.
        TextView resultTV = (TextView) dialog.findViewById(R.id.resultTV);
        FButton closeBtn = (FButton) dialog.findViewById(R.id.closeBtn);
        // The area comes first and the heading fragment follows it. This reproduces the order of
        // the nursery text set in checkInput.
        resultTV.setText(string_bWaterArea+heading+string_pona+between+string_pona_out+unit+note);
        logoutIcon.startAnimation(forJump);
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);
        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // Tapping the outer box dismisses the dialog just as the close button does. Both listeners
        // refer to the same final dialog instance.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Takes the label fragments and the already-converted counts separately so it can put each
     * label, count and unit together in the same order as the gher text in checkInput. Each call
     * creates a new Dialog, so repeated submits stack one popup per call.
     */
    private void popupResultGher(String heading, String unit,String goldaLabel, String katlaLabel, String ruiLabel, String grassCarpLabel, String bWaterArea, String gher, String katla, String rui, String graspCarp ) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();
        LinearLayout popupBack = (LinearLayout) dialog.findViewById(R.id.popupBack);
        LinearLayout overbox = (LinearLayout) dialog.findViewById(R.id.overbox);
        ImageView logoutIcon = (ImageView) dialog.findViewById(R.id.logouticon);
        TextView resultTV = (TextView) dialog.findViewById(R.id.resultTV);
        FButton closeBtn = (FButton) dialog.findViewById(R.id.closeBtn);
        // Each label is followed by its count and the unit string. The order is area, heading,
        // then golda, katla, rui and grass carp, matching the text set in checkInput.
        resultTV.setText(bWaterArea+heading+goldaLabel+gher+unit+katlaLabel+katla+unit+ruiLabel+rui+unit+grassCarpLabel+graspCarp+unit);
        // This reuses the fragment's shared Animation objects, so the fragment's view must have
        // been created before this method runs.
        logoutIcon.startAnimation(forJump);
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);
        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // As in popupResult, the outer box and the close button both dismiss the dialog.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
