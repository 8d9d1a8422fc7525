/*
 * Shows one help page made of nine collapsible sections. Each header TextView toggles the
 * visibility of its paired LinearLayout through the shared onClick and setLayVisibility.
 * onCreateView loads animations, inflates the layout, recolors the action bar and status bar,
 * calls initiateId, and then wires three navigation controls. mainPage and nextPage each swap the
 * fragment container's contents to a new BagdaMainFragment or B_bio_securityFragment and push a
 * back-stack entry, so Back returns here. previousPage only shows a toast.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Bagda;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

public class B_selectPlaceAndPondFragment extends Fragment implements View.OnClickListener{

    /**
     * These animations are reloaded every time onCreateView runs; this class starts only
     * fromSmall.
     */
    Animation fromSmall, fromNothing, forJump;
    LinearLayout menus;
    private Button previousPage, nextPage;
    private ImageView mainPage;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_b_select_place_and_pond, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("স্থান নির্বাচন ও ঘের প্রস্তুতি");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));
        // Window.setStatusBarColor exists only from API 21, so on older devices the status bar
        // keeps its default color while the action bar is still recolored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }

        // Must run before any header can be tapped, because it fills the tv/lay fields that
        // onClick and setLayVisibility read.
        initiateId(view);

        menus = view.findViewById(R.id.menus);
        // Only the menus container gets the entry animation; the section layouts appear without
        // one.
        menus.startAnimation(fromSmall);

        previousPage = view.findViewById(R.id.previousPage);
        mainPage = view.findViewById(R.id.mainPage);
        nextPage = view.findViewById(R.id.nextPage);
        // Home and Next use their own anonymous listeners, so their taps never reach the
        // fragment-level onClick switch.
        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace plus addToBackStack(null) lets Back pop this transaction and rebuild the
                // previous fragment's view; every tap creates a new instance and a new stack
                // entry.
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fragment_container, new BagdaMainFragment(), null).addToBackStack(null).commit();

            }
        });

        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no earlier page, so this button only shows a short toast and leaves the
                // back stack unchanged.
                Toast.makeText(getActivity(), "আর পাতা নেই", Toast.LENGTH_SHORT).show();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fragment_container, new B_bio_securityFragment(), null).addToBackStack(null).commit();

            }
        });
        return view;
    }

    /**
     * Looks up nine headers and nine content layouts and registers this fragment as the click
     * listener for the headers only; each section's starting visibility comes from the layout XML.
     */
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


    /**
     * Each tvX header pairs with the layX layout of the same suffix; that pairing is fixed only by
     * the switch in onClick.
     */
    private TextView tvPlaceSelect1, tvPondStep1, tvPondSide1, tvPondHeight1, tvPondKada1,
            tvPondChun1, tvPondBlueNet1, tvPondRopeLine1, tvPondFoodCheck1 ;
    private LinearLayout layPlaceSelect1, layPondStep1, layPondSide1, layPondHeight1, layPondKada1,
            layPondChun1, layPondBlueNet1, layPondRopeLine1, layPondFoodCheck1;

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no effect.
        switch (view.getId()){
            case R.id.tvPlaceSelect1:     setLayVisibility(layPlaceSelect1); break;
            case R.id.tvPondStep1:        setLayVisibility(layPondStep1); break;
            case R.id.tvPondSide1:        setLayVisibility(layPondSide1); break;
            case R.id.tvPondHeight1:      setLayVisibility(layPondHeight1); break;
            case R.id.tvPondKada1:        setLayVisibility(layPondKada1); break;
            case R.id.tvPondChun1:        setLayVisibility(layPondChun1); break;
            case R.id.tvPondBlueNet1:     setLayVisibility(layPondBlueNet1); break;
            case R.id.tvPondRopeLine1:    setLayVisibility(layPondRopeLine1); break;
            case R.id.tvPondFoodCheck1:   setLayVisibility(layPondFoodCheck1); break;
        }
    }

    /**
     * Views that are VISIBLE become GONE, and any other state, GONE or INVISIBLE, becomes VISIBLE.
     * For example, tapping tvPondChun1 twice shows and then hides layPondChun1. GONE frees the
     * section's space, so the sections below move up.
     */
    private void setLayVisibility(LinearLayout lay){
        if(lay.getVisibility()==View.VISIBLE){lay.setVisibility(View.GONE);}
        else {lay.setVisibility(View.VISIBLE);}
    }
}
