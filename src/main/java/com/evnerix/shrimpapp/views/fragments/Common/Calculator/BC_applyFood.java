/*
 * Computes a daily shrimp feed amount in kilograms from a shrimp count and either an age of 1 to
 * 20 days or an average weight of 3 to 50 grams. The radio group records which input applies in
 * s_shrimpAgeRadio and shows only the matching input row. Submit runs checkInput, which validates
 * the fields in a fixed order, applies the formula for the chosen mode, converts the numbers to
 * Bangla digits, and shows the text both inline and in a popup dialog. Clear swaps in a fresh
 * fragment. The animations loaded in onCreateView are reused by the popup, so onCreateView must
 * run before any popup opens.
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

public class BC_applyFood extends Fragment implements View.OnClickListener {

  LinearLayout shrimpAgeLayout, shrimpWeightLayout, menus;
  EditText shrimpCount, shrimpAge1_20, shrimpWeight;
  RadioGroup shrimpAgeRadio;
  TextView shrimpAgeTV, resultTV;
  FButton clearBtn, submitBtn;
  /**
   * Loaded once in onCreateView and shared: menus uses fromSmall on entry, and popupResult starts
   * all three on every dialog it opens.
   */
  Animation fromSmall, fromNothing, forJump;//Animation

  /**
   * Stays empty until a radio button is checked. checkInput reads empty as "no choice" and the two
   * literal values as the branch to take, so these strings must match the ones in checkInput
   * exactly.
   */
  String s_shrimpAgeRadio = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {


    fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
    fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
    forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

    View view = inflater.inflate(R.layout.fragment_bc_apply_food, container, false);

    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("বাগদা খাদ্যপ্রয়োগের মাত্রা");
    ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));
    // setStatusBarColor exists only from API 21, so older devices keep their default status bar
    // colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
    }

    shrimpAgeLayout = (LinearLayout) view.findViewById(R.id.shrimpAgeLayout);
    shrimpWeightLayout = (LinearLayout) view.findViewById(R.id.shrimpWeightLayout);
    menus = (LinearLayout) view.findViewById(R.id.menus);menus.startAnimation(fromSmall);
    shrimpCount = (EditText) view.findViewById(R.id.shrimpCount);
    shrimpAge1_20 = (EditText) view.findViewById(R.id.shrimpAge1_20);
    shrimpWeight = (EditText) view.findViewById(R.id.shrimpWeight);

    shrimpAgeRadio = (RadioGroup) view.findViewById(R.id.shrimpAgeRadio);

    clearBtn = (FButton) view.findViewById(R.id.clearBtn);
    submitBtn = (FButton) view.findViewById(R.id.submitBtn);

    shrimpAgeTV = (TextView) view.findViewById(R.id.shrimpAgeTV);
    resultTV = (TextView) view.findViewById(R.id.resultTV);

    // Clears the warning text, colour and error mark that checkInput puts on the age label when no
    // choice was made. The hidden row keeps whatever was typed in it, but checkInput uses only the
    // row for the current choice.
    shrimpAgeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {

        shrimpAgeTV.setText("চিংড়ির বয়স ");
        shrimpAgeTV.setTextColor(getActivity().getResources().getColor(R.color.bagdaColor));
        shrimpAgeTV.setError(null);

        switch (checkedId) {
          case R.id.shrimpAge20Less:
            shrimpWeightLayout.setVisibility(View.GONE);
            shrimpAgeLayout.setVisibility(View.VISIBLE);
            s_shrimpAgeRadio = "shrimpAge20Less";
            break;
          case R.id.shrimpAge20More:
            shrimpWeightLayout.setVisibility(View.VISIBLE);
            shrimpAgeLayout.setVisibility(View.GONE);
            s_shrimpAgeRadio = "shrimpAge20More";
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
    switch (view.getId()) {
      // Replacing the fragment with a new instance resets every field, the radio group and
      // s_shrimpAgeRadio. Because the swap is on the back stack, Back returns to the filled-in
      // instance.
      case R.id.clearBtn:
        getActivity().getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, new BC_applyFood(), null).addToBackStack(null).commit();
        break;
      case R.id.submitBtn:
        // The old result is hidden first so that a failed validation leaves no stale figure on
        // screen.
        resultTV.setText("");resultTV.setVisibility(View.GONE);
         checkInput();
        break;
    }
  }

  /**
   * Checks count, then the radio choice, then age or weight. Each failure marks the first bad
   * field, focuses it and returns before any output. Text that Double.valueOf cannot parse throws
   * NumberFormatException, and the catch blocks show that as a Toast.
   */
  private void checkInput() {

    String count = shrimpCount.getText().toString();
    String age = shrimpAge1_20.getText().toString();
    String weight = shrimpWeight.getText().toString();

    if (count.equals("")) {
      shrimpCount.setError("ঘেরের মোট চিংড়ির সংখ্যা দিন");
      shrimpCount.requestFocus();
      return;
    }
    if (s_shrimpAgeRadio.equals("")) {
      shrimpAgeTV.setText("চিংড়ির বয়স নির্বাচন করুন");
      shrimpAgeTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
      shrimpAgeTV.setError("");
      shrimpAgeTV.requestFocus();
      return;
    }

    if (s_shrimpAgeRadio.equals("shrimpAge20Less")) {

      if (age.equals("")) {
        shrimpAge1_20.setError("চিংড়ির বয়স দিন ");
        shrimpAge1_20.requestFocus();
        return;
      } else {
        try{
          double doubleCount = Double.valueOf(count);
          double doubleAge = Double.valueOf(age);
          double result = 0;

          // After this check the two bands below cover [1,10] and (10,20], so every accepted age
          // sets result. A fractional age such as 10.5 falls into the second band.
          if (doubleAge < 1 || doubleAge > 20) {
            shrimpAge1_20.setError("চিংড়ির বয়স ১-২০ দিন");
            shrimpAge1_20.requestFocus();
            return;
          }

          if (doubleAge >= 1 && doubleAge <= 10) {
            // Example: age 5 and count 10000 give a multiplier of 23 and a result of 230. The
            // displayed value is 230/1000 = 0.23, shown as "০.২৩" কেজি.
            double doubleMultiplier = (doubleAge *2) + 13;
            result = (doubleMultiplier * doubleCount) /1000;//BIND IN GRAM APPROX
          }else if (doubleAge > 10 && doubleAge <= 20) {
            // Example: age 15 and count 10000 give a multiplier of 48, a result of 480, and a
            // display of 0.48. At age 10 both formulas give 33, so the amount does not jump across
            // the band edge.
            double doubleMultiplier = (doubleAge *3) + 3;
            result = (doubleMultiplier * doubleCount) /1000;//BIND IN GRAM APPROX
          }

          //CONVERT EN_RESULT TO BANGLA
          String bn_result = banglaDigit(result /1000);//BIND IN KG

          // The age is converted from the raw text, so it appears exactly as typed, for example
          // "07" becomes "০৭".
          String bn_age = banglaDigitFromString(age);

          String bn_count = banglaDigitFromString(count);

          resultTV.setText(bn_age +" তম দিনের জন্য "+ bn_count +" টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ"+"\n\n"+ bn_result +" কেজি"+"\n\n"
          +"  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।"+"\n");
          resultTV.setVisibility(View.VISIBLE);resultTV.requestFocus();

          String amountUnit = " তম দিনের জন্য ";
          String subject = " টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ"+"\n\n";
          String note = " কেজি"+"\n\n  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।"+"\n";

          // Passes the same pieces as the inline text separately; popupResult joins them in its
          // own fixed order.
          popupResult(bn_result, bn_age, bn_count, amountUnit, subject, note);



        }  catch (Exception e) {
          Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
        }
      }
    } else if (s_shrimpAgeRadio.equals("shrimpAge20More")) {
      if (weight.equals("")) {
        shrimpWeight.setError("চিংড়ির গড় ওজন দিন");
        shrimpWeight.requestFocus();
        return;
      } else {
        try {
          double doubleCount = Double.valueOf(count);
          double doubleWeight = Double.valueOf(weight);
          double result = 0;

          // The bands below run without gaps from 3 to 50, so every weight that passes this check
          // matches exactly one branch.
          if (doubleWeight < 3 || doubleWeight > 50) {
            shrimpWeight.setError("চিংড়ির গড় ওজন ৩ থেকে ৫০ গ্রাম");
            shrimpWeight.requestFocus();
            return;
          }

          // Each band multiplies weight by count by a factor per 100, and the factor falls from 3
          // to 1.0 as weight rises. Example: weight 5 and count 10000 give 2.5 * 5 * 10000 / 100 =
          // 1250, displayed as 1250/1000 = 1.25, that is "১.২৫".
          if (3 <= doubleWeight && doubleWeight <= 4) {
            result = (3 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX

          } else if (4 < doubleWeight && doubleWeight <= 7) {
            result = (2.5 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (7 < doubleWeight && doubleWeight <= 9) {
            result = (2.2 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (9 < doubleWeight && doubleWeight <= 10) {
            result = (2 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (10 < doubleWeight && doubleWeight <= 11) {
            result = (1.9 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (11 < doubleWeight && doubleWeight <= 14) {
            result = (1.7 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (14 < doubleWeight && doubleWeight <= 17) {
            result = (1.6 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (17 < doubleWeight && doubleWeight <= 18) {
            result = (1.5 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (18 < doubleWeight && doubleWeight <= 20) {
            result = (1.4 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (20 < doubleWeight && doubleWeight <= 24) {
            result = (1.3 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (24 < doubleWeight && doubleWeight <= 29) {
            result = (1.2 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (29 < doubleWeight && doubleWeight <= 35) {
            result = (1.15 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (35 < doubleWeight && doubleWeight <= 43) {
            result = (1.11 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          } else if (43 < doubleWeight && doubleWeight <= 50) {
            result = (1.0 * doubleWeight * doubleCount) /100;//BIND IN GRAM APPROX
          }

          //CONVERT EN_RESULT TO BANGLA
          String bn_result = banglaDigit(result/1000);//BIND IN KG

          // Unlike age, weight is converted from the parsed double, so an input of "5" is shown as
          // "৫.০".
          String bn_weight = banglaDigit(doubleWeight);

          String bn_count = banglaDigitFromString(count);

          resultTV.setText(bn_weight +" গ্রাম ওজনের "+ bn_count +" টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ"+"\n\n"+ bn_result +" কেজি"+"\n\n"
              +"  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।"+"\n");
          resultTV.setVisibility(View.VISIBLE);resultTV.requestFocus();

          String amountUnit = " গ্রাম ওজনের ";
          String subject = " টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ"+"\n\n";
          String note = " কেজি"+"\n\n  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।"+"\n";

          popupResult(bn_result, bn_weight, bn_count, amountUnit, subject, note);

        }  catch (Exception e) {
          Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
        }

      }
    }

  }

  /**
   * Maps ASCII digits and '.' to Bangla digits. Any other character, such as '-' or ',', is
   * silently dropped.
   */
  private String banglaDigit(double num) {
    // The plain form, so 1.0E-4 is written out as "0.00010" and keeps its size. Only digits and
    // '.' are kept below.
    String n = BigDecimal.valueOf(num).toPlainString();
    char[] c = n.toCharArray();
    StringBuilder bn_result = new StringBuilder(c.length);
    for (int i = 0; i < c.length; i++) {
      // Each character is handled on its own, so the output is never longer than the plain string.
      switch (c[i]) {
        case '1':
          bn_result.append("১");
          break;
        case '2':
          bn_result.append("২");
          break;
        case '3':
          bn_result.append("৩");
          break;
        case '4':
          bn_result.append("৪");
          break;
        case '5':
          bn_result.append("৫");
          break;
        case '6':
          bn_result.append("৬");
          break;
        case '7':
          bn_result.append("৭");
          break;
        case '8':
          bn_result.append("৮");
          break;
        case '9':
          bn_result.append("৯");
          break;
        case '0':
          bn_result.append("০");
          break;
        case '.':
          bn_result.append(".");
          break;
      }
    }
    return bn_result.toString();
  }

  /**
   * Uses the same mapping as banglaDigit but works on the text as given, with no parsing. Any
   * character other than a digit or '.' is dropped.
   */
  private String banglaDigitFromString(String str) {
    char[] c = str.toCharArray();
    StringBuilder bn_result = new StringBuilder(c.length);
    for (int i = 0; i < c.length; i++) {
      switch (c[i]) {
        case '1':
          bn_result.append("১");
          break;
        case '2':
          bn_result.append("২");
          break;
        case '3':
          bn_result.append("৩");
          break;
        case '4':
          bn_result.append("৪");
          break;
        case '5':
          bn_result.append("৫");
          break;
        case '6':
          bn_result.append("৬");
          break;
        case '7':
          bn_result.append("৭");
          break;
        case '8':
          bn_result.append("৮");
          break;
        case '9':
          bn_result.append("৯");
          break;
        case '0':
          bn_result.append("০");
          break;
        case '.':
          bn_result.append(".");
          break;
      }
    }
    return bn_result.toString();
  }

  /**
   * Builds the text as amount + amountUnit + count + subject + resultStr + note. Callers pass
   * age or weight as amount, and the kg figure as resultStr.
   */
  private void popupResult(String resultStr, String amount, String count, String amountUnit, String subject, String note) {
    // A new dialog is built on every submit and none is kept. It is shown before the lookups
    // below, and dialog.findViewById searches the dialog's own content, so R.id.resultTV here is
    // the popup's TextView, not the fragment's resultTV.
    final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
    dialog.setContentView(R.layout.popup_calculator_result);
    dialog.show();

    LinearLayout popupBack = (LinearLayout) dialog.findViewById(R.id.popupBack);
    LinearLayout overbox = (LinearLayout) dialog.findViewById(R.id.overbox);
    ImageView logoutIcon = (ImageView) dialog.findViewById(R.id.logouticon);

    TextView popupTV = (TextView) dialog.findViewById(R.id.resultTV);
    FButton closeBtn = (FButton) dialog.findViewById(R.id.closeBtn);

    popupTV.setText(amount+amountUnit+count+subject+resultStr+note);




    // Restarts the fragment's shared animation objects each time a popup opens.
    logoutIcon.startAnimation(forJump);overbox.setAlpha(1f);overbox.startAnimation(fromNothing);
    popupBack.setAlpha(1f);popupBack.startAnimation(fromSmall);
    // Both the close button and a tap on overbox dismiss the dialog.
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
