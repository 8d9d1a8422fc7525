/*
 * Works out how many young to stock from a water area the user types and a stocking place they
 * pick, and shows the result both inline and in a popup dialog. onCreateView inflates the form,
 * colors the action bar and status bar, loads three animations that later popups reuse, and wires
 * up the radio group and both buttons. The radio listener stores the choice in s_Place. Submit
 * runs checkInput, which validates the input, computes counts for either "placeNursery" or
 * "placeGher", converts them to Bengali digits, and hands the text pieces to popupResult or
 * popupResultGher. Clear swaps in a fresh instance of the fragment, which empties the field and
 * resets the selection and s_Place.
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

/**
 * The fragment is its own click listener for both buttons, and onClick tells them apart by view
 * id.
 */
public class GC_PonaReserveAfterBagda extends Fragment implements View.OnClickListener {

    LinearLayout menus;

    EditText bWaterArea;

    RadioGroup placeRadio;

    TextView placeRadioTV, resultTV;

    FButton clearBtn, submitBtn;

    /**
     * Holds the selected place key, either "placeNursery" or "placeGher"; an empty string means
     * nothing is picked yet, and checkInput rejects the submit in that case.
     */
    String s_Place = "";

    /**
     * Loaded once in onCreateView and shared by the menus view and every popup, so popups depend
     * on onCreateView having already run.
     */
    Animation fromSmall, fromNothing, forJump;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, and the
     * clear button also builds new instances through it.
     */
    public GC_PonaReserveAfterBagda() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        // The two calls that follow cast the host to AppCompatActivity and use its support action
        // bar, so the fragment needs such a host with an action bar.
        View view =  inflater.inflate(R.layout.fragment_gc__pona_reserve, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("গলদা পোনা মজুদকরণ");///set toolbar title
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // setStatusBarColor exists only from API 21, so older devices keep their current status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        bWaterArea = view.findViewById(R.id.bWaterArea);

        placeRadio = view.findViewById(R.id.placeRadio);

        clearBtn = view.findViewById(R.id.clearBtn);
        submitBtn = view.findViewById(R.id.submitBtn);
        resultTV = view.findViewById(R.id.resultTV);
        placeRadioTV = view.findViewById(R.id.placeRadioTV);

        // Any change of selection puts the place label back to its normal text and color, undoing
        // the prompt checkInput shows when no place was chosen.
        placeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                placeRadioTV.setText("মজুদের স্থান");
                placeRadioTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
                switch (i) {
                    case R.id.placeNursery: s_Place = "placeNursery"; break;
                    case R.id.placeGher: s_Place = "placeGher"; break;
                    // Other ids leave s_Place as it was.
                    default: break;
                }
            }
        });

        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearBtn: {
                // Replacing the fragment with a new instance is how the form gets cleared, because
                // every field starts empty again; the transaction goes on the back stack, so Back
                // brings back the replaced fragment with its entries.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new
                        GC_PonaReserveAfterBagda(), null).addToBackStack(null).commit();
                break;
            }
            case R.id.submitBtn: {
                checkInput();
                break;
            }
            default: break;
        }
    }

    /**
     * Checks run in a fixed order, empty area first and missing place second, so each submit
     * reports only one problem. Text that is not a number passes the empty check but fails at
     * Double.valueOf, and the caught exception is shown as a Toast.
     */
    private void checkInput() {
        String bWaterAreaIN = bWaterArea.getText().toString();

        if (bWaterAreaIN.equals("")) {
            // The place label is reset here too, so an old place prompt does not stay on screen
            // while the area error is shown.
            placeRadioTV.setText("মজুদের স্থান");
            placeRadioTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
            bWaterArea.setError("জলের আয়তন দিন");
            bWaterArea.requestFocus();
        } else if (s_Place.equals("")) {
            placeRadioTV.setText("মজুদের স্থান নির্বাচিত করুন");
            placeRadioTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            placeRadioTV.requestFocus();
        } else {
            if (s_Place.equals("placeNursery")) {
                try {
                    // Counts are 800 and 1000 per unit of area, cut down to whole numbers by the
                    // int cast; an area of 2.5 gives 2000 to 2500, shown as ২০০০ to ২৫০০, and the
                    // area shows as ২.৫.
                    double bWaterAreaN = Double.valueOf(bWaterAreaIN);

                    String minPona = banglaDigitFromInt((int) (bWaterAreaN * 800));
                    String maxPona = banglaDigitFromInt((int) (bWaterAreaN * 1000));
                    String area = banglaDigit(bWaterAreaN);

                    resultTV.setText(area + " শতক জলায়তনের নার্সারিতে গলদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n" +
                            minPona + " থেকে " +
                            maxPona + " টি"+
                            "\n\nনোট-১: " + "পুকুরের গভীরতা ও পারিপার্শ্বিক অবস্থা বিবেচনা করে মজুদ ঘনত্ব কম বা বেশি হতে পারে। \n\n" +
                            "নোট-২: " + "পরবর্তী ফসলের জন্য পূর্বেই নার্সারিতে গলদা পি এল মজুদ করে, গ্রো-আউট ঘেরে কিশোর চিংড়ি মজুদ করতে হবে।");
                    resultTV.setVisibility(View.VISIBLE);

                    // These are the same text pieces used for resultTV, and popupResult joins them
                    // as area, heading, min, separator, max, suffix, notes, so the popup repeats
                    // the inline result.
                    popupResult(minPona, maxPona, area,
                            " শতক জলায়তনের নার্সারিতে গলদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n",
                            " থেকে ", " টি" , "\n\nনোট-১: পুকুরের গভীরতা ও পারিপার্শ্বিক অবস্থা বিবেচনা করে মজুদ ঘনত্ব কম বা বেশি হতে পারে। \n\n" +
                                    "নোট-২: পরবর্তী ফসলের জন্য পূর্বেই নার্সারিতে গলদা পি এল মজুদ করে, গ্রো-আউট ঘেরে কিশোর চিংড়ি মজুদ করতে হবে।" );

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            } else if (s_Place.equals("placeGher")) {
                try {
                    double bWaterAreaN = Double.valueOf(bWaterAreaIN);

                    // Each count is the area times a fixed rate, truncated; an area of 12 gives
                    // galda 1080, katla 24 and rui 24.
                    int galda = (int) (bWaterAreaN * 90);
                    int katla = (int) (bWaterAreaN * 2);
                    int rui = (int) (bWaterAreaN * 2);
                    int grassC;

                    // one grass carp per started 5 units of area
                    if (bWaterAreaN <= 0) {
                        grassC = 0;
                    } else if (bWaterAreaN > 0 && bWaterAreaN <= 5) {
                        grassC = 1;
                    } else if (bWaterAreaN > 5 && bWaterAreaN % 5 == 0) {
                        grassC = (int) (bWaterAreaN / 5);
                    } else {
                        grassC = (int) (bWaterAreaN / 5) + 1;
                    }

                    // The area goes through String.valueOf, so whole values keep a trailing .0;
                    // for example, 12.0 becomes ১২.০.
                    String area = banglaDigitFromDouble(bWaterAreaN);
                    String galda_ = banglaDigitFromInt(galda);
                    String katla_ = banglaDigitFromInt(katla);
                    String rui_ = banglaDigitFromInt(rui);
                    String grassC_ = banglaDigitFromInt(grassC);

                    resultTV.setText(area + " শতক জলায়তনের মজুদ ঘেরে মজুদ করা যাবেঃ \n\n" +
                            "গলদা চিংড়ি = "+ galda_+" টি\n" +
                            "কাতলা     = "+ katla_ +" টি\n" +
                            "রুই        = " + rui_ +" টি\n" +
                            "গ্রাস কার্প  = " + grassC_ +" টি");

                    resultTV.setVisibility(View.VISIBLE);

                    // tt, ti and tfo each begin with a line break, so the popup lists one species
                    // per line with textt after each count, the same layout as resultTV.
                    popupResultGher(" শতক জলায়তনের মজুদ ঘেরে মজুদ করা যাবেঃ \n\n", " টি",
                            "গলদা চিংড়ি = ", "\nকাতলা     = ", "\nরুই        = ", "\nগ্রাস কার্প  = ",
                            area, galda_, katla_, rui_, grassC_);

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private String banglaDigit(double engNumber) {
        // The plain form always has a decimal part, so 5 shows as ৫.০, and 1.0E7 is written out in
        // full. Any character other than a digit or '.', such as '-', is dropped.
        char[] engNum = BigDecimal.valueOf(engNumber).toPlainString().toCharArray();

        // Each ASCII digit maps to exactly one Bengali digit character and '.' is copied, so the
        // output is never longer than the input and the builder is sized to the input length.
        StringBuilder sb = new StringBuilder(engNum.length);
        for (int i=0; i<engNum.length; i++) {
            switch (engNum[i]) {
                case '0': sb.append("০"); break;
                case '1': sb.append("১"); break;
                case '2': sb.append("২"); break;
                case '3': sb.append("৩"); break;
                case '4': sb.append("৪"); break;
                case '5': sb.append("৫"); break;
                case '6': sb.append("৬"); break;
                case '7': sb.append("৭"); break;
                case '8': sb.append("৮"); break;
                case '9': sb.append("৯"); break;
                case '.': sb.append("."); break;
                default: break;
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same digit mapping as banglaDigit, but works on Double's default string form
     * instead of the BigDecimal plain form.
     */
    private String banglaDigitFromDouble(double engNumber) {
        char[] engNum = String.valueOf(engNumber).toCharArray();

        StringBuilder sb = new StringBuilder(engNum.length);
        for (int i=0; i<engNum.length; i++) {
            switch (engNum[i]) {
                case '0': sb.append("০"); break;
                case '1': sb.append("১"); break;
                case '2': sb.append("২"); break;
                case '3': sb.append("৩"); break;
                case '4': sb.append("৪"); break;
                case '5': sb.append("৫"); break;
                case '6': sb.append("৬"); break;
                case '7': sb.append("৭"); break;
                case '8': sb.append("৮"); break;
                case '9': sb.append("৯"); break;
                case '.': sb.append("."); break;
                default: break;
            }
        }
        return sb.toString();
    }

    /**
     * Formats all the computed counts, which are whole numbers after the int casts in checkInput.
     */
    private String banglaDigitFromInt(int engNumber) {
        char[] engNum = String.valueOf(engNumber).toCharArray();

        StringBuilder sb = new StringBuilder(engNum.length);
        for (int i=0; i<engNum.length; i++) {
            switch (engNum[i]) {
                case '0': sb.append("০"); break;
                case '1': sb.append("১"); break;
                case '2': sb.append("২"); break;
                case '3': sb.append("৩"); break;
                case '4': sb.append("৪"); break;
                case '5': sb.append("৫"); break;
                case '6': sb.append("৬"); break;
                case '7': sb.append("৭"); break;
                case '8': sb.append("৮"); break;
                case '9': sb.append("৯"); break;
                case '.': sb.append("."); break;
                default: break;
            }
        }
        return sb.toString();
    }

    /**
     * Builds a dialog in the Theme_Dialog style from popup_calculator_result and shows it before
     * looking up its views. The views are found through the dialog, not the fragment, so resultTV
     * here is the popup's own text view. Tapping either the close button or the overbox view
     * dismisses the dialog.
     */
    private void popupResult(String min, String max, String area, String texth, String textb, String textf, String textt) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();

        LinearLayout popupBack = dialog.findViewById(R.id.popupBack);
        LinearLayout overBox = dialog.findViewById(R.id.overbox);

        ImageView logouticon = dialog.findViewById(R.id.logouticon);

        TextView resultTV = dialog.findViewById(R.id.resultTV);

        FButton closeBtn = dialog.findViewById(R.id.closeBtn);

        resultTV.setText(area+texth+min+textb+max+textf+textt);
        // The fragment's shared animation instances are started on the new dialog's views, so they
        // play again each time a result is shown.
        logouticon.startAnimation(forJump);
        // Alpha is set to 1 just before each animation starts, so the views are fully opaque from
        // then on.
        overBox.setAlpha(1f);
        overBox.startAnimation(fromNothing);
        popupBack.setAlpha(1f);
        popupBack.startAnimation(fromSmall);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        overBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * texth follows the area, textt follows each count, and tf, tt, ti and tfo are the labels
     * placed before galda, katla, rui and grassC. The dialog setup, animations and dismiss
     * behavior are the same as in popupResult.
     */
    private void popupResultGher(String texth, String textt, String tf, String tt, String ti, String tfo, String area, String galda, String katla, String rui, String grassC) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();

        LinearLayout popupBack = dialog.findViewById(R.id.popupBack);
        LinearLayout overBox = dialog.findViewById(R.id.overbox);

        ImageView logouticon = dialog.findViewById(R.id.logouticon);

        TextView resultTV = dialog.findViewById(R.id.resultTV);

        FButton closeBtn = dialog.findViewById(R.id.closeBtn);

        // The order of the joined pieces matches the inline resultTV text in checkInput, so both
        // show the same lines.
        resultTV.setText(area + texth +
                tf + galda + textt +
                tt + katla + textt +
                ti + rui + textt +
                tfo+ grassC + textt);
        logouticon.startAnimation(forJump);
        overBox.setAlpha(1f);
        overBox.startAnimation(fromNothing);
        popupBack.setAlpha(1f);
        popupBack.startAnimation(fromSmall);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        overBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
