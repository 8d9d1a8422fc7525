/*
 * Computes how much of three prebiotic ingredients to apply for a water area typed by the user,
 * and shows the result both in an inline TextView and in a popup dialog. onCreateView loads three
 * animations, styles the action bar and status bar, and wires the clear and submit buttons to this
 * fragment's onClick. Submit runs checkInput, which parses the area, derives the amounts, converts
 * every number to Bengali digits through banglaDigit and hands the converted strings to
 * popupResult. The animations are fields because both the fragment layout and the popup reuse
 * them.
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

public class GC_applyPrebiotic extends Fragment implements View.OnClickListener{

    LinearLayout menus;
    /**
     * Loaded once per onCreateView; fromSmall is started on both the menu layout and the popup
     * background, so popupResult depends on onCreateView having run first.
     */
    Animation fromSmall, fromNothing, forJump;

    EditText pWaterArea;
    FButton clearBtn, submitBtn;
    TextView resultTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        fromSmall = AnimationUtils.loadAnimation(getContext(),R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(),R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(),R.anim.for_jumping);

        View v = inflater.inflate(R.layout.fragment_gc_apply_prebiotic, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("প্রিবায়োটিক");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable
                (new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }

        menus = v.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        pWaterArea = v.findViewById(R.id.pWaterArea);
        clearBtn = v.findViewById(R.id.clearBtn);
        submitBtn = v.findViewById(R.id.submitBtn);
        resultTV = v.findViewById(R.id.resultTV);

        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Clearing works by swapping in a fresh instance of this fragment rather than emptying the
        // fields, and because the transaction is put on the back stack, Back returns to the
        // filled-in form.
        if (id == R.id.clearBtn) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new GC_applyPrebiotic(), null)
                    .addToBackStack(null).commit();
        } else if (id == R.id.submitBtn) {
            checkInput();
        }
    }

    private void checkInput() {
        String pWaterAreaTxt = pWaterArea.getText().toString();

        // Only a truly empty field is stopped here; text such as spaces or letters passes this
        // check and fails in Double.valueOf, where the catch below reports it as a toast.
        if(pWaterAreaTxt.equals("")) {
            pWaterArea.setError("জলের আয়তন দিন");
            pWaterArea.requestFocus();
        } else {
            try {
                double area = Double.valueOf(pWaterAreaTxt);

                // Molasses and rice polish are 40 grams per unit of area and yeast is half a gram,
                // so an area of 2.5 gives 100.0, 100.0 and 1.25.
                double molasses = area * 40;
                double ricePolish = molasses;
                double yeast = area/2;

                String banglaMolasses, banglaRicePolish, banglaYeast, banglaArea;
                banglaMolasses = banglaDigit(molasses);
                banglaRicePolish = banglaDigit(ricePolish);
                banglaYeast = banglaDigit(yeast);
                // Each value goes through Double's string form, so whole results keep a trailing
                // ".0": 100.0 is shown as ১০০.০.
                banglaArea = banglaDigit(area);

                // The same text is built again in popupResult from these strings, so a wording
                // change must be made in both places.
                String mText = banglaArea+" শতক জলায়তনে প্রিবায়োটিক প্রয়োগের পরিমাণঃ\n\n"
                        + "চিটাগুড় = "+banglaMolasses+" গ্রাম\n"
                        + "রাইসপোলিশ = "+banglaRicePolish+" গ্রাম\n"
                        + "ইস্ট = "+banglaYeast+" গ্রাম\n";

                resultTV.setText(mText);
                resultTV.setVisibility(View.VISIBLE);

                popupResult(banglaMolasses, banglaRicePolish, banglaYeast, banglaArea);

            } catch (Exception e) {
                // Shows the exception's own text, so a parse failure appears as a
                // NumberFormatException message.
                Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rewrites the digits of the double's plain form (1.0E7 as 10000000) as Bengali digits and
     * keeps '.'; any other character is dropped, so -3.0 shows as 3.0.
     */
    private String banglaDigit(double digit) {
        String d = BigDecimal.valueOf(digit).toPlainString();
        char[] enNumStringChar = d.toCharArray();
        // Each input character adds at most one output character, so the input length is a
        // sufficient starting capacity.
        StringBuilder banNumSB = new StringBuilder(enNumStringChar.length);

        for (int i = 0; i < enNumStringChar.length; i++) {
            switch (enNumStringChar[i]) {
                case '0':
                    banNumSB.append("০");
                    break;
                case '1':
                    banNumSB.append("১");
                    break;
                case '2':
                    banNumSB.append("২");
                    break;
                case '3':
                    banNumSB.append("৩");
                    break;
                case '4':
                    banNumSB.append("৪");
                    break;
                case '5':
                    banNumSB.append("৫");
                    break;
                case '6':
                    banNumSB.append("৬");
                    break;
                case '7':
                    banNumSB.append("৭");
                    break;
                case '8':
                    banNumSB.append("৮");
                    break;
                case '9':
                    banNumSB.append("৯");
                    break;

                case '.':
                    banNumSB.append(".");
                    break;
            }
        }

        return banNumSB.toString();
    }

    private void popupResult(String molasses, String ricePolish, String yeast, String area) {

        // The dialog is shown before its views are looked up; findViewById searches the content
        // set on the line after.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();

        final LinearLayout popupBack = dialog.findViewById(R.id.popupBack);
        final LinearLayout overbox = dialog.findViewById(R.id.overbox);
        ImageView logouticon = dialog.findViewById(R.id.logouticon);
        // This local TextView is the popup's own and hides the fragment's resultTV field within
        // this method.
        TextView resultTV = dialog.findViewById(R.id.resultTV);
        FButton closeBtn = dialog.findViewById(R.id.closeBtn);

        String resultText = area+" শতক জলায়তনে প্রিবায়োটিক প্রয়োগের পরিমাণঃ\n\n"
                + "চিটাগুড় = "+molasses+" গ্রাম\n"
                + "রাইসপোলিশ = "+ricePolish+" গ্রাম\n"
                + "ইস্ট = "+yeast+" গ্রাম\n";
        resultTV.setText(resultText);

        logouticon.startAnimation(forJump);
        // Alpha is forced to 1 before each animation starts, so the boxes are visible whatever
        // alpha the popup layout gives them.
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);
        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);

        // The close button and a tap on the outer box both dismiss the dialog, and nothing else is
        // done on closing.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
