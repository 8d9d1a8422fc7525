/*
 * Shows the pond-preparation guide page, whose topics are collapsible sections. onCreateView
 * themes the action bar and status bar, calls initiateId to bind each of nine header texts to its
 * matching hidden or shown layout, and wires three navigation controls. A header tap reaches
 * onClick, which picks that header's layout and hands it to setLayVisibility to toggle. The
 * main-page and next buttons replace the fragment container and push onto the back stack, while
 * the previous button stays on this fragment.
 */
package com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

public class GB_gherReady extends Fragment implements View.OnClickListener {
    LinearLayout menus;
    Animation fromSmall, fromNothing, forJump;
    private ImageView mainPage;
    private TextView tvPlaceSelect1, tvPondStep1, tvPondSide1, tvPondHeight1, tvPondKada1, tvPondChun1, tvPondBlueNet1, tvPondRopeLine1, tvPondFoodCheck1;
    /**
     * Each layout here pairs with the TextView of the same suffix above, and onClick relies on
     * that pairing.
     */
    private LinearLayout layPlaceSelect1, layPondStep1, layPondSide1, layPondHeight1, layPondKada1, layPondChun1, layPondBlueNet1, layPondRopeLine1, layPondFoodCheck1;
    private Button previousPage, nextPage;

    public GB_gherReady() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);

        View view = inflater.inflate(R.layout.fragment_gb_select_place_and_pond, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ঘের প্রস্তুতি");
        //for mobile purpose bar color set
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.golda_bagdaColor)));
        // setStatusBarColor exists only from API 21, so earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.golda_bagdaColor));
        }

        // Must run before any click can reach onClick, because it fills the fields onClick reads
        // and registers the header listeners.
        initiateId(view);

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        previousPage = view.findViewById(R.id.previousPage);
        mainPage = view.findViewById(R.id.mainPage);
        nextPage = view.findViewById(R.id.nextPage);

        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GoldaBagdaMainFragment(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });

        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous button does not navigate; it only shows a short toast and leaves
                // the back stack unchanged.
                Toast.makeText(getActivity(), "আর পাতা নেই", Toast.LENGTH_SHORT).show();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes forward to the water-management page; Back returns here because of
                // addToBackStack.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_Water_management(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        return view;
    }

    private void initiateId(View view) {
        tvPlaceSelect1 = view.findViewById(R.id.tvPlaceSelect1);
        tvPondStep1 = view.findViewById(R.id.tvPondStep1);
        tvPondSide1 = view.findViewById(R.id.tvPondSide1);
        tvPondHeight1 = view.findViewById(R.id.tvPondHeight1);
        tvPondKada1 = view.findViewById(R.id.tvPondKada1);
        tvPondChun1 = view.findViewById(R.id.tvPondChun1);
        tvPondBlueNet1 = view.findViewById(R.id.tvPondBlueNet1);
        tvPondRopeLine1 = view.findViewById(R.id.tvPondRopeLine1);
        tvPondFoodCheck1 = view.findViewById(R.id.tvPondFoodCheck1);

        layPlaceSelect1 = view.findViewById(R.id.layPlaceSelect1);
        layPondStep1 = view.findViewById(R.id.layPondStep1);
        layPondSide1 = view.findViewById(R.id.layPondSide1);
        layPondHeight1 = view.findViewById(R.id.layPondHeight1);
        layPondKada1 = view.findViewById(R.id.layPondKada1);
        layPondChun1 = view.findViewById(R.id.layPondChun1);
        layPondBlueNet1 = view.findViewById(R.id.layPondBlueNet1);
        layPondRopeLine1 = view.findViewById(R.id.layPondRopeLine1);
        layPondFoodCheck1 = view.findViewById(R.id.layPondFoodCheck1);

        // Headers route to this fragment's onClick, so a new section needs a listener here and a
        // case there.
        tvPlaceSelect1.setOnClickListener(this);
        tvPondStep1.setOnClickListener(this);
        tvPondSide1.setOnClickListener(this);
        tvPondHeight1.setOnClickListener(this);
        tvPondKada1.setOnClickListener(this);
        tvPondChun1.setOnClickListener(this);
        tvPondBlueNet1.setOnClickListener(this);
        tvPondRopeLine1.setOnClickListener(this);
        tvPondFoodCheck1.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Ids without a case are ignored, so only the nine headers toggle anything.
        switch (v.getId()) {
            case R.id.tvPlaceSelect1:
                setLayVisibility(layPlaceSelect1);
                break;

            case R.id.tvPondBlueNet1:
                setLayVisibility(layPondBlueNet1);
                break;

            case R.id.tvPondChun1:
                setLayVisibility(layPondChun1);
                break;

            case R.id.tvPondFoodCheck1:
                setLayVisibility(layPondFoodCheck1);
                break;

            case R.id.tvPondHeight1:
                setLayVisibility(layPondHeight1);
                break;

            case R.id.tvPondKada1:
                setLayVisibility(layPondKada1);
                break;

            case R.id.tvPondRopeLine1:
                setLayVisibility(layPondRopeLine1);
                break;

            case R.id.tvPondSide1:
                setLayVisibility(layPondSide1);
                break;

            case R.id.tvPondStep1:
                setLayVisibility(layPondStep1);
                break;

        }

    }

    /**
     * Toggles by current state: VISIBLE becomes GONE, and any other state, GONE or INVISIBLE,
     * becomes VISIBLE. GONE also frees the section's space, so the sections below move up.
     */
    private void setLayVisibility(LinearLayout lay) {
        if (lay.getVisibility() == View.VISIBLE) {
            lay.setVisibility(View.GONE);
        } else {
            lay.setVisibility(View.VISIBLE);
        }
    }

}
