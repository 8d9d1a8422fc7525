/*
 * Builds a form whose radio groups and one numeric field select among fixed formulas, then shows
 * the computed amount both in an inline text view and in a popup dialog. onCreateView wires four
 * RadioGroup listeners that record each choice as a string field and show or hide the two pH
 * groups, so that the visible group matches what the chosen path needs. The submit button runs
 * checkInput, which reads the same string fields in order (chunProyogTime, chunType, a pH group
 * where one applies, then waterArea) and flags the first one missing. Numbers pass through
 * banglaDigit before display, and popupResult reuses the animations that onCreateView loads.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnerix.shrimpapp.R;

import info.hoang8f.widget.FButton;

import java.math.BigDecimal;

/**
 * Serves as the click listener for both buttons itself, so onClick tells them apart by view id.
 */
public class GC_applyLime extends Fragment implements View.OnClickListener {

    /**
     * Each label TextView doubles as a validation marker: checkInput and the listeners switch it
     * to a prompt in the accent colour, and picking an option in its group restores the normal
     * text and colour.
     */
    TextView chunProyogTimeTV, chunTypeTV, matirPHTV, waterPHTV, resultTV;
    RadioGroup chunProyogTime, chunType, matirPH, waterPH;
    EditText waterArea;
    FButton clearBtn, submitBtn;

    LinearLayout menus, matirPHLayout, waterPHLayout;
    RadioButton doloChun;

    Animation fromSmall, fromNothing, forJump;

    /**
     * Selection state shared by the listeners and checkInput. An empty string means nothing is
     * chosen. A parent listener resets the fields below it, because clearing a RadioGroup does not
     * reset them.
     */
    String s_chunProyogTime = "", s_chunType = "", s_matirPH = "", s_waterPH = "";


