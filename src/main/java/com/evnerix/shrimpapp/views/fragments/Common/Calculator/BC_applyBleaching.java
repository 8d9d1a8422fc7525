/*
 * Computes the bleaching amount for a water body from area, depth and a chosen chlorine
 * percentage, and shows it in Bangla digits both inline and in an animated dialog. onCreateView
 * loads the animations, recolors the action bar and status bar, binds the views, and attaches a
 * radio listener that stores 35 or 65 in the clorin field. A submit click runs checkInput, which
 * checks area, depth and clorin in that order, applies a per-percentage factor, formats the
 * numbers through banglaDigit and passes them to popupResult. A clear click replaces the fragment
 * with a new instance, which also puts clorin back to 0.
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

import com.evnerix.shrimpapp.R;

import info.hoang8f.widget.FButton;

import java.math.BigDecimal;

public class BC_applyBleaching extends Fragment implements View.OnClickListener {




    /**
     * The three animations are loaded in onCreateView and reused by popupResult, so the dialog
     * relies on the view having been created.
     */
    Animation fromSmall,fromNothing,forJump;
    EditText bWaterArea, bWaterHeight;
    RadioGroup bClorinRadio;
    FButton clearBtn,submitBtn;
    LinearLayout menus;
    TextView resultTV,clorinErrorTV;
    /**
     * A value of 0 means no percentage has been chosen yet; checkInput refuses to calculate while
     * it stays 0, and only the radio listener changes it, to 35 or 65.
     */
    double clorin = 0;


    public BC_applyBleaching() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Intializing animations
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(),R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);


        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_bc_apply_bleaching, container, false);

        //Change toolbar color
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ব্লিচিং প্রয়োগ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new
                ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));

        //Changing Statusbar color
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }


        //Initialization of UI elements
        menus = (LinearLayout) view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);
        bWaterArea = (EditText) view.findViewById(R.id.bWaterArea);
        bWaterHeight = (EditText) view.findViewById(R.id.bWaterHeight);
        bClorinRadio = (RadioGroup) view.findViewById(R.id.bClorinRadio);
        clearBtn = (FButton) view.findViewById(R.id.clearBtn);
        submitBtn = (FButton) view.findViewById(R.id.submitBtn);
        resultTV = (TextView) view.findViewById(R.id.resultTV);
        clorinErrorTV = (TextView) view.findViewById(R.id.clorinErrorTV);
        bClorinRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any new choice restores the label text and color that checkInput switches to a
                // prompt when nothing was chosen.
                clorinErrorTV.setText("ক্লোরিনের %");
                clorinErrorTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));
                switch (checkedId){
                    case R.id.bClorin35:
                        clorin = 35;
                        break;
                    case R.id.bClorin65:
                        clorin = 65;
                        break;
                    // Any other id, such as the -1 a cleared group reports, leaves clorin at its
                    // current value.
                    default:
                        //Nothing to do
                        break;
                }
            }
        });

        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clearBtn:
                // A fresh instance means empty fields, a hidden result and clorin at 0; the old
                // instance stays on the back stack for Back.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new BC_applyBleaching(),null)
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
        String waterAreaS = bWaterArea.getText().toString();
        String waterHeightS = bWaterHeight.getText().toString();
        // Checks run as area, then depth, then percentage, and only the first failure is reported;
        // the two field checks also reset the percentage label in case it still shows the prompt
        // from an earlier attempt.
        if(waterAreaS.equals("")){
            clorinErrorTV.setText("ক্লোরিনের %");
            clorinErrorTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));
            bWaterArea.setError("জলের আয়তন দিন");
            bWaterArea.requestFocus();
        }else if(waterHeightS.equals("")){
            clorinErrorTV.setText("ক্লোরিনের %");
            clorinErrorTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));
            bWaterHeight.setError("পানির গভীরতা দিন");
            bWaterHeight.requestFocus();
        } else if(clorin == 0){
            clorinErrorTV.setText("ক্লোরিনের % নির্বাচিত করুন");
            // The accent color marks the percentage label as the reason nothing was calculated.
            clorinErrorTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            clorinErrorTV.requestFocus();
        }else{
            try {
                // Non-numeric text in either field throws here and is caught below.
                double waterAreaD = Double.valueOf(waterAreaS);
                double waterHeightD = Double.valueOf(waterHeightS);
                double bleachingPerDay = 0;
                // The factor is 740 for 35% and 400 for 65%, divided by 1000: area 10 and depth 4
                // give 10*4*400/1000 = 16.0 at 65% and 29600/1000 = 29.6 at 35%. The check above
                // lets only 35 or 65 reach this point, so the starting 0 is always replaced.
                if(clorin == 35){
                    bleachingPerDay = (waterAreaD * waterHeightD * 740)/1000;
                }else if(clorin == 65){
                    bleachingPerDay = (waterAreaD * waterHeightD * 400)/1000;
                }
                String bleachingPerDayS,aventonS,depthS;
                // The amount passes through banglaDigit like the inputs, so 29.6 shows as "২৯.৬"
                // and 16.0 keeps its ".০" fraction.
                bleachingPerDayS = banglaDigit(bleachingPerDay);
                aventonS = banglaDigit(waterAreaD);
                depthS = banglaDigit(waterHeightD);
                resultTV.setText(aventonS+" শতক এবং "+depthS +" ফুট গভীরতার জলায়তনে ব্লিচিং " +
                        "প্রয়োগের পরিমাণঃ\n"+bleachingPerDayS+" কেজি");
                // The inline result stays hidden until a calculation succeeds, and a later
                // validation failure does not hide it again.
                resultTV.setVisibility(View.VISIBLE);

                popupResult(bleachingPerDayS,aventonS,depthS);
            }catch (Exception e){
                // Any exception is shown as a short toast carrying the exception text, and no
                // result or dialog appears.
                Toast.makeText(getActivity(),"Error:\n"+e.toString(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The plain (never exponent) form is used; characters other than digits and the dot are
     * dropped, so a minus sign disappears from the displayed text.
     */
    private String banglaDigit(double banglaNumD) {
        // BigDecimal.valueOf formats the double through Double.toString, and toPlainString writes
        // out any exponent, so the loop below only ever sees digits, a dot and possibly a minus
        // sign.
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
     * Builds the same sentence as the inline result but with a blank line before the amount; the
     * arguments are amount, area and depth, in the order checkInput passes them.
     */
    private void popupResult(String bleachingPerDay,String watterAr,String watterH) {
        final Dialog dialog = new Dialog(getActivity(),R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        // Showing first is fine because setContentView has already inflated the views looked up
        // below.
        dialog.show();
        LinearLayout popupBack = dialog.findViewById(R.id.popupBack);
        LinearLayout overbox = dialog.findViewById(R.id.overbox);
        ImageView jumbIcon = (ImageView) dialog.findViewById(R.id.logouticon);
        TextView resultTV = (TextView) dialog.findViewById(R.id.resultTV);
        FButton closeBtn = (FButton) dialog.findViewById(R.id.closeBtn);

        resultTV.setText(watterAr+" শতক এবং "+watterH +" ফুট " +
                "গভীরতার জলায়তনে ব্লিচিং " +
                "প্রয়োগের পরিমাণঃ\n\n"+bleachingPerDay+" কেজি");

        // Each target's alpha is set to 1 before its animation starts; fromSmall is the same
        // instance that already ran on the menus in onCreateView.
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
        // Tapping the outer box dismisses the dialog just as the close button does.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }
}
