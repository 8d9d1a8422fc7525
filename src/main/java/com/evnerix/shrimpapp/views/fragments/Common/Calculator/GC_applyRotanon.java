/*
 * Computes how many kilograms of rotenone a pond needs from its area, its depth and a chosen
 * product strength, and shows the answer in Bengali digits both inline and in a popup dialog.
 * onCreateView themes the bars, binds the views and keeps the selected strength in the shared
 * energy field through the radio listener. The submit button runs checkInput, which validates the
 * inputs, applies the formula for that strength, formats the numbers with banglaDigit and hands
 * the strings to popupResult. The clear button swaps in a fresh instance of this fragment, which
 * resets every input.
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

public class GC_applyRotanon extends Fragment implements View.OnClickListener{
    //animation
    Animation fromSmall,fromNothing,forJump;
    LinearLayout menus;
    EditText bWaterArea,bWaterHeight;
    TextView resultTV,energyErrorTV;
    RadioGroup energyRadio;
    FButton clearBtn,submitBtn;
    /**
     * Selected strength; 0 is the "nothing chosen" sentinel tested in checkInput. Only the radio
     * listener changes it, to exactly 7.0 or 9.1, so the exact == comparisons in checkInput match
     * those same literals.
     */
    double energy = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //animations
        fromSmall = AnimationUtils.loadAnimation(getContext(),R.anim.from_small);
        // The animations are kept in fields because popupResult reuses them on the dialog's views;
        // fromSmall runs once on menus here and again on the dialog background.
        fromNothing = AnimationUtils.loadAnimation(getContext(),R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(),R.anim.for_jumping);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.fragment_gc_apply_rotanon, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("রোটেনন প্রয়োগ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }
        //ID association
        menus = (LinearLayout)rootview.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);
        bWaterArea = (EditText)rootview.findViewById(R.id.bWaterArea);
        bWaterHeight = (EditText)rootview.findViewById(R.id.bWaterHeight);
        energyRadio = (RadioGroup) rootview.findViewById(R.id.energyRadio);

        clearBtn = (FButton)rootview.findViewById(R.id.clearBtn);
        submitBtn = (FButton)rootview.findViewById(R.id.submitBtn);

        resultTV = (TextView)rootview.findViewById(R.id.resultTV);
        energyErrorTV = (TextView)rootview.findViewById(R.id.energyErrorTV);

        // Picking a strength restores the label's normal text and colour, undoing the warning that
        // checkInput shows when no strength is selected. An id other than the two handled cases
        // leaves energy unchanged.
        energyRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioid) {
                energyErrorTV.setText("শক্তিমাত্রা ");
                energyErrorTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
                switch(radioid)
                {
                    case R.id.energy7:
                        energy = 7.0;
                        break;
                    case R.id.energy91:
                        energy = 9.1;
                        break;
                }
            }
        });
        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        return rootview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.clearBtn:
                // Replacing with a new instance drops the typed values and resets energy to 0.
                // Because of addToBackStack, pressing Back returns to the previous, filled-in
                // screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        new GC_applyRotanon(),
                        null).addToBackStack(null).commit();
                break;
            case R.id.submitBtn:
                checkInput();
                break;
        }
    }

    private void checkInput() {
        String wArea = bWaterArea.getText().toString();
        String wHeight = bWaterHeight.getText().toString();
        // Only an empty string is rejected here. Whitespace or other non-numeric text gets through
        // and makes Double.valueOf throw, which the catch below reports as a toast. The label is
        // reset so that an earlier strength warning does not linger.
        if(wArea.equals("")){
            energyErrorTV.setText("শক্তিমাত্রা");
            energyErrorTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
            bWaterArea.setError("জলের আয়তন দিন");
            bWaterArea.requestFocus();
        }
        else if(wHeight.equals("")){
            energyErrorTV.setText("শক্তিমাত্রা");
            energyErrorTV.setTextColor(getActivity().getResources().getColor(R.color.goldaColor));
            bWaterHeight.setError("পানির গভীরতা দিন");
            bWaterHeight.requestFocus();
        }
        else if(energy==0){
            energyErrorTV.setText("শক্তিমাত্রার % নির্বাচিত করুন");
            energyErrorTV.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            energyErrorTV.requestFocus();
        }
        else if(energy == 7.0){
            //7% rotenon: area * depth * 30 / 1000
            try {
                double area = Double.valueOf(wArea);
                double height = Double.valueOf(wHeight);
                // Amount = area × depth × 30 / 1000 for the 7.0 strength. Example: area 10, depth
                // 3 gives 10 × 3 × 30 / 1000 = 0.9, shown as "০.৯" kg.
                double rotenon = (area*height*30)/1000;
                String rotenonStr = banglaDigit(rotenon);
                String areaStr = banglaDigit(area);
                String heighStr = banglaDigit(height);
                // The inline text repeats what the popup shows; the note passed as the last
                // argument to popupResult is the same one appended here.
                resultTV.setText(
                        areaStr + " শতক এবং "+heighStr+" ফুট গভীরতার জলায়তনে রোটেনন প্রয়োগের পরিমাণঃ\n" +
                                rotenonStr + " কেজি\n" +
                                "\n" +
                                "নোট: রোদেলা দিনে, সর্বমোট রোটেনন ৩ ভাগ করে, ২ ভাগ পানির সাথে গুলিয়ে উপরিভাগে এবং ১ ভাগ ছোট ছোট বল বানিয়ে (কাই) পুকুরের তলায় ছিটাতে হবে।\n");
                resultTV.setVisibility(View.VISIBLE);
                popupResult(rotenonStr,areaStr,heighStr,"\n" +
                        "\n" +
                        "নোট: রোদেলা দিনে, সর্বমোট রোটেনন ৩ ভাগ করে, ২ ভাগ পানির সাথে গুলিয়ে উপরিভাগে এবং ১ ভাগ ছোট ছোট বল বানিয়ে (কাই) পুকুরের তলায় ছিটাতে হবে।\n");
            }
            catch (Exception e)
            {
                // Catches a NumberFormatException from unparsable input and shows its text in a
                // short toast; resultTV keeps whatever it showed before.
                Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
            }

        }
        else if (energy == 9.1){
            //9.1% rotenon: area * depth * 25 / 1000
            try {
                double area = Double.valueOf(wArea);
                double height = Double.valueOf(wHeight);
                // The 9.1 strength uses a factor of 25 instead of 30. Example: area 10, depth 3
                // gives 10 × 3 × 25 / 1000 = 0.75, shown as "০.৭৫" kg.
                double rotenon = (area*height*25)/1000;
                String rotenonStr = banglaDigit(rotenon);
                String areaStr = banglaDigit(area);
                String heighStr = banglaDigit(height);
                resultTV.setText(
                        areaStr + " শতক এবং "+heighStr+" ফুট গভীরতার জলায়তনে রোটেনন প্রয়োগের পরিমাণঃ\n" +
                                rotenonStr + " কেজি\n" +
                                "\n" +
                                "নোট: রোদেলা দিনে, সর্বমোট রোটেনন ৩ ভাগ করে, ২ ভাগ পানির সাথে গুলিয়ে উপরিভাগে এবং ১ ভাগ ছোট ছোট বল বানিয়ে (কাই) পুকুরের তলায় ছিটাতে হবে।\n");
                resultTV.setVisibility(View.VISIBLE);
                popupResult(rotenonStr,areaStr,heighStr,"\n" +
                        "\n" +
                        "নোট: রোদেলা দিনে, সর্বমোট রোটেনন ৩ ভাগ করে, ২ ভাগ পানির সাথে গুলিয়ে উপরিভাগে এবং ১ ভাগ ছোট ছোট বল বানিয়ে (কাই) পুকুরের তলায় ছিটাতে হবে।\n");
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Converts a double's plain form (never scientific notation) to Bengali digits by mapping each
     * ASCII digit and keeping '.'; any other character is dropped, so the '-' of a negative
     * vanishes silently. Example: 4.5 gives "৪.৫", and 1.0E7 gives "১০০০০০০০" in Bengali digits.
     */
    private String banglaDigit(double x) {
        // The plain form always prints at least one decimal place and does not round, so 10.0
        // shows as "১০.০" and 0.1*3 can show long binary tails like "০.৩০০০০০০০০০০০০০০০৪".
        String computingStr = BigDecimal.valueOf(x).toPlainString();
        char[] array = computingStr.toCharArray();
        // Each input char maps to at most one output char, because every Bengali digit is a single
        // UTF-16 char, so array.length is enough capacity.
        StringBuilder bdnumberqty = new StringBuilder(array.length);
        for (int i = 0; i < array.length; i++)
        {
            // There is no default branch, so any character not listed adds nothing to the output.
            switch (array[i])
            {
                case '1':
                    bdnumberqty.append("১");
                    break;
                case '2':
                    bdnumberqty.append("২");
                    break;
                case '3':
                    bdnumberqty.append("৩");
                    break;
                case '4':
                    bdnumberqty.append("৪");
                    break;
                case '5':
                    bdnumberqty.append("৫");
                    break;
                case '6':
                    bdnumberqty.append("৬");
                    break;
                case '7':
                    bdnumberqty.append("৭");
                    break;
                case '8':
                    bdnumberqty.append("৮");
                    break;
                case '9':
                    bdnumberqty.append("৯");
                    break;
                case '0':
                    bdnumberqty.append("০");
                    break;
                case '.':
                    bdnumberqty.append(".");
                    break;
            }
        }
        return bdnumberqty.toString();
    }

    private void popupResult(String rotenonStr, String areaStr, String heighStr, String s) {
        // A new Dialog is built on each submit and nothing keeps a reference to it, so each dialog
        // lives only until one of the two click handlers dismisses it.
        final Dialog menudialog = new Dialog(getActivity(),R.style.Theme_Dialog);
        menudialog.setContentView(R.layout.popup_calculator_result);
        // findViewById below works after show() because setContentView has already installed the
        // popup layout.
        menudialog.show();
        //Assigning Views
        LinearLayout menusback = (LinearLayout)menudialog.findViewById(R.id.popupBack);
        LinearLayout overbox = (LinearLayout)menudialog.findViewById(R.id.overbox);
        ImageView wall = (ImageView)menudialog.findViewById(R.id.logouticon);
        TextView msg = (TextView)menudialog.findViewById(R.id.resultTV);
        FButton cancle = (FButton)menudialog.findViewById(R.id.closeBtn);

        // The message matches the inline result, with the caller-supplied note s appended after
        // the amount in kilograms.
        msg.setText(areaStr + " শতক এবং "+heighStr+" ফুট গভীরতার জলায়তনে রোটেনন প্রয়োগের পরিমাণঃ\n" +
                rotenonStr + " কেজি" +s);

        wall.startAnimation(forJump);
        // Alpha is forced to full opacity before each animation starts, so the boxes are visible
        // when the animations end whatever alpha the layout gives them.
        overbox.setAlpha( 1 );
        overbox.startAnimation(fromNothing);
        menusback.setAlpha( 1 );
        menusback.startAnimation(fromSmall);

        //action
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menudialog.dismiss();
            }
        });
        // Tapping the content box also closes the dialog, just like the close button.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menudialog.dismiss();
            }
        });

    }

}
