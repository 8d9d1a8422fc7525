/*
 * Offers a menu of golda input calculators. onCreateView inflates the layout, recolours the action
 * bar and status bar, animates the menu and registers this fragment as the listener for seven
 * tiles. onClick tells the tiles apart by view id. Five tiles replace the content of
 * fragment_container with a new calculator fragment and add a back-stack entry. The other two call
 * popupMessage, which shows a dialog with fixed text and does no calculation. The dialog starts
 * the fragment's Animation fields, so it depends on state set in onCreateView.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Golda;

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
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_PonaReserve;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyFood;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyLime;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyPrebiotic;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyRotanon;

import info.hoang8f.widget.FButton;

/**
 * A simple {@link Fragment} subclass.
 */
public class G_equipment_calculation extends Fragment implements View.OnClickListener {

    /**
     * fromNothing and forJump are loaded here but used only by the result popup in popupMessage.
     */
    Animation fromSmall, fromNothing, forJump;
    /**
     * menus is the container animated on entry. The seven tile fields are bound once in
     * onCreateView and are used only as click targets.
     */
    LinearLayout menus;
    LinearLayout applyRotanon, applyFood, applyLime, applyMineral, applyPrebiotic, applyProbiotic,
            pona_reserves;

    public G_equipment_calculation() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The animations must be loaded before popupMessage can run, because it starts them on
        // the dialog views.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_g_equipment_calculation, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("গলদা উপকরণের হিসাব-নিকাশ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // The status bar can only be recoloured from API 21 on; older devices keep their default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }
        //<-----set title and actionBar----->

        menus = view.findViewById(R.id.menus);
        // This same fromSmall instance is also started on the popup's background view in
        // popupMessage.
        menus.startAnimation(fromSmall);
        applyRotanon = view.findViewById(R.id.applyRotanon);
        applyFood = view.findViewById(R.id.applyFood);
        applyLime = view.findViewById(R.id.applyLime);
        applyPrebiotic = view.findViewById(R.id.applyPrebiotic);
        applyProbiotic = view.findViewById(R.id.applyProbiotic);
        applyMineral = view.findViewById(R.id.applyMineral);
        pona_reserves = view.findViewById(R.id.pona_reserves);
        // All seven tiles share one listener object, this fragment, so adding a tile needs both a
        // registration here and a case in onClick.
        applyRotanon.setOnClickListener(this);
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
        // Each navigation branch builds a new calculator fragment, so no calculator state carries
        // over between visits from this menu.
        switch (v.getId()) {
            case R.id.applyRotanon:
                // replace removes this menu from fragment_container, and addToBackStack(null)
                // records the change, so Back restores the menu.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyRotanon(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.applyFood:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyFood(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.applyLime:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyLime(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.applyPrebiotic:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new GC_applyPrebiotic(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.applyProbiotic:
                // The same popup is used for both the probiotic and the mineral tiles. Only the
                // text passed in differs.
                popupMessage("\u09aa\u09cd\u09b0\u09ac\u09be\u09df\u09cb\u099f\u09bf\u0995 \u09b8\u0982\u09b6\u09cd\u09b2\u09bf\u09b7\u09cd\u099f \u0995\u09cb\u09ae\u09cd\u09aa\u09be\u09a8\u09c0\u09b0 \u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09ae\u09be\u09a4\u09cd\u09b0\u09be \u0985\u09a8\u09c1\u09b8\u09be\u09b0\u09c7 \u09e7\u09e6-\u09e7\u09eb \u09a6\u09bf\u09a8 \u0985\u09a8\u09cd\u09a4\u09b0\u0985\u09a8\u09cd\u09a4\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\n");
                break;
            case R.id.applyMineral:
                // Mineral uses the same popup with only fixed text; there is no calculator
                // fragment for it.
                popupMessage("\u09ae\u09bf\u09a8\u09be\u09b0\u09c7\u09b2 \u09b8\u0982\u09b6\u09cd\u09b2\u09bf\u09b7\u09cd\u099f \u0995\u09cb\u09ae\u09cd\u09aa\u09be\u09a8\u09c0\u09b0 \u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09ae\u09be\u09a4\u09cd\u09b0\u09be \u0985\u09a8\u09c1\u09b8\u09be\u09b0\u09c7 \u09aa\u09cd\u09b0\u09df\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\n");
                break;
            // The pona reserve calculator is opened with the same replace-and-push pattern as the
            // other four calculators.
            case R.id.pona_reserves:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new GC_PonaReserve(), null)
                        .addToBackStack(null)
                        .commit();
                break;
                // Ids without a case are ignored.
                default:
                    break;
        }
    }

    /**
     * Builds and shows a modal dialog with the shared calculator-result layout and puts result
     * into its text view. The views are looked up on the dialog rather than on the fragment's view
     * because they belong to the dialog's layout. The dialog is kept only in local variables, so
     * each call makes a separate dialog.
     */
    private void popupMessage(String result) {
        final Dialog dialog =new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_calculator_result);
        dialog.show();

        LinearLayout overbox;
        LinearLayout popupBack;
        ImageView logoutIcon;
        TextView resultTV;
        FButton closeBtn;
        popupBack = dialog.findViewById(R.id.popupBack);
        overbox = dialog.findViewById(R.id.overbox);
        logoutIcon = dialog.findViewById(R.id.logouticon);
        resultTV = dialog.findViewById(R.id.resultTV);
        closeBtn = dialog.findViewById(R.id.closeBtn);

        // The text is shown exactly as passed, including the trailing newline both callers add.
        resultTV.setText(result);
        logoutIcon.startAnimation(forJump);
        // Alpha is set to 1 before the animation starts, so the box is drawn opaque even if the
        // layout gives it a lower starting alpha; popupBack gets the same treatment.
        overbox.setAlpha(1);
        overbox.startAnimation(fromNothing);

        popupBack.setAlpha(1);
        popupBack.startAnimation(fromSmall);

        // Both the close button and a tap on overbox dismiss the dialog; nothing is returned to
        // the fragment.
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
