/*
 * Builds one page of the Golda-Bagda guide. When its view is created, it writes a title into the
 * host's support action bar and colors it and, on API 21 and later, the status bar with
 * golda_bagdaColor. It then animates the button row in. The main page, previous and next buttons
 * each commit a replace of fragment_container with a new fragment and push it on the back stack,
 * so back retraces the taps one by one.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

/**
 * A page of the Golda-Bagda guide. Its text is not in the project, so it has no sections.
 * The main page button opens the guide's menu; previous opens GB_bagda_collection_marketingFragment and next opens GB_golda_nursery_pona_mojud.
 */
public class GB_bagda_collection_golda_chasFragment extends Fragment {

    /**
     * Holds the three navigation buttons, animated together through this one container.
     */
    LinearLayout menus;
    Animation fromSmall, fromNothing, forJump;
    private ImageView mainPage;
    private Button previousPage, nextPage;

    /**
     * Kept public with no arguments so the fragment manager can restore the page after the
     * activity is recreated.
     */
    public GB_bagda_collection_golda_chasFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These loads use getContext, which is available here because onCreateView runs only while
        // the fragment is attached.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        // attachToRoot is false because the fragment manager adds the returned view to
        // fragment_container itself.
        View view = inflater.inflate(R.layout.fragment_gb_bagda_collection_golda_chas, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("বাগদা আহরণের পর গলদা চাষ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.golda_bagdaColor)));
        // The version check guards setStatusBarColor, which exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.golda_bagdaColor));
        }

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        previousPage = view.findViewById(R.id.previousPage);
        mainPage = view.findViewById(R.id.mainPage);
        nextPage = view.findViewById(R.id.nextPage);

        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushing the menu on the back stack means back from the menu returns to this page
                // and not to the screen before it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GoldaBagdaMainFragment(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance of the previous page is built on each tap, so it starts in its
                // default state and sets its own title, colors and animation.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_bagda_collection_marketingFragment(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit schedules the replace on the main thread, so the next page appears after
                // this click handler has returned.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_golda_nursery_pona_mojud(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        return view;
    }

}