    /**
     * Loads the animations before inflating, because menus starts one here and popupResult uses
     * all three later. It then styles the host's action bar, binds the views and attaches the
     * listeners.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // These Animation objects are fields shared with popupResult, so that method depends on
        // onCreateView having run first.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_gc_apply_lime, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("চুন প্রয়োগ");

        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable
                (new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor
                    (getContext().getResources().getColor(R.color.goldaColor));
        }

        matirPHLayout = view.findViewById(R.id.matirPHLayout);
        waterPHLayout = view.findViewById(R.id.waterPHLayout);

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        waterArea = view.findViewById(R.id.waterArea);

        chunProyogTime = view.findViewById(R.id.chunProyogTime);
        chunType = view.findViewById(R.id.chunType);
        matirPH = view.findViewById(R.id.matirPH);
        waterPH = view.findViewById(R.id.waterPH);

        doloChun = view.findViewById(R.id.doloChun);

        clearBtn = view.findViewById(R.id.clearBtn);
        submitBtn = view.findViewById(R.id.submitBtn);

        chunProyogTimeTV = view.findViewById(R.id.chunProyogTimeTV);
        chunTypeTV = view.findViewById(R.id.chunTypeTV);
        matirPHTV = view.findViewById(R.id.matirPHTV);
        waterPHTV = view.findViewById(R.id.waterPHTV);

        resultTV = view.findViewById(R.id.resultTV);


        // Picking a chunProyogTime restarts everything below it. chunType and both pH groups are
        // cleared and their string fields emptied, so no choice made under the other time
        // survives.
        chunProyogTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Runs before the switch, so any selection, even one matching no case, removes the
                // prompt that checkInput may have set.
                chunProyogTimeTV.setText("চুন প্রয়োগের সময়");
                chunProyogTimeTV.setTextColor(getActivity().getResources().
                        getColor(R.color.goldaColor));
                switch (checkedId) {
                    case R.id.gherProstuti:

                        // Under gherProstuti the doloChun button is hidden, so this path can only
                        // reach krishiChun or poraChun in checkInput.
                        doloChun.setVisibility(View.GONE);
                        s_chunProyogTime = "gherProstuti";

                        // clearCheck fires chunType's listener with id -1, which matches none of
                        // its cases. The string therefore has to be emptied here explicitly.
                        chunType.clearCheck();
                        s_chunType = "";

                        // Shows the matirPH group as a starting state. The chunType listener
                        // narrows this once a type is picked.
                        matirPHLayout.setVisibility(View.VISIBLE);
                        matirPH.clearCheck();
                        s_matirPH = "";

                        waterPHLayout.setVisibility(View.GONE);
                        waterPH.clearCheck();
                        s_waterPH = "";
                        break;
                    case R.id.chasKalin:

                        // Under chasKalin all three types are offered, and waterPH is shown as a
                        // starting state.
                        doloChun.setVisibility(View.VISIBLE);
                        s_chunProyogTime = "chasKalin";

                        chunType.clearCheck();
                        s_chunType = "";

                        matirPHLayout.setVisibility(View.GONE);
                        matirPH.clearCheck();
                        s_matirPH = "";

                        waterPHLayout.setVisibility(View.VISIBLE);
                        waterPH.clearCheck();
                        s_waterPH = "";
                        break;
                }
            }
        });
        // Records the type only when a chunProyogTime is already set. It then shows the pH group
        // that checkInput will read for that pair: matirPH for gherProstuti with poraChun, waterPH
        // for chasKalin with krishiChun, and neither for the other pairs.
        chunType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Runs before the switch, so the label is reset even by the -1 callback that
                // clearCheck produces.
                chunTypeTV.setText("চুনের ধরণ");
                chunTypeTV.setTextColor(getActivity().getResources().
                                getColor(R.color.goldaColor));
                switch (checkedId) {
                    case R.id.krishiChun:
                        // With no chunProyogTime chosen, the button stays checked but s_chunType
                        // stays empty. The time label is flagged instead, and checkInput will stop
                        // at the time check.
                        if (s_chunProyogTime.equals("")) {
                            chunProyogTimeTV.setText("চুন প্রয়োগের সময় নির্বাচন করুন");
                            chunProyogTimeTV.setTextColor(getActivity().getResources().
                                    getColor(R.color.colorAccent));
                            chunProyogTimeTV.setError("");
                            chunProyogTimeTV.requestFocus();
                        } else {
                            // gherProstuti with krishiChun needs no pH, so both groups are hidden
                            // and cleared. This matches checkInput, which goes straight to
                            // waterArea on this path.
                            if (s_chunProyogTime.equals("gherProstuti")) {
                                matirPHLayout.setVisibility(View.GONE);
                                matirPH.clearCheck();
                                s_matirPH = "";

                                waterPHLayout.setVisibility(View.GONE);
                                waterPH.clearCheck();
                                s_waterPH = "";
                            } else if (s_chunProyogTime.equals("chasKalin")) {
                                matirPHLayout.setVisibility(View.GONE);
                                matirPH.clearCheck();
                                s_matirPH = "";

                                waterPHLayout.setVisibility(View.VISIBLE);
                                waterPH.clearCheck();
                                s_waterPH = "";
                            }
                            s_chunType = "krishiChun";
                        }
                        break;
                    case R.id.poraChun:
                        if (s_chunProyogTime.equals("")) {
                            chunProyogTimeTV.setText("চুন প্রয়োগের সময় নির্বাচন করুন");
                            chunProyogTimeTV.setTextColor(getActivity().getResources().
                                    getColor(R.color.colorAccent));
                            chunProyogTimeTV.setError("");
                            chunProyogTimeTV.requestFocus();
                        } else {
                            // gherProstuti with poraChun: checkInput requires s_matirPH, so the
                            // matirPH group is shown.
                            if (s_chunProyogTime.equals("gherProstuti")) {
                                matirPHLayout.setVisibility(View.VISIBLE);
                                matirPH.clearCheck();
                                s_matirPH = "";

                                waterPHLayout.setVisibility(View.GONE);
                                waterPH.clearCheck();
                                s_waterPH = "";
                            } else if (s_chunProyogTime.equals("chasKalin")) {
                                matirPHLayout.setVisibility(View.GONE);
                                matirPH.clearCheck();
                                s_matirPH = "";

                                waterPHLayout.setVisibility(View.GONE);
                                waterPH.clearCheck();
                                s_waterPH = "";
                            }
                            s_chunType = "poraChun";
                        }
                        break;
                    case R.id.doloChun:
                        if (s_chunProyogTime.equals("")) {
                            chunProyogTimeTV.setText("চুন প্রয়োগের সময় নির্বাচন করুন");
                            chunProyogTimeTV.setTextColor(getActivity().getResources().
                                    getColor(R.color.colorAccent));
                            chunProyogTimeTV.setError("");
                            chunProyogTimeTV.requestFocus();
                        } else {
                            // Only chasKalin is handled here, because doloChun is GONE while
                            // gherProstuti is selected.
                            if (s_chunProyogTime.equals("chasKalin")) {
                                matirPHLayout.setVisibility(View.GONE);
                                matirPH.clearCheck();
                                s_matirPH = "";

                                waterPHLayout.setVisibility(View.GONE);
                                waterPH.clearCheck();
                                s_waterPH = "";
                            }
                            s_chunType = "doloChun";
                        }

                        break;
                }
            }
        });

        // Records which matirPH button is checked. The -1 callback from clearCheck matches no case
        // and leaves s_matirPH as the caller reset it.
        matirPH.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                matirPHTV.setText("মাটির পিএইচ");
                matirPHTV.setTextColor(getActivity().getResources().
                        getColor(R.color.goldaColor));
                switch (checkedId) {
                    case R.id.matirPHless6:
                        s_matirPH = "matirPHless6";
                        break;
                    case R.id.matirPHmore6:
                        s_matirPH = "matirPHmore6";
                        break;
                }
            }
        });

        // Same pattern as matirPH for the waterPH group. This value is read only on the chasKalin
        // with krishiChun path.
        waterPH.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                waterPHTV.setText("পানির পিএইচ");
                waterPHTV.setTextColor(getActivity().getResources().
                        getColor(R.color.goldaColor));
                switch (checkedId) {
                    case R.id.waterPH7to75:
                        s_waterPH = "waterPH7to75";
                        break;
                    case R.id.waterPH75to85:
                        s_waterPH = "waterPH75to85";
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
        // Dispatches on the id of the clicked view, since one listener serves both buttons.
        switch (view.getId()) {
            case R.id.clearBtn:
                FragmentManager fm1 = getActivity().getSupportFragmentManager();
                FragmentTransaction ft1 = fm1.beginTransaction();
                // Clearing works by replacing this fragment with a fresh instance, so every field
                // and view starts empty. Because the transaction is added to the back stack, Back
                // pops this replacement.
                ft1.replace(R.id.fragment_container, new GC_applyLime(), null).addToBackStack(null).commit();
                break;
            case R.id.submitBtn:
                checkInput();
                break;
        }
    }

    private void checkInput() {
        // Read once up front. Each branch that needs the area checks it for the empty string
        // before parsing it.
        String water_Area = waterArea.getText().toString();

        // Validation goes from the top of the form down and stops at the first missing input,
        // flagging that label and giving it focus.
        if (s_chunProyogTime.equals("")) {
            chunProyogTimeTV.setText("চুন প্রয়োগের সময় নির্বাচন করুন");
            chunProyogTimeTV.setTextColor(getActivity().getResources().
                    getColor(R.color.colorAccent));
            chunProyogTimeTV.setError("");
            chunProyogTimeTV.requestFocus();
        } else {
            if (s_chunProyogTime.equals("gherProstuti")) {

                if (s_chunType.equals("")) {
                    chunTypeTV.setText("চুনের ধরণ নির্বাচন করুন");
                    chunTypeTV.setTextColor(getActivity().getResources().
                            getColor(R.color.colorAccent));
                    chunTypeTV.setError("");
                    chunTypeTV.requestFocus();
                } else {
                    // On gherProstuti, a doloChun selection cannot reach here because its button
                    // is hidden. An empty type is caught just above.
                    if (s_chunType.equals("poraChun")) {
                        if (s_matirPH.equals("")) {
                            matirPHTV.setText("মাটির পিএইচ নির্বাচন করুন");
                            matirPHTV.setTextColor(getActivity().getResources().
                                    getColor(R.color.colorAccent));
                            matirPHTV.setError("");
                            matirPHTV.requestFocus();
                        } else {
                            if (s_matirPH.equals("matirPHless6")) {
                                // The area is only required after the pH choice, so the user is
                                // asked for inputs in form order.
                                if (water_Area.equals("")) {
                                    waterArea.setError("জলায়তন দিন");
                                    waterArea.requestFocus();
                                } else {
                                    try {
                                        // Text that Double.valueOf cannot parse throws
                                        // NumberFormatException. The catch below turns it into a
                                        // toast, and resultTV stays unchanged.
                                        double ware_Area = Double.valueOf(water_Area);
                                        // The amount is twice the area. Example: an area of 10
                                        // gives 20.0, shown as "২০.০".
                                        double chunAmount = ware_Area * 2;
                                        String b_chunAmount = banglaDigit(chunAmount);
                                        String b_water_Area = banglaDigit(ware_Area);
                                        // resultTV and the popup get the same text. popupResult
                                        // joins head + area + second + amount + tail, and this
                                        // line builds the same string directly.
                                        resultTV.setText("জলায়তন " + b_water_Area +
                                                " শতক এবং মাটির পিএইচ ৬ এর কম হলে পোড়াচুন প্রয়োগের পরিমাণঃ"
                                                + "\n\n" + b_chunAmount + " কেজি");
                                        resultTV.setVisibility(View.VISIBLE);
                                        resultTV.requestFocus();
                                        popupResult("জলায়তন ", " শতক এবং মাটির পিএইচ ৬ এর কম হলে পোড়াচুন প্রয়োগের পরিমাণঃ" + "\n\n", " কেজি", b_water_Area, b_chunAmount);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else if (s_matirPH.equals("matirPHmore6")) {
                                if (water_Area.equals("")) {
                                    waterArea.setError("জলায়তন দিন");
                                    waterArea.requestFocus();
                                } else {
                                    try {
                                        double ware_Area = Double.valueOf(water_Area);
                                        // Here the amount equals the area. Example: an area of 10
                                        // gives 10.0, shown as "১০.০".
                                        double chunAmount = ware_Area;
                                        String b_chunAmount = banglaDigit(chunAmount);
                                        String b_water_Area = banglaDigit(ware_Area);
                                        resultTV.setText("জলায়তন " + b_water_Area +
                                                " শতক এবং মাটির পিএইচ ৬ বা এর বেশি হলে পোড়াচুন প্রয়োগের পরিমাণঃ"
                                                + "\n\n" + b_chunAmount + " কেজি");
                                        resultTV.setVisibility(View.VISIBLE);
                                        resultTV.requestFocus();
                                        popupResult("জলায়তন ", " শতক এবং মাটির পিএইচ ৬ বা এর বেশি হলে পোড়াচুন প্রয়োগের পরিমাণঃ" + "\n\n", " কেজি", b_water_Area, b_chunAmount);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else if (s_chunType.equals("krishiChun")) {
                        if (water_Area.equals("")) {
                            waterArea.setError("জলায়তন দিন");
                            waterArea.requestFocus();
                        } else {
                            try {
                                double ware_Area = Double.valueOf(water_Area);
                                // For gherProstuti with krishiChun the amount also equals the
                                // area, and no pH is read.
                                double chunAmount = ware_Area;
                                String b_chunAmount = banglaDigit(chunAmount);
                                String b_water_Area = banglaDigit(ware_Area);
                                resultTV.setText("জলায়তন " + b_water_Area +
                                        " শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ"
                                        + "\n\n" + b_chunAmount + " কেজি");
                                resultTV.setVisibility(View.VISIBLE);
                                resultTV.requestFocus();
                                popupResult("জলায়তন ", " শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ" + "\n\n", " কেজি", b_water_Area, b_chunAmount);
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (s_chunProyogTime.equals("chasKalin")) {
                if (s_chunType.equals("")) {
                    chunTypeTV.setText("চুনের ধরণ নির্বাচন করুন");
                    chunTypeTV.setTextColor(getActivity().getResources().
                            getColor(R.color.colorAccent));
                    chunTypeTV.setError("");
                    chunTypeTV.requestFocus();
                } else {
                    if (s_chunType.equals("poraChun")) {
                        // The area must be non-empty on this path even though it is never parsed.
                        // Any non-empty text leads to the fixed message.
                        if (water_Area.equals("")) {
                            waterArea.setError("জলায়তন দিন");
                            waterArea.requestFocus();
                        } else {
                            resultTV.setText("চাষকালীন সময়ে বিশেষজ্ঞদের পরামর্শ ছাড়া পোড়াচুন ব্যবহার করা যাবেনা \n\n");
                            resultTV.setVisibility(View.VISIBLE);
                            resultTV.requestFocus();
                            // Only head is non-empty, so the popup shows this message by itself.
                            popupResult("চাষকালীন সময়ে বিশেষজ্ঞদের পরামর্শ ছাড়া পোড়াচুন ব্যবহার করা যাবেনা \n\n", "", "", "", "");
                        }
                    } else if (s_chunType.equals("krishiChun")) {
                        // waterPH is read only for chasKalin with krishiChun, which is the one
                        // case in which the chunType listener leaves that group visible.
                        if (s_waterPH.equals("")) {
                            waterPHTV.setText("পানির পিএইচ নির্বাচন করুন");
                            waterPHTV.setTextColor(getActivity().getResources().
                                    getColor(R.color.colorAccent));
                            waterPHTV.setError("");
                            waterPHTV.requestFocus();
                        } else {
                            if (s_waterPH.equals("waterPH7to75")) {
                                if (water_Area.equals("")) {
                                    waterArea.setError("জলায়তন দিন");
                                    waterArea.requestFocus();
                                } else {
                                    try {
                                        double ware_Area = Double.valueOf(water_Area);
                                        // Area times 300, divided by 1000. Example: an area of 10
                                        // gives 3000 / 1000 = 3.0, shown as "৩.০".
                                        double chunAmount1 = (ware_Area * 300) / 1000;
                                        String b_chunAmount = banglaDigit(chunAmount1);
                                        String b_water_Area = banglaDigit(ware_Area);
                                        resultTV.setText("জলায়তন " + b_water_Area +
                                                " শতক এবং পানির পিএইচ ৭ - ৭.৫ হলে কৃষিচুন প্রয়োগের পরিমাণঃ"
                                                + "\n\n" + b_chunAmount + " কেজি" +
                                                "\n\n নোট: প্রতি ১৫ দিন অন্তরঅন্তর পিএইচ দেখে কৃষিচুন প্রয়োগ করতে হবে। এছাড়া টানা কয়েকদিন বৃষ্টির পরে রৌদ্রজ্জ্বোল দিনে কৃষিচুন প্রয়োগ করতে হবে। ");
                                        resultTV.setVisibility(View.VISIBLE);
                                        resultTV.requestFocus();
                                        popupResult("জলায়তন ", " শতক এবং পানির পিএইচ ৭ - ৭.৫ হলে কৃষিচুন প্রয়োগের পরিমাণঃ" + "\n\n", " কেজি" +
                                                "\n\n নোট: প্রতি ১৫ দিন অন্তরঅন্তর পিএইচ দেখে কৃষিচুন প্রয়োগ করতে হবে। এছাড়া টানা কয়েকদিন বৃষ্টির পরে রৌদ্রজ্জ্বোল দিনে কৃষিচুন প্রয়োগ করতে হবে। ", b_water_Area, b_chunAmount);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else if (s_waterPH.equals("waterPH75to85")) {
                                if (water_Area.equals("")) {
                                    waterArea.setError("জলায়তন দিন");
                                    waterArea.requestFocus();
                                } else {
                                    try {
                                        double ware_Area = Double.valueOf(water_Area);
                                        // Area times 250, divided by 1000. Example: an area of 10
                                        // gives 2.5, shown as "২.৫".
                                        double chunAmount2 = (ware_Area * 250) / 1000;
                                        String b_chunAmount = banglaDigit(chunAmount2);
                                        String b_water_Area = banglaDigit(ware_Area);
                                        resultTV.setText("জলায়তন " + b_water_Area +
                                                " শতক এবং পানির পিএইচ ৭.৫ - ৮.৫  হলে কৃষিচুন প্রয়োগের পরিমাণঃ"
                                                + "\n\n" + b_chunAmount + " কেজি" +
                                                "\n\nনোট: প্রতি ১৫ দিন অন্তরঅন্তর পিএইচ দেখে কৃষিচুন প্রয়োগ করতে হবে। এছাড়া টানা কয়েকদিন বৃষ্টির পরে রৌদ্রজ্জ্বোল দিনে কৃষিচুন প্রয়োগ করতে হবে। ");
                                        resultTV.setVisibility(View.VISIBLE);
                                        resultTV.requestFocus();
                                        popupResult("জলায়তন ", " শতক এবং পানির পিএইচ ৭.৫ - ৮.৫  হলে কৃষিচুন প্রয়োগের পরিমাণঃ" + "\n\n", " কেজি" +
                                                "\n\nনোট: প্রতি ১৫ দিন অন্তরঅন্তর পিএইচ দেখে কৃষিচুন প্রয়োগ করতে হবে। এছাড়া টানা কয়েকদিন বৃষ্টির পরে রৌদ্রজ্জ্বোল দিনে কৃষিচুন প্রয়োগ করতে হবে। ", b_water_Area, b_chunAmount);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else if (s_chunType.equals("doloChun")) {
                        // doloChun is reachable only under chasKalin, and it uses one rate with no
                        // pH input.
                        if (water_Area.equals("")) {
                            waterArea.setError("জলায়তন দিন");
                            waterArea.requestFocus();
                        } else {
                            try {
                                double ware_Area = Double.valueOf(water_Area);
                                // Area times 200, divided by 1000. Example: an area of 10 gives
                                // 2.0, and an area of 25 gives 5.0.
                                double chunAmount1 = (ware_Area * 200) / 1000;
                                String b_chunAmount1 = banglaDigit(chunAmount1);
                                String b_water_Area = banglaDigit(ware_Area);
                                resultTV.setText("জলায়তন " + b_water_Area +
                                        " শতক হলে ডলোমাইট চুন প্রয়োগের পরিমাণঃ"
                                        + "\n\n" + b_chunAmount1 + " কেজি " +
                                        "\n\nনোটঃ মজুদের পর থেকে ১ম ৪৫ দিন পর্যন্ত ডেলোচুন প্রতি শতাংশে ২০০ গ্রাম হারে ১৫ দিন পর পর প্রয়োগ করতে হবে। " +
                                        "\n");
                                resultTV.setVisibility(View.VISIBLE);
                                resultTV.requestFocus();
                                popupResult("জলায়তন ", " শতক হলে ডলোমাইট চুন প্রয়োগের পরিমাণঃ" + "\n\n", " কেজি " +
                                        "\n\nনোটঃ মজুদের পর থেকে ১ম ৪৫ দিন পর্যন্ত ডেলোচুন প্রতি শতাংশে ২০০ গ্রাম হারে ১৫ দিন পর পর প্রয়োগ করতে হবে। " +
                                        "\n", b_water_Area, b_chunAmount1);
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "Error:\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Converts the plain form of the double (never the exponent form) into Bengali digits. Only
     * '0' to '9' and '.' are copied. Any other character, such as '-', is left out. Example: 2.5
     * gives "২.৫", and 20.0 gives "২০.০".
     */
    private String banglaDigit(double num) {
        // BigDecimal.valueOf goes through Double.toString, and toPlainString expands any exponent.
        // Example: 1.0E7 becomes "10000000" before the digits are mapped.
        String plain = BigDecimal.valueOf(num).toPlainString();
        char[] digits = plain.toCharArray();
        // The capacity equals the input length, since each character maps to at most one output
        // character.
        StringBuilder stringBuilder = new StringBuilder(digits.length);
        for (int i = 0; i < digits.length; i++) {
            // Characters matching no case, such as a sign, append nothing and are dropped from the
            // result.
            switch (digits[i]) {
                case '0':
                    stringBuilder.append("০");
                    break;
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
                case '.':
                    stringBuilder.append(".");
                    break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Shows the result text in a themed dialog. The message is head + one_Digit + second +
     * two_Digit + tail, so callers that pass empty strings get just the non-empty parts.
     */
    private void popupResult(String head, String second, String tail, String one_Digit, String two_Digit) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        // The dialog is shown before its views are looked up. Dialog.findViewById searches the
        // content set just above.
        dialog.show();

        LinearLayout dialogLayout = dialog.findViewById(R.id.popupBack);
        LinearLayout dialogView = dialog.findViewById(R.id.overbox);

        ImageView imageView = dialog.findViewById(R.id.logouticon);
        TextView textView = dialog.findViewById(R.id.resultTV);
        FButton button = dialog.findViewById(R.id.closeBtn);

        // The argument order matters: the area sits between head and second, and the amount sits
        // between second and tail.
        textView.setText(head + one_Digit + second + two_Digit + tail);

        // These are the fragment's shared Animation instances, so fromSmall is also the one
        // already started on menus in onCreateView.
        imageView.startAnimation(forJump);
        // The alpha is set to fully opaque before each animation starts.
        dialogView.setAlpha(1.0f);
        dialogView.startAnimation(fromNothing);
        dialogLayout.setAlpha(1.0f);
        dialogLayout.startAnimation(fromSmall);

        // The close button dismisses the dialog. Nothing else is torn down, and resultTV keeps the
        // same text.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A tap on the inner box dismisses the dialog too, giving a second way to close it besides
        // the button.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
