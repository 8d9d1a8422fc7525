/*
 * Shows a menu of seven tiles for input calculations. One onClick handles every tile. Five of them
 * open a calculator fragment in fragment_container and add it to the back stack. The probiotic and
 * mineral tiles calculate nothing and instead show a fixed message in a popup dialog. onCreateView
 * loads the three animations before any listener is registered, so they are ready when
 * popupMessage uses them.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Bagda;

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

import info.hoang8f.widget.FButton;

public class B_equipment_calculationFragment extends Fragment implements View.OnClickListener {

    /**
     * All seven tiles register this fragment as their listener and are told apart by view id in
     * onClick.
     */
    LinearLayout applyBleaching, applyFood, applyLime, applyPrebiotic, applyProbiotic, applyMineral, pona_reserves;
    LinearLayout menus;
    /**
     * popupMessage reads these fields, so they must be loaded before a tile can be tapped;
     * onCreateView loads them first. from_small is started both on menus and on the dialog
     * background.
     */
    Animation from_small, from_nothing, for_jumping;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init animations
        from_small = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        from_nothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        for_jumping = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        View view = inflater.inflate(R.layout.fragment_b_equipment_calculation, container, false);

        //Set Action bar title
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("বাগদা উপকরণের হিসাব-নিকাশ");
        //set background of action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));

        //set background of status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar colouring is limited to API 21 and above, where Window.setStatusBarColor
            // exists.
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }


        menus = view.findViewById(R.id.menus);
        menus.startAnimation(from_small);
        applyBleaching = view.findViewById(R.id.applyBleaching);
        applyFood = view.findViewById(R.id.applyFood);
        applyLime = view.findViewById(R.id.applyLime);
        applyPrebiotic = view.findViewById(R.id.applyPrebiotic);
        applyProbiotic = view.findViewById(R.id.applyProbiotic);
        applyMineral = view.findViewById(R.id.applyMineral);
        pona_reserves = view.findViewById(R.id.pona_reserves);


        // Registering the fragment itself, not one anonymous listener per tile, sends every tap
        // through the single switch in onClick.
        applyBleaching.setOnClickListener(this);
        applyFood.setOnClickListener(this);
        applyLime.setOnClickListener(this);
        applyPrebiotic.setOnClickListener(this);
        applyProbiotic.setOnClickListener(this);
        applyMineral.setOnClickListener(this);
        pona_reserves.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps on an id with no matching case do nothing.
        switch (v.getId()) {
            case R.id.applyBleaching:
                // Each calculator tile builds a new fragment instance and adds a back stack entry,
                // so Back returns to this menu.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BC_applyBleaching(), null).addToBackStack(null).commit();
                break;
            case R.id.applyFood:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BC_applyFood(), null).addToBackStack(null).commit();
                break;
            case R.id.applyLime:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BC_applyLime(), null).addToBackStack(null).commit();
                break;
            case R.id.applyPrebiotic:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BC_applyPrebiotic(), null).addToBackStack(null).commit();
                break;
            case R.id.applyProbiotic:
                // The probiotic tile opens no calculator; it shows this fixed text in a popup.
                popupMessage("" +
                        "\u09aa\u09cd\u09b0\u09ac\u09be\u09df\u09cb\u099f\u09bf\u0995 \u09b8\u0982\u09b6\u09cd\u09b2\u09bf\u09b7\u09cd\u099f \u0995\u09cb\u09ae\u09cd\u09aa\u09be\u09a8\u09c0\u09b0 \u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09ae\u09be\u09a4\u09cd\u09b0\u09be \u0985\u09a8\u09c1\u09b8\u09be\u09b0\u09c7 \u09e7\u09e6-\u09e7\u09eb \u09a6\u09bf\u09a8 \u0985\u09a8\u09cd\u09a4\u09b0\u0985\u09a8\u09cd\u09a4\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\n");
                break;
            case R.id.applyMineral:
                // The mineral tile does the same, with its own fixed text, through the same popup.
                popupMessage("" +
                        "\u09ae\u09bf\u09a8\u09be\u09b0\u09c7\u09b2 \u09b8\u0982\u09b6\u09cd\u09b2\u09bf\u09b7\u09cd\u099f \u0995\u09cb\u09ae\u09cd\u09aa\u09be\u09a8\u09c0\u09b0 \u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09ae\u09be\u09a4\u09cd\u09b0\u09be \u0985\u09a8\u09c1\u09b8\u09be\u09b0\u09c7 \u09aa\u09cd\u09b0\u09df\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\n");
                break;
            case R.id.pona_reserves:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BC_PonaReserve(), null).addToBackStack(null).commit();
                break;
        }
    }

    /**
     * Builds a dialog from the shared calculator result layout and puts the given text into
     * resultTV; it serves both the probiotic and mineral entries.
     */
    private void popupMessage(String message) {
        // show() runs before the view lookups below; the lookups still work because setContentView
        // has already inflated the layout into the dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();

        final LinearLayout back = dialog.findViewById(R.id.popupBack);
        final LinearLayout overbox = dialog.findViewById(R.id.overbox);
        final ImageView logouticon = dialog.findViewById(R.id.logouticon);
        final TextView resultTV = dialog.findViewById(R.id.resultTV);
        final FButton closeBtn = dialog.findViewById(R.id.closeBtn);


        // Only the text changes for each call; the rest of the popup layout is the same for both
        // callers.
        resultTV.setText(message);


        // These Animation objects are fields loaded in onCreateView, so a popup reuses the same
        // instances as earlier popups and as menus.
        logouticon.startAnimation(for_jumping);
        // Alpha is forced to 1 on overbox and back before their animations start, whatever alpha
        // the layout gives them.
        overbox.setAlpha(1);
        overbox.startAnimation(from_nothing);
        back.setAlpha(1);
        back.startAnimation(from_small);
        // Both the close button and a tap on overbox dismiss the dialog; this method adds no other
        // way to close it.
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
