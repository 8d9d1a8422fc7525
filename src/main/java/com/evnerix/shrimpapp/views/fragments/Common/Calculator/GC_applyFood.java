/*
 * Computes a daily feed amount for a count of shrimp and shows it with Bengali digits, both inline
 * and in a popup dialog. A radio group picks one of two modes, stores the choice in
 * s_shrimpAgeRadio and swaps which input layout is visible. The submit button then runs
 * checkInput, which validates fields in a fixed order, picks a formula band by age (1 to 60) or by
 * average weight (3 to 75), converts numbers through banglaDigit or banglaDigitFromString and
 * hands the text pieces to popupResult. The clear button resets everything by putting a fresh
 * instance of this fragment in its place. The three animations loaded in onCreateView are shared
 * by the menu layout and every popup.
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
 * A simple {@link Fragment} subclass.
 */
public class GC_applyFood extends Fragment implements View.OnClickListener {
    RadioGroup shrimpAgeRadio;

    EditText shrimpAge1_60, shrimpWeight, shrimpCount;
    FButton clearBtn, submitBtn;
    TextView shrimpAgeTV, resultTV;

    /**
     * Empty until the radio listener stores "shrimpAge60Less" or "shrimpAge60More"; checkInput
     * chooses its branch by comparing against exactly these strings.
     */
    String s_shrimpAgeRadio = "";

