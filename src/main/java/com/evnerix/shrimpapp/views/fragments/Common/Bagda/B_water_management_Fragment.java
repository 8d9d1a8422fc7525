/*
 * Shows one themed page of the Bagda guide. When its view is created, the action bar gets the page
 * title and bagdaColor, and the status bar gets the same colour. The menus view is animated in,
 * and the three buttons are wired. Each button replaces the page in fragment_container and adds
 * the transaction to the back stack, so every move forward or backward can be undone with Back.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

/**
 * A page of the Bagda guide. Its text is not in the project, so it has no sections.
 * The main page button opens the guide's menu; previous opens B_bio_securityFragment and next opens B_pona_reservesFragment.
 */
public class B_water_management_Fragment extends Fragment {

    /**
     * This is the view that receives the from_small animation on each view creation.
     */
    LinearLayout menus;
    Animation from_small, from_nothing, for_jumping;

    private ImageView mainPage;
    private Button previousPage, nextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init animations
        from_small = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        from_nothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        for_jumping = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);


        // The inflated view is returned unattached, and the fragment manager places it in
        // container.
        View view = inflater.inflate(R.layout.fragment_b_water_management_, container, false);

        //Set Action bar title
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("পানি ব্যবস্থাপনা");
        //set background of action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));

        //set background of status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor is called only from API 21. On earlier versions the status bar
            // keeps its colour.
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }


        menus = view.findViewById(R.id.menus);
        // The animation replays whenever the view is rebuilt, for example after Back returns to
        // this page.
        menus.startAnimation(from_small);
        previousPage=view.findViewById(R.id.previousPage);
        mainPage=view.findViewById(R.id.mainPage);
        nextPage=view.findViewById(R.id.nextPage);


        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap stacks a new BagdaMainFragment rather than returning to an earlier
                // instance.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BagdaMainFragment(), null).addToBackStack(null).commit();
            }
        });
        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous opens B_bio_securityFragment as a new entry, not as a pop. Back from
                // there comes back to this page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new B_bio_securityFragment(), null).addToBackStack(null).commit();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next pushes B_pona_reservesFragment. Four taps of next from here reach
                // B_disease_and_health_managementFragment with four entries stacked.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new B_pona_reservesFragment(), null).addToBackStack(null).commit();
            }
        });

        return view;
    }


}
