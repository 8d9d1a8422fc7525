/*
 * Lime-dosage calculator screen. The user picks an application time, a lime type and, in one case,
 * a soil pH band, then enters a water area; the result appears both in an inline TextView and in a
 * popup dialog. The three radio listeners record each choice in a string field and clear any
 * choices that depend on it, so the fields always describe one consistent path. When Submit is
 * pressed, checkInput reads those fields, stops at the first missing choice with an error on its
 * label, and otherwise computes and formats the amount through banglaDigit and popupResult. The
 * animations are loaded in onCreateView and reused by popupResult, so the view must be created
 * before any result is shown.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Calculator;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

import info.hoang8f.widget.FButton;

import java.math.BigDecimal;

/**
 * Hosts the calculator form and handles the Clear and Submit clicks itself through
 * View.OnClickListener.
 */
public class BC_applyLime extends Fragment implements View.OnClickListener{
    EditText waterArea;
    TextView chunProyogTimeTV, chunTypeTV, matirPHTV, resultTV;
    RadioGroup chunProyogTime, chunType, matirPH;
    RadioButton doloChun;
    FButton clearBtn, submitBtn;
    LinearLayout menus, matirPHLayout;
    /**
     * Loaded once per view creation and shared between the form menu and every popup, so each
     * dialog replays the same Animation objects.
     */
    Animation fromNothing, fromSmall, forJump;

    /**
     * Hold the chosen option of each radio group as a fixed key string; "" means nothing is
     * chosen, and checkInput tests for that before anything else.
     */
    String s_chunProyogTime="", s_chunType="", s_matirPH="";

    public BC_applyLime() {
        // Required empty public constructor
    }


