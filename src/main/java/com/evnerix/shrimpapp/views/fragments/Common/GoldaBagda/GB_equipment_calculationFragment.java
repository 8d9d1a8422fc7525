/*
 * Shows a menu of shrimp-farming input calculators for the two shrimp kinds, one tile per
 * calculator. onCreateView loads the shared animations, themes the host's action bar and status
 * bar, and registers this fragment as the single click listener for all fourteen tiles. onClick
 * then dispatches on the clicked view's id. Most tiles open a calculator fragment in the
 * activity's container and push it on the back stack. The probiotic and mineral tiles instead call
 * popupMessage, which shows fixed text in a dialog animated with the same Animation objects loaded
 * in onCreateView.
 */
package com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_PonaReserve;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyBleaching;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyFood;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyLime;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyPrebiotic;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_PonaReserveAfterBagda;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyFood;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyLime;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyPrebiotic;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyRotanon;

import info.hoang8f.widget.FButton;

public class GB_equipment_calculationFragment extends Fragment implements View.OnClickListener {
    LinearLayout menus;
    /**
     * Loaded in onCreateView and reused by popupMessage, so a popup can only be shown after the
     * view has been created, which holds because only tiles of the created view can trigger it.
     */
    Animation fromSmall, fromNothing, forJump;
    /**
     * Tiles of the Golda section; each is only used to receive clicks routed to onClick.
     */
    LinearLayout applyRotanon, applyFoodGolda, pona_reservesGolda, applyLimeGolda,applyPrebioticGolda,applyProbioticGolda,applyMineralGolda;
    /**
     * Tiles of the Bagda section; applyProbiotic has no Bagda suffix, so its id
     * R.id.applyProbiotic is the one onClick must match.
     */
    LinearLayout applyFoodBagda, pona_reservesBagda, applyLimeBagda,applyPrebioticBagda,applyProbiotic,applyMineralBagda;
    LinearLayout applyBleaching;



    public GB_equipment_calculationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Animations are loaded per view creation, so recreating the view replaces the shared
        // instances the popup uses.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        View view = inflater.inflate(R.layout.fragment_gb_equipment_calculation, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("বাগদা-গলদা উপকরনের হিসাব-নিকাশ");
        //for mobile purpose bar color set
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.golda_bagdaColor)));
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour instead of failing on the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.golda_bagdaColor));
        }


        //--------Golda--------//
        menus = view.findViewById(R.id.menus);
        // Only the outer menus container animates; the tiles inside it appear with it.
        menus.startAnimation(fromSmall);
        applyRotanon = view.findViewById(R.id.applyRotanon);
        applyFoodGolda = view.findViewById(R.id.applyFoodGolda);
        applyLimeGolda = view.findViewById(R.id.applyLimeGolda);
        applyPrebioticGolda = view.findViewById(R.id.applyPrebioticGolda);
        applyProbioticGolda = view.findViewById(R.id.applyProbioticGolda);
        applyMineralGolda = view.findViewById(R.id.applyMineralGolda);
        pona_reservesGolda = view.findViewById(R.id.pona_reservesGolda);


        //--------Bagda--------//
        applyBleaching = view.findViewById(R.id.applyBleaching);
        applyFoodBagda = view.findViewById(R.id.applyFoodBagda);
        applyLimeBagda = view.findViewById(R.id.applyLimeBagda);
        applyPrebioticBagda = view.findViewById(R.id.applyPrebioticBagda);
        applyProbiotic = view.findViewById(R.id.applyProbiotic);
        applyMineralBagda = view.findViewById(R.id.applyMineralBagda);
        pona_reservesBagda = view.findViewById(R.id.pona_reservesBagda);


        //--------Golda--------//
        applyRotanon.setOnClickListener(this);
        applyFoodGolda.setOnClickListener(this);
        applyLimeGolda.setOnClickListener(this);
        applyPrebioticGolda.setOnClickListener(this);
        applyProbioticGolda.setOnClickListener(this);
        applyMineralGolda.setOnClickListener(this);
        pona_reservesGolda.setOnClickListener(this);


        //--------Bagda--------//
        applyBleaching.setOnClickListener(this);
        applyFoodBagda.setOnClickListener(this);
        applyLimeBagda.setOnClickListener(this);
        applyPrebioticBagda.setOnClickListener(this);
        applyProbiotic.setOnClickListener(this);
        applyMineralBagda.setOnClickListener(this);
        pona_reservesBagda.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch and do nothing.
        switch (v.getId()) {

            //--------Golda--------//

            case R.id.applyRotanon:
                // replace swaps out whatever is in fragment_container, and addToBackStack lets
                // Back return to this menu instead of leaving the activity; the same pattern
                // repeats for every navigating tile.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyRotanon(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyFoodGolda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyFood(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyLimeGolda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyLime(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyPrebioticGolda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyPrebiotic(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            // Probiotic and mineral tiles do not navigate: they only show a fixed message, and the
            // Golda and Bagda tiles pass identical text.
            case R.id.applyProbioticGolda:
                popupMessage("প্রবায়োটিক সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে ১০-১৫ দিন অন্তরঅন্তর প্রয়োগ করতে হবে\n");
                break;

            case R.id.applyMineralGolda:
                popupMessage("মিনারেল সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে প্রয়োগ করতে হবে\n");
                break;

            // The Golda pond-reserve tile opens GC_PonaReserveAfterBagda, while the Bagda one
            // below opens BC_PonaReserve.
            case R.id.pona_reservesGolda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GC_PonaReserveAfterBagda(), null)
                        .addToBackStack(null)
                        .commit();
                break;


            //--------Bagda--------//

            case R.id.applyBleaching:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_applyBleaching(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyFoodBagda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_applyFood(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyLimeBagda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_applyLime(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyPrebioticBagda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_applyPrebiotic(), null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.applyProbiotic:
                popupMessage("প্রবায়োটিক সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে ১০-১৫ দিন অন্তরঅন্তর প্রয়োগ করতে হবে\n");
                break;

            case R.id.applyMineralBagda:
                popupMessage("মিনারেল সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে প্রয়োগ করতে হবে\n");
                break;

            case R.id.pona_reservesBagda:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new BC_PonaReserve(), null)
                        .addToBackStack(null)
                        .commit();
                break;


        }
    }


    /**
     * This method shows any message in the popup_calculator_result dialog, for the probiotic and
     * the mineral tiles alike. A new Dialog is built on every call and is not kept after it
     * is dismissed.
     */
    private void popupMessage(String str) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        // The views are looked up after show(), from the dialog's own content, not from the
        // fragment's view.
        dialog.show();
        LinearLayout popupBack, overbox;
        popupBack = dialog.findViewById(R.id.popupBack);
        overbox = dialog.findViewById(R.id.overbox);
        ImageView logouticon;
        logouticon = dialog.findViewById(R.id.logouticon);

        TextView resultTV;
        resultTV = dialog.findViewById(R.id.resultTV);
        FButton closeBtn;
        closeBtn = dialog.findViewById(R.id.closeBtn);

        resultTV.setText(str);


        logouticon.startAnimation(forJump);
        // Alpha is forced to fully opaque before each animation starts, so the animated views are
        // not left at an alpha set in the layout.
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);
        popupBack.setAlpha(1);
        // fromSmall is the same instance that animated the menu, so starting it here also drives
        // this view.
        popupBack.startAnimation(fromSmall);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the outer overbox dismisses the dialog just like the close button, giving two
        // ways to close it.
        overbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
