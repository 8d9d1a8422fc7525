/*
 * Computes prebiotic application amounts from a single water-area entry and shows them both in the
 * fragment and in a popup dialog. onCreateView inflates the form, styles the action bar and status
 * bar, loads three animations into fields and wires both buttons to onClick. A submit tap runs
 * checkInput, which validates and parses the entry, derives the three amounts, turns them into
 * Bengali-digit strings through banglaDigit, writes the inline result and then passes the same
 * strings to popupResult. The animations must be loaded in onCreateView before popupResult runs,
 * because the dialog reuses the same Animation objects.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

import info.hoang8f.widget.FButton;

import java.math.BigDecimal;

public class BC_applyPrebiotic extends Fragment implements View.OnClickListener{

    /**
     * Loaded once per view creation and shared: fromSmall animates both the menu block here and
     * the popup background later.
     */
    Animation fromSmall, fromNothing, forJump;
    LinearLayout menus;

    EditText pWaterArea;
    FButton clearBtn, submitBtn;
    TextView resultTV;

    /**
     * The casts need the host to be an AppCompatActivity with a support action bar, otherwise the
     * title and color calls fail.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        View view = inflater.inflate(R.layout.fragment_bc_apply_prebiotic, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("প্রিবায়োটিক");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        pWaterArea = view.findViewById(R.id.pWaterArea);

        clearBtn = view.findViewById(R.id.clearBtn);
        submitBtn = view.findViewById(R.id.submitBtn);
        resultTV = view.findViewById(R.id.resultTV);

        //setting onclicklistener
        clearBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons registered in onCreateView reach this switch; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.clearBtn:
                // Clearing swaps in a brand-new instance, so every field and the inline result
                // return to their initial state; because the transaction goes on the back stack,
                // Back brings up the previous instance again.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_applyPrebiotic(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.submitBtn:
                checkInput();
                break;
        }
    }

    private void checkInput() {
        String pSTR = pWaterArea.getText().toString();

        // An empty field is rejected here, before parsing, with an inline error; other non-numeric
        // text reaches Double.valueOf and is handled by the catch below.
        if (pSTR.equals("")) {
            pWaterArea.setError("জলের আয়তন দিন");
            pWaterArea.requestFocus();
            return;
        }

        try {
            double pWaterD = Double.valueOf(pSTR);

            // Both the chitu and rice-bran amounts are 40 times the area and the yeast amount is
            // half of it; for example, 2.5 gives 100.0, shown as "১০০.০", for the first two and
            // 1.25, shown as "১.২৫", for yeast.
            double chituTotal = 40 * pWaterD;
            String chituTotalSTR = banglaDigit(chituTotal);
            // Rice bran reuses chituTotal, so its string always matches the chitu string.
            String riceBranTotalSTR = banglaDigit(chituTotal);
            String yeastTotalSTR = banglaDigit( pWaterD/2);
            String pWaterAmountSTR = banglaDigit(pWaterD);
            resultTV.setText(pWaterAmountSTR + " শতক জলায়তনে প্রিবায়োটিক প্রয়োগের পরিমাণঃ\n\nচিটাগুড় = " + chituTotalSTR +" গ্রাম\nরাইসপোলিশ = "+riceBranTotalSTR+" গ্রাম\nইস্ট = "+yeastTotalSTR+" গ্রাম\n");
            resultTV.setVisibility(View.VISIBLE);
            popupResult(chituTotalSTR, riceBranTotalSTR, yeastTotalSTR, pWaterAmountSTR);
        } catch (Exception e) {
            // A NumberFormatException from parsing text such as "abc" ends up here, and the raw
            // exception text is shown in a short toast.
            Toast.makeText(getActivity(), "Error:\n"+e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    // Converts the digits of a number to Bengali numerals; other characters except '.' are dropped
    private String banglaDigit(double in) {
        // The plain form always gives at least one decimal place, so whole numbers show a trailing
        // ".০", e.g. 40.0 becomes "৪০.০". Large values are written out in full, never in exponent
        // form. A minus sign is dropped, so the output can misstate the value.
        String input = BigDecimal.valueOf(in).toPlainString();
        char[] secArray = input.toCharArray();
        StringBuilder modifiedArray = new StringBuilder(secArray.length);
        for (int i = 0; i < secArray.length; i++) {
            switch (secArray[i]) {
                case '0':
                    modifiedArray.append("০");
                    break;
                case '1':
                    modifiedArray.append("১");
                    break;
                case '2':
                    modifiedArray.append("২");
                    break;
                case '3':
                    modifiedArray.append("৩");
                    break;
                case '4':
                    modifiedArray.append("৪");
                    break;
                case '5':
                    modifiedArray.append("৫");
                    break;
                case '6':
                    modifiedArray.append("৬");
                    break;
                case '7':
                    modifiedArray.append("৭");
                    break;
                case '8':
                    modifiedArray.append("৮");
                    break;
                case '9':
                    modifiedArray.append("৯");
                    break;
                case '.':
                    modifiedArray.append(".");
                    break;
            }

        }
        return modifiedArray.toString();
    }

    /**
     * Takes already formatted strings, so the popup text always matches the inline result and no
     * arithmetic is repeated.
     */
    private void popupResult(String chituTotalSTR, String riceBranTotalSTR, String yeastTotalSTR, String pWaterAmountSTR) {
        final Dialog okDialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        okDialog.setContentView(R.layout.popup_calculator_result);
        // The dialog is shown before its child views are looked up; findViewById on a Dialog only
        // needs setContentView to have run first.
        okDialog.show();

        LinearLayout popup_back, overBox;
        popup_back = okDialog.findViewById(R.id.popupBack);
        overBox = okDialog.findViewById(R.id.overbox);

        ImageView logoutIcon = okDialog.findViewById(R.id.logouticon);

        TextView tv = okDialog.findViewById(R.id.resultTV);
        FButton closeBtn = okDialog.findViewById(R.id.closeBtn);

        tv.setText(pWaterAmountSTR + " শতক জলায়তনে প্রিবায়োটিক প্রয়োগের পরিমাণঃ\n\nচিটাগুড় = " + chituTotalSTR +" গ্রাম\nরাইসপোলিশ = "+riceBranTotalSTR+" গ্রাম\nইস্ট = "+yeastTotalSTR+" গ্রাম\n");

        logoutIcon.startAnimation(forJump);
        overBox.setAlpha(1f);
        overBox.startAnimation(fromNothing);
        popup_back.setAlpha(1f);
        popup_back.startAnimation(fromSmall);

        // Either the close button or a tap on the overbox layout dismisses the dialog; the dialog
        // is local and nothing else keeps a reference to it.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okDialog.dismiss();
            }
        });
        overBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okDialog.dismiss();
            }
        });
    }
}