    /**
     * Beyond inflating the layout, this sets the action bar title and colour on the host, which it
     * casts to AppCompatActivity, so it only works inside such an activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        View v=inflater.inflate(R.layout.fragment_bc_apply_lime, container, false);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("চুন প্রয়োগ");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));
        // Window.setStatusBarColor exists only from Lollipop onward, so older devices keep their
        // default status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }

        matirPHLayout = (LinearLayout) v.findViewById(R.id.matirPHLayout);
        menus = (LinearLayout) v.findViewById(R.id.menus);
        // Plays the grow-in animation on the option menu each time the view is created.
        menus.startAnimation(fromSmall);

        waterArea = (EditText) v.findViewById(R.id.waterArea);
        chunProyogTime = (RadioGroup) v.findViewById(R.id.chunProyogTime);
        chunType = (RadioGroup) v.findViewById(R.id.chunType);
        matirPH = (RadioGroup) v.findViewById(R.id.matirPH);

        // Kept as a separate field because its visibility depends on the application time: it is
        // shown for chasKalin and hidden for gherProstuti.
        doloChun = (RadioButton) v.findViewById(R.id.doloChun);

        clearBtn = (FButton) v.findViewById(R.id.clearBtn);
        submitBtn = (FButton) v.findViewById(R.id.submitBtn);

        chunProyogTimeTV = (TextView) v.findViewById(R.id.chunProyogTimeTV);
        chunTypeTV = (TextView) v.findViewById(R.id.chunTypeTV);
        matirPHTV = (TextView) v.findViewById(R.id.matirPHTV);

        resultTV = (TextView) v.findViewById(R.id.resultTV);


        // Changing the time invalidates everything below it, so each case clears the lime type and
        // pH groups and their keys. clearCheck fires those groups' own listeners with id -1, which
        // matches no case but still resets their label text and colour.
        chunProyogTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restores the normal label and colour in case an earlier validation failure had
                // turned it into the accent-coloured prompt.
                chunProyogTimeTV.setText("চুন প্রয়োগের সময়");
                chunProyogTimeTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));

                switch(checkedId){
                    case R.id.chasKalin:
                        doloChun.setVisibility(View.VISIBLE);
                        s_chunProyogTime = "chasKalin";
                        chunType.clearCheck();
                        s_chunType="";
                        matirPHLayout.setVisibility(View.GONE);
                        matirPH.clearCheck();
                        s_matirPH="";
                        break;
                    case R.id.gherProstuti:
                        // Hiding the dolomite option means gherProstuti never reaches checkInput
                        // with s_chunType set to "doloChun".
                        doloChun.setVisibility(View.GONE);
                        s_chunProyogTime = "gherProstuti";

                        chunType.clearCheck();
                        s_chunType="";
                        matirPHLayout.setVisibility(View.GONE);
                        matirPH.clearCheck();
                        s_matirPH="";
                        break;
                }
            }
        });

        // Decides whether the soil-pH group is needed. It is shown only for gherProstuti with
        // poraChun, and any other type clears a previously chosen pH.
        chunType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                chunTypeTV.setText("চুনের ধরণ");
                chunTypeTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));

                switch(checkedId){
                    case R.id.krishiChun:
                        matirPHLayout.setVisibility(View.GONE);
                        matirPH.clearCheck();
                        s_matirPH="";
                        s_chunType = "krishiChun";
                        break;
                    case R.id.poraChun:
                        // Choosing poraChun before a time only flags the time label; s_chunType is
                        // not recorded, so submitting still asks for a lime type even though the
                        // button shows as checked.
                        if (s_chunProyogTime.equals("")){
                            chunProyogTimeTV.setText("চুন প্রয়োগের সময় নির্বাচন করুন");
                            chunProyogTimeTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                            chunProyogTimeTV.setError("");
                            chunProyogTimeTV.requestFocus();
                        }else {
                            if (s_chunProyogTime.equals("chasKalin")){
                                matirPHLayout.setVisibility(View.GONE);
                                matirPH.clearCheck();
                                s_matirPH="";
                            }else {
                                // Only this path, gherProstuti with poraChun, makes the pH choice
                                // visible, because checkInput needs it to pick the 2 or 1
                                // multiplier.
                                matirPHLayout.setVisibility(View.VISIBLE);
                            }
                            s_chunType = "poraChun";
                        }
                        break;
                    case R.id.doloChun:
                        // The dolomite option can only be tapped while chasKalin is chosen,
                        // because it is hidden otherwise. This check still clears any leftover pH
                        // choice before the key is stored.
                        if (s_chunProyogTime.equals("chasKalin")){
                            matirPHLayout.setVisibility(View.GONE);
                            matirPH.clearCheck();
                            s_matirPH="";
                        }
                        s_chunType = "doloChun";
                        break;
                }
            }
        });

        // Stores the pH band key that checkInput reads to pick the quick-lime multiplier. A
        // cleared group, with id -1, leaves the key as already reset by the caller.
        matirPH.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                matirPHTV.setText("মাটির পিএইচ");
                matirPHTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));

                switch(checkedId){
                    case R.id.matirPHless6:
                        s_matirPH = "matirPHless6";
                        break;
                    case R.id.matirPHmore6:
                        s_matirPH = "matirPHmore6";
                        break;
                }
            }
        });

        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return v;
    }

    /**
     * Clear does not reset fields one by one: it replaces this fragment with a fresh instance
     * whose fields start empty. Because the transaction is added to the back stack, Back returns
     * to the filled-in form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clearBtn:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_applyLime(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.submitBtn:
                checkInput();
                break;
        }
    }

    /**
     * Checks each step in order: time, then type, then pH when needed, then the area. It returns
     * at the first gap, after marking that widget with an error and focusing it, so only one
     * prompt shows at a time.
     */
    private void checkInput() {
        String sWaterArea = waterArea.getText().toString();

        // The inline result is cleared and made visible before validation, so a failed check
        // leaves an empty result area rather than a stale answer.
        resultTV.setText("");
        resultTV.setVisibility(View.VISIBLE);

        if (s_chunProyogTime.equals("")){
            chunProyogTimeTV.setText("চুন প্রয়োগের সময় নির্বাচন করুন");
            chunProyogTimeTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            chunProyogTimeTV.setError("");
            chunProyogTimeTV.requestFocus();
            return;
        }
        if (s_chunProyogTime.equals("gherProstuti")){
            if (s_chunType.equals("")){
                chunTypeTV.setText("চুনের ধরণ নির্বাচন করুন");
                chunTypeTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                chunTypeTV.setError("");
                chunTypeTV.requestFocus();
                return;
            }

            // On this path the amount equals the entered area: s_lime is formatted from
            // dbl_waterArea itself. For example, 10 gives "১০.০" for both the area and the amount.
            if (s_chunType.equals("krishiChun")){
                if (sWaterArea.equals("")){
                    waterArea.setError("জলায়তন দিন");
                    waterArea.requestFocus();
                    return;
                }

                try {
                    // Text that is not a number, such as "abc", makes Double.valueOf throw
                    // NumberFormatException. The catch below turns it into a Toast instead of a
                    // crash, so no result text is set.
                    double dbl_waterArea = Double.valueOf(sWaterArea);
                    String s_lime = banglaDigit(dbl_waterArea), s_waterArea = banglaDigit(dbl_waterArea);

                    resultTV.setText("জলায়তন "+s_waterArea+" শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n"+ s_lime +" কেজি");
                    resultTV.setVisibility(View.VISIBLE);
                    resultTV.requestFocus();

                    popupResult("জলায়তন ", " শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n", " কেজি", s_waterArea, s_lime);

                }catch (Exception e){
                    Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
                }

            }else if (s_chunType.equals("poraChun")){
                // A pH band is required only here, since this is the one combination for which its
                // layout is shown.
                if (s_matirPH.equals("")){
                    matirPHTV.setText("মাটির পিএইচ নির্বাচন করুন");
                    matirPHTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                    matirPHTV.setError("");
                    matirPHTV.requestFocus();
                    return;
                }

                if (s_matirPH.equals("matirPHless6")){
                    if (sWaterArea.equals("")){
                        waterArea.setError("জলায়তন দিন");
                        waterArea.requestFocus();
                        return;
                    }
                    try {
                        double dbl_waterArea = Double.valueOf(sWaterArea);
                        double doloKal = 2;
                        // Quick lime on soil under pH 6 uses 2 per unit of area: for example, 5
                        // gives 10.0, shown as "১০.০".
                        double doloRes = doloKal * dbl_waterArea;
                        String s_lime = banglaDigit(doloRes), s_waterArea = banglaDigit(dbl_waterArea);

                        resultTV.setText("জলায়তন "+s_waterArea+" শতক এবং মাটির পিএইচ ৬ এর কম হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n"+ s_lime +" কেজি");
                        resultTV.setVisibility(View.VISIBLE);
                        resultTV.requestFocus();

                        popupResult("জলায়তন ", " শতক এবং মাটির পিএইচ ৬ এর কম হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n", " কেজি", s_waterArea, s_lime);
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
                    }

                }else if (s_matirPH.equals("matirPHmore6")){
                    if (sWaterArea.equals("")){
                        waterArea.setError("জলায়তন দিন");
                        waterArea.requestFocus();
                        return;
                    }
                    try {
                        double dbl_waterArea = Double.valueOf(sWaterArea);
                        double doloKal = 1;
                        // On soil at pH 6 or above the multiplier is 1, so the amount equals the
                        // area, for example 5 gives 5.0.
                        double doloRes = doloKal * dbl_waterArea;
                        String s_lime = banglaDigit(doloRes), s_waterArea = banglaDigit(dbl_waterArea);

                        resultTV.setText("জলায়তন "+s_waterArea+" শতক এবং মাটির পিএইচ ৬ বা এর বেশি হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n"+ s_lime +" কেজি");
                        resultTV.setVisibility(View.VISIBLE);
                        resultTV.requestFocus();

                        popupResult("জলায়তন ", " শতক এবং মাটির পিএইচ ৬ বা এর বেশি হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n", " কেজি", s_waterArea, s_lime);
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

        }else if (s_chunProyogTime.equals("chasKalin")) {
            if (s_chunType.equals("")) {
                chunTypeTV.setText("চুনের ধরণ নির্বাচন করুন");
                chunTypeTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                chunTypeTV.setError("");
                chunTypeTV.requestFocus();
                return;
            }

            // For quick lime during the culture period no amount is calculated. An area is still
            // required, but it is never parsed, so any non-empty text leads to the fixed message.
            if (s_chunType.equals("poraChun")) {

                if (sWaterArea.equals("")){
                    waterArea.setError("জলায়তন দিন");
                    waterArea.requestFocus();
                    return;
                }

                resultTV.setText("চাষকালীন সময়ে বিশেষজ্ঞদের পরামর্শ ছাড়া পোড়াচুন ব্যবহার করা যাবেনা \n\n");
                resultTV.setVisibility(View.VISIBLE);
                resultTV.requestFocus();

                // Empty area and amount strings make popupResult show just the fixed message
                // followed by blank lines.
                popupResult("চাষকালীন সময়ে বিশেষজ্ঞদের পরামর্শ ছাড়া পোড়াচুন ব্যবহার করা যাবেনা ", " \n\n", "", "", "");

            } else if (s_chunType.equals("krishiChun")) {

                if (sWaterArea.equals("")) {
                    waterArea.setError("জলায়তন দিন");
                    waterArea.requestFocus();
                    return;
                }

                try {
                    double dbl_waterArea = Double.valueOf(sWaterArea);
                    double kal = 200;
                    // Multiplies the area by 200 and divides by 1000, which is 0.2 per unit: for
                    // example, 10 gives 2000 then 2.0, and 1 gives 0.2, shown as "০.২".
                    double res = dbl_waterArea * kal;
                    double res_final = res / 1000;
                    String s_lime = banglaDigit(res_final), s_waterArea = banglaDigit(dbl_waterArea);

                    resultTV.setText("জলায়তন " + s_waterArea + " শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n" + s_lime + " কেজি \n\nনোটঃ ৪৫ দিনের পর থকে প্রতি ১৫ দিন অন্তরঅন্তর আহরোণ পর্যন্ত দিতে হবে। ঘেরে কোন সমস্যা দেখা দিলে পানির পিএইচ পরীক্ষা করে চুনের মাত্রা নির্ধারণ করতে হবে।\n");
                    resultTV.setVisibility(View.VISIBLE);
                    resultTV.requestFocus();

                    popupResult("জলায়তন ", " শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n", " কেজি \n\nনোটঃ ৪৫ দিনের পর থকে প্রতি ১৫ দিন অন্তরঅন্তর আহরোণ পর্যন্ত দিতে হবে। ঘেরে কোন সমস্যা দেখা দিলে পানির পিএইচ পরীক্ষা করে চুনের মাত্রা নির্ধারণ করতে হবে।\n", s_waterArea, s_lime);

                }catch (Exception e){
                    Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
                }

            } else if (s_chunType.equals("doloChun")) {

                if (sWaterArea.equals("")) {
                    waterArea.setError("জলায়তন দিন");
                    waterArea.requestFocus();
                    return;
                }

                try {
                    double dbl_waterArea = Double.valueOf(sWaterArea);
                    double kal = 200;
                    // Same 200/1000 factor as the krishiChun branch above; only the wording and
                    // the note in the output differ.
                    double res = dbl_waterArea * kal;
                    double res_final = res / 1000;
                    String s_lime = banglaDigit(res_final), s_waterArea = banglaDigit(dbl_waterArea);

                    resultTV.setText("জলায়তন " + s_waterArea + " শতক হলে ডলোমাইট চুন প্রয়োগের পরিমাণঃ\n\n" + s_lime + " কেজি \n\nনোটঃ ১৫ দিন পরপর দিতে হবে এবং ৪৫ দিন পর্যন্ত চলবে। \n");
                    resultTV.setVisibility(View.VISIBLE);
                    resultTV.requestFocus();

                    popupResult("জলায়তন ", " শতক হলে ডলোমাইট চুন প্রয়োগের পরিমাণঃ\n\n", " কেজি \n\nনোটঃ ১৫ দিন পরপর দিতে হবে এবং ৪৫ দিন পর্যন্ত চলবে। \n", s_waterArea, s_lime);

                }catch (Exception e){
                    Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    /**
     * Converts the double's plain (never exponent) form digit by digit into Bengali digits and
     * keeps '.', so 12 becomes "১২.০" because whole numbers keep their ".0". Any other character
     * is dropped by the default branch: -3.0 comes out as "৩.০".
     */
    private String banglaDigit(double value) {
        // toPlainString writes the value without exponent notation, so large or small doubles
        // still come out as plain digits that the switch below can map.
        String input = BigDecimal.valueOf(value).toPlainString();
        char[] digits = input.toCharArray();
        StringBuilder sb= new StringBuilder(digits.length);
        for (int i = 0; i < digits.length; i++) {
            switch (digits[i]) {
                case '0':
                    sb.append("০");
                    break;
                case '1':
                    sb.append("১");
                    break;
                case '2':
                    sb.append("২");
                    break;
                case '3':
                    sb.append("৩");
                    break;
                case '4':
                    sb.append("৪");
                    break;
                case '5':
                    sb.append("৫");
                    break;
                case '6':
                    sb.append("৬");
                    break;
                case '7':
                    sb.append("৭");
                    break;
                case '8':
                    sb.append("৮");
                    break;
                case '9':
                    sb.append("৯");
                    break;
                case '.':
                    sb.append(".");
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Builds the popup text as one + area + two + amount + three, so callers pass the sentence in
     * pieces around the two formatted numbers. The local resultTV refers to the dialog's own
     * TextView, not the fragment field.
     */
    private void popupResult(String one, String two, String three, String s_waterArea, String s_lime) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        // The dialog is shown before its views are looked up and animated, so the animations start
        // on views that are already attached.
        dialog.show();

        final LinearLayout popupBack = (LinearLayout) dialog.findViewById(R.id.popupBack);
        final LinearLayout overbox = (LinearLayout) dialog.findViewById(R.id.overbox);
        final ImageView icon = (ImageView)dialog.findViewById(R.id.logouticon);
        final TextView resultTV = (TextView)dialog.findViewById(R.id.resultTV);
        final FButton closeBtn = (FButton)dialog.findViewById(R.id.closeBtn);

        resultTV.setText(one + s_waterArea + two + s_lime + three);

        icon.startAnimation(forJump);

        // Alpha is forced to fully opaque so the start-from-nothing and grow animations decide the
        // appearance rather than any alpha set in the layout.
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);

        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the outer box dismisses the dialog as well as the close button does, so either
        // tap closes it.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
