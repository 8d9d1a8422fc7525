/*
 * Shows the golda juvenile-stocking page: two sections that expand and collapse from their
 * headers, plus previous, home and next buttons. onCreateView inflates the layout, recolours the
 * action bar and status bar, wires the headers through initiateId and then wires the navigation
 * buttons. Header taps go to onClick, which toggles the matching body through setLayVisibility.
 * The buttons lead to G_mojut_hger_pukur_ready, GoldaMainFragment and G_food_management. Each one
 * replaces the content of fragment_container and adds a back-stack entry, so Back walks the pages
 * in the order they were opened.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class G_juvenile_reserves extends Fragment implements View.OnClickListener{

    /**
     * l1 and l2 are the bodies toggled by t1 and t2. They are null until initiateId has run inside
     * onCreateView.
     */
    private LinearLayout l1;
    private LinearLayout l2;
    Animation fromSmall, fromNothing, forJump;
    LinearLayout menus;
    private Button previousPage, nextPage;
    private ImageView mainPage;

    private TextView t1, t2;

    /**
     * The lookups only work on the freshly inflated view. The listener registration ties the
     * headers to onClick in this class.
     */
    private void initiateId(View view) {

        t1 = view.findViewById(R.id.t1);
        t2 = view.findViewById(R.id.t2);

        l1 = view.findViewById(R.id.l1);
        l2 = view.findViewById(R.id.l2);

        t1.setOnClickListener(this);
        t2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the two header ids have cases; taps on any other view using this listener do
        // nothing.
        switch (v.getId()) {
            case R.id.t1:
                setLayVisibility(l1);
                break;
            case R.id.t2:
                setLayVisibility(l2);
                break;
        }
    }

    /**
     * An INVISIBLE body is treated as closed and becomes VISIBLE on the first tap; GONE frees the
     * body's space so the content below it moves up.
     */
    private void setLayVisibility(LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

    }
    public G_juvenile_reserves() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only fromSmall is started on this page, on menus; the animations are reloaded whenever
        // the view is rebuilt.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        View view = inflater.inflate(R.layout.fragment_g_juvenile_reserves, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("জুভেনাইল মজুদকরণ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // The status bar colour call is limited to API 21 and later, where setStatusBarColor is
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }
        //<-----set title and actionBar----->
        initiateId(view);
        menus = view.findViewById(R.id.menus);
        // Runs again whenever Back restores this page, because the view is created again.
        menus.startAnimation(fromSmall);
        previousPage = view.findViewById(R.id.previousPage);
        mainPage = view.findViewById(R.id.mainPage);
        nextPage = view.findViewById(R.id.nextPage);

        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the section menu and still records a back-stack entry, so Back
                // from the menu returns here.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new GoldaMainFragment(), null)
                        .addToBackStack(null)
                        .commit();
            }
        });
        previousPage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The previous topic is the pond-preparation
                                                // fragment, the tile listed just before juvenile
                                                // stocking in the main menu.
                                                getActivity().getSupportFragmentManager()
                                                        .beginTransaction()
                                                        .replace(R.id.fragment_container, new G_mojut_hger_pukur_ready(), null)
                                                        .addToBackStack(null)
                                                        .commit();
                                            }
                                        }
        );
        nextPage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The next topic is food management, the tile that
                                            // follows juvenile stocking in the main menu's order.
                                            getActivity().getSupportFragmentManager()
                                                    .beginTransaction()
                                                    .replace(R.id.fragment_container, new G_food_management(), null)
                                                    .addToBackStack(null)
                                                    .commit();
                                        }
                                    }
        );
        return view;
    }

}
