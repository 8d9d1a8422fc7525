/*
 * Builds the first page of the Golda guide. On view creation it titles and colors the action bar
 * and status bar with goldaColor and animates the button row. It then connects the main page and
 * next buttons to fragment transactions that replace fragment_container and push onto the back
 * stack. The previous button only shows a short toast.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Golda;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

/**
 * A page of the Golda guide. Its text is not in the project, so it has no sections.
 * The main page button opens the guide's menu; it is the first page, so previous only shows a toast and next opens G_mojut_hger_pukur_ready.
 */
public class G_nursery_management extends Fragment {

    /**
     * Container for the navigation buttons, which receives the fromSmall entry animation.
     */
    LinearLayout menus;
    Animation fromSmall, fromNothing, forJump;
    private ImageView mainPage;
    private Button previousPage, nextPage;

    /**
     * Kept public and without arguments so the fragment manager can rebuild this page when the
     * activity is recreated.
     */
    public G_nursery_management() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Loaded on every view creation, so returning to this page with back replays the entry
        // animation.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        View view = inflater.inflate(R.layout.fragment_g_nursery_management, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("নার্সারি ব্যবস্থাপনা");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // setStatusBarColor is available only from API 21, so the version check guards it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }

        // The inflated layout must contain menus and the three button ids, because every lookup
        // result is used directly.
        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        previousPage = view.findViewById(R.id.previousPage);
        mainPage = view.findViewById(R.id.mainPage);
        nextPage = view.findViewById(R.id.nextPage);

        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main page button replaces this page with GoldaMainFragment and pushes the
                // change, so back returns to this first page.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GoldaMainFragment(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No transaction is made here, so the back stack and the visible page stay as they
                // are. A back press still pops whatever transaction opened this page.
                Toast.makeText(getActivity(), "আর পাতা নেই", Toast.LENGTH_SHORT).show();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the next page adds one back stack entry. Pressing back from there
                // restores this page with a freshly built view.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new G_mojut_hger_pukur_ready(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        return view;
    }

}