    LinearLayout shrimpAgeLayout, shrimpWeightLayout, menus;
    /**
     * Loaded in onCreateView and reused by popupResult, so a popup can only be built after the
     * view has been created.
     */
    Animation fromSmall, fromNothing, forJump;
    public GC_applyFood() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Loaded again on each view creation, so a recreated view gets fresh animation objects.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gc_apply_food, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("গলদা খাদ্যপ্রয়োগের মাত্রা");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }

        shrimpAgeLayout = view.findViewById(R.id.shrimpAgeLayout);
        shrimpWeightLayout = view.findViewById(R.id.shrimpWeightLayout);

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        shrimpCount = view.findViewById(R.id.shrimpCount);
        shrimpAge1_60 = view.findViewById(R.id.shrimpAge1_60);
        shrimpWeight = view.findViewById(R.id.shrimpWeight);

        shrimpAgeRadio = view.findViewById(R.id.shrimpAgeRadio);

        clearBtn = view.findViewById(R.id.clearBtn);
        submitBtn = view.findViewById(R.id.submitBtn);

        shrimpAgeTV = view.findViewById(R.id.shrimpAgeTV);
        resultTV = view.findViewById(R.id.resultTV);

        // Switching mode hides the other input layout, but its text stays in place; checkInput
        // reads only the field of the chosen mode.
        shrimpAgeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Restores the label that checkInput changes when no mode was chosen, and clears
                // its error mark.
                shrimpAgeTV.setText("চিংড়ির বয়স ");
                shrimpAgeTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
                shrimpAgeTV.setError(null);

                // Only the two known ids set a mode; any other id, such as a cleared group, leaves
                // the previous mode as it was.
                switch (checkedId) {
                    case R.id.shrimpAge60Less:
                        shrimpWeightLayout.setVisibility(View.GONE);
                        shrimpAgeLayout.setVisibility(View.VISIBLE);

                        s_shrimpAgeRadio = "shrimpAge60Less";
                        break;
                    case R.id.shrimpAge60More:
                        shrimpWeightLayout.setVisibility(View.VISIBLE);
                        shrimpAgeLayout.setVisibility(View.GONE);

                        s_shrimpAgeRadio = "shrimpAge60More";
                        break;
                    default:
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
        switch (v.getId()) {
            case R.id.clearBtn:
                // Replacing with a new instance resets every field and the stored mode; since the
                // transaction is on the back stack, pressing back returns to the replaced
                // instance.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyFood(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.submitBtn:
                // Hides any earlier result first, so a press that fails validation leaves no stale
                // result on screen.
                resultTV.setText("");
                resultTV.setVisibility(View.GONE);
                checkInput();
                break;

            default:
                break;
        }
    }

    /**
     * Reports only the first failing check per press, in this order: count, mode, then the mode's
     * own field. Only fully valid input reaches a formula, the inline result and the popup.
     */
    private void checkInput() {
        String i_shrimpCount = shrimpCount.getText().toString();
        String i_shrimpAge1_60 = shrimpAge1_60.getText().toString();
        String i_shrimpWeight = shrimpWeight.getText().toString();

        double result;

        // Only an exactly empty string fails here; text of only spaces passes and then fails in
        // Double.valueOf, which lands in the catch.
        if (i_shrimpCount.equals("")) {
            shrimpCount.setError("ঘেরের মোট চিংড়ির সংখ্যা দিন");
            shrimpCount.requestFocus();
        } else if (s_shrimpAgeRadio.equals("")){
            shrimpAgeTV.setText("চিংড়ির বয়স নির্বাচন করুন");
            shrimpAgeTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            // A non-null empty error marks the label; the radio listener clears it again with
            // null.
            shrimpAgeTV.setError("");
            shrimpAgeTV.requestFocus();
        } else if (s_shrimpAgeRadio.equals("shrimpAge60Less")) {
            if (i_shrimpAge1_60.equals("")) {
                shrimpAge1_60.setError("চিংড়ির বয়স দিন ");
                shrimpAge1_60.requestFocus();
            } else {
                try {
                    // Malformed text makes Double.valueOf throw NumberFormatException, handled by
                    // the catch below.
                    double mShrimpCount = Double.valueOf(i_shrimpCount);
                    double mShrimpAge = Double.valueOf(i_shrimpAge1_60);

                    // Ages outside 1 to 60 set an error on the field instead of computing
                    // anything.
                    if (mShrimpAge >= 1 && mShrimpAge <= 60) {
                        // Each band starts just above the one before, so a fractional age such as
                        // 10.5 takes the next band.
                        if (mShrimpAge >= 1 && mShrimpAge <= 10) {
                            // Example: age 5 gives (5 - 1) * 2 + 20 = 28; with a count of 1000
                            // that is 28000, and / 1000 gives 28. Age 10 gives 38.
                            double perShrimpUsage = (mShrimpAge - 1) * 2 + 20;
                            double result1 = perShrimpUsage * mShrimpCount;
                            result = result1 / 1000;
                        } else if (mShrimpAge > 10 && mShrimpAge <= 30) {
                            // Age 11 gives 10 * 4 + 2 = 42, and age 30 gives 29 * 4 + 2 = 118.
                            double perShrimpUsage = (mShrimpAge - 1) * 4 + 2;
                            double result1 = perShrimpUsage * mShrimpCount;
                            result = result1 / 1000;
                        } else if (mShrimpAge > 30 && mShrimpAge <= 60) {
                            // Age 31 gives 30 * 5 - 27 = 123, and age 60 gives 59 * 5 - 27 = 268.
                            double perShrimpUsage = (mShrimpAge - 1) * 5 - 27;
                            double result1 = perShrimpUsage * mShrimpCount;
                            result = result1 / 1000;
                        } else {
                            result = 0;
                        }

                        // A second division by 1000, so the shown value is per-shrimp usage times
                        // count over 1,000,000; the example of 28 is shown as 0.028.
                        String resultBang = banglaDigit(result / 1000);
                        // Age and count are converted from the typed text, not from the parsed
                        // numbers, so "05" is shown as "০৫".
                        String mShrimpAgeBang = banglaDigitFromString(i_shrimpAge1_60);
                        String mShrimpCountBang = banglaDigitFromString(i_shrimpCount);

                        resultTV.setText(mShrimpAgeBang + " তম দিনের জন্য " + mShrimpCountBang + " টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n" + resultBang + " কেজি\n\n  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n");
                        resultTV.setVisibility(View.VISIBLE);
                        resultTV.requestFocus();

                        // The popup gets the same pieces as the inline text, so it repeats the
                        // same message.
                        popupResult(resultBang, mShrimpAgeBang, mShrimpCountBang,
                                " তম দিনের জন্য ",
                                " টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n",
                                " কেজি\n\n  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n");
                    } else {
                        shrimpAge1_60.setError("চিংড়ির বয়স ১-৬০ দিন");
                        shrimpAge1_60.requestFocus();
                    }

                } catch (Exception e) {
                    // Shows the exception's own text, for example a NumberFormatException with the
                    // bad input.
                    Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (s_shrimpAgeRadio.equals("shrimpAge60More")) {
            if (i_shrimpWeight.equals("")) {
                shrimpWeight.setError("চিংড়ির গড় ওজন দিন");
                shrimpWeight.requestFocus();
            } else {
                try {
                    double mShrimpCount = Double.valueOf(i_shrimpCount);
                    double mShrimpWeight = Double.valueOf(i_shrimpWeight);

                    // As with age, each weight band starts just above the one before, so 8.5 takes
                    // the 9-12 band.
                    if (mShrimpWeight >= 3 && mShrimpWeight <= 75) {
                        if (mShrimpWeight >= 3 && mShrimpWeight <= 8) {
                            // Example: weight 5 and count 1000 give 8 * 5 * 1000 = 40000, and /
                            // 100 gives 400; the display divides again to 0.4. Across the bands
                            // the coefficient falls as weight rises: 8, 7, 5.5, 4, 3, 2, 1.8, 1.5.
                            double result1 = 8 * mShrimpWeight * mShrimpCount;
                            result = result1 / 100;
                        }else if (mShrimpWeight > 8 && mShrimpWeight <= 12) {
                            double result1 = 7 * mShrimpWeight * mShrimpCount;
                            result = result1 / 100;
                        }else if (mShrimpWeight > 12 && mShrimpWeight <= 22) {
                            double result1 = 5.5 * mShrimpWeight * mShrimpCount;
                            result = result1 / 100;
                        }else if (mShrimpWeight > 22 && mShrimpWeight <= 28) {
                            double result1 = 4 * mShrimpWeight * mShrimpCount;
                            result = result1 / 100;
                        }else if (mShrimpWeight > 28 && mShrimpWeight <= 33) {
                            double result1 = 3 * mShrimpWeight * mShrimpCount;
                            result = result1 / 100;
                        }else if (mShrimpWeight > 33 && mShrimpWeight <= 42) {
                            double result1 = 2 * mShrimpWeight * mShrimpCount;
                            result =result1 / 100;
                        }else if (mShrimpWeight > 42 && mShrimpWeight <= 57) {
                            double result1 = 1.8 * mShrimpWeight * mShrimpCount;
                            result =result1 / 100;
                        }else if (mShrimpWeight > 57 && mShrimpWeight <= 75) {
                            double result1 = 1.5 * mShrimpWeight * mShrimpCount;
                            result =result1 / 100;
                        }else {
                            result = 0;
                        }

                        // Same second division by 1000 as in the age branch: 400 is shown as 0.4.
                        String resultBang = banglaDigit(result / 1000);
                        // Weight is converted from the parsed double rather than from the typed
                        // text, so an input of "5" is shown as "৫.০" (from "5.0"), while the count
                        // keeps its typed form.
                        String mShrimpWeightBang = banglaDigit(mShrimpWeight);
                        String mShrimpCountBang = banglaDigitFromString(i_shrimpCount);

                        resultTV.setText(mShrimpWeightBang + " গ্রাম ওজনের " + mShrimpCountBang + " টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n" + resultBang + " কেজি\n\n  নোট-১: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n\n  নোট-২: ২ মাস পরে বেঁচে থাকা চিংড়ি ৯০% এবং ৪ মাস পরে বেঁচে থাকা চিংড়ি ৮০% হিসেবে বিবেচনা করা হয়। \n");
                        resultTV.setVisibility(View.VISIBLE);
                        resultTV.requestFocus();

                        popupResult(resultBang, mShrimpWeightBang, mShrimpCountBang,
                                " গ্রাম ওজনের ",
                                " টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n",
                                " কেজি\n\n  নোট-১: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n\n  নোট-২: ২ মাস পরে বেঁচে থাকা চিংড়ি ৯০% এবং ৪ মাস পরে বেঁচে থাকা চিংড়ি ৮০% হিসেবে বিবেচনা করা হয়। \n");
                    } else {
                        shrimpWeight.setError("চিংড়ির গড় ওজন ৩ থেকে ৭৫ গ্রাম");
                        shrimpWeight.requestFocus();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Maps each ASCII digit of the plain form, never the exponent form, to its Bengali digit and
     * keeps '.'. Any other character, such as '-', is dropped without replacement. The remaining
     * digits are then joined together.
     */
    private String banglaDigit (double number) {
        // BigDecimal.valueOf goes through Double.toString, and toPlainString removes any exponent:
        // 1.0E-4 becomes "0.00010", and 0.028 becomes "0.028", shown as "০.০২৮".
        char[] englishChar = BigDecimal.valueOf(number).toPlainString().toCharArray();
        StringBuilder stringBuilder = new StringBuilder(englishChar.length);

        // The switch has no default, so any character without a case is skipped and nothing is
        // appended for it.
        for(int i=0; i<englishChar.length; i++) {
            switch (englishChar[i]) {
                case '1':
                    stringBuilder.append("১");
                    break;
                case '2':
                    stringBuilder.append("২");
                    break;
                case '3':
                    stringBuilder.append("৩");
                    break;
                case '4':
                    stringBuilder.append("৪");
                    break;
                case '5':
                    stringBuilder.append("৫");
                    break;
                case '6':
                    stringBuilder.append("৬");
                    break;
                case '7':
                    stringBuilder.append("৭");
                    break;
                case '8':
                    stringBuilder.append("৮");
                    break;
                case '9':
                    stringBuilder.append("৯");
                    break;
                case '0':
                    stringBuilder.append("০");
                    break;
                case '.':
                    stringBuilder.append(".");
                    break;
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Applies the same digit mapping to raw text without parsing it, so characters other than
     * digits and '.' are dropped; for example "+45", which Double.valueOf accepts, is shown as
     * "৪৫".
     */
    private String banglaDigitFromString (String string) {
        char[] englishChar = string.toCharArray();
        StringBuilder stringBuilder = new StringBuilder(englishChar.length);

        for(int i=0; i<englishChar.length; i++) {
            switch (englishChar[i]) {
                case '1':
                    stringBuilder.append("১");
                    break;
                case '2':
                    stringBuilder.append("২");
                    break;
                case '3':
                    stringBuilder.append("৩");
                    break;
                case '4':
                    stringBuilder.append("৪");
                    break;
                case '5':
                    stringBuilder.append("৫");
                    break;
                case '6':
                    stringBuilder.append("৬");
                    break;
                case '7':
                    stringBuilder.append("৭");
                    break;
                case '8':
                    stringBuilder.append("৮");
                    break;
                case '9':
                    stringBuilder.append("৯");
                    break;
                case '0':
                    stringBuilder.append("০");
                    break;
                case '.':
                    stringBuilder.append(".");
                    break;
            }
        }

        return stringBuilder.toString();
    }

    /**
     * The second parameter carries either the age text or the weight text, depending on which
     * branch of checkInput calls it.
     */
    private void popupResult(String result, String mShrimpAgeBang, String mShrimpCountBang,
                             String strA, String strB, String strC) {

        // A new dialog is built on each call, and it holds no reference back to the fragment's
        // fields apart from the shared animations.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        // Showing before the lookups still works, because the content view is already set and
        // findViewById searches it.
        dialog.show();

        LinearLayout popupBack = dialog.findViewById(R.id.popupBack);
        LinearLayout overbox = dialog.findViewById(R.id.overbox);
        ImageView logoutIcon = dialog.findViewById(R.id.logouticon);
        // This local shadows the fragment's resultTV field and refers to the view inside the
        // dialog.
        TextView resultTV = dialog.findViewById(R.id.resultTV);
        FButton closeBtn = dialog.findViewById(R.id.closeBtn);

        // Joined in the same order as the inline text in checkInput: value, strA, count, strB,
        // result, strC.
        resultTV.setText(mShrimpAgeBang + strA + mShrimpCountBang + strB + result + strC);

        logoutIcon.startAnimation(forJump);

        // Alpha is set to fully opaque before the animation starts, so the box is visible while it
        // animates.
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);

        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);

        // Either the close button or a tap on the outer box dismisses the dialog.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
