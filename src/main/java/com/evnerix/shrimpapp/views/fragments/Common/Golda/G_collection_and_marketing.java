/*
 * Shows the golda collection-and-marketing page: two sections whose bodies open and close when
 * their headers are tapped, and a previous / home / next button bar. onCreateView inflates the
 * layout and recolours the host activity's action bar and status bar. It then calls initiateId so
 * the header listeners are in place before the view is returned. Header taps reach onClick, which
 * picks the matching body layout and passes it to setLayVisibility. Previous and home replace the
 * fragment in the shared container and push a back-stack entry; next only shows a toast.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class G_collection_and_marketing extends Fragment implements View.OnClickListener {

    /**
     * l1 and l2 are the collapsible bodies under headers t1 and t2; they stay null until
     * initiateId runs, so onClick depends on that call having happened.
     */
    private LinearLayout l1;
    private LinearLayout l2;
    Animation fromSmall, fromNothing, forJump;
    LinearLayout menus;
    private Button previousPage, nextPage;
    private ImageView mainPage;

    private TextView t1, t2;

    /**
     * Must run after inflation, because it looks views up in the inflated tree. Registering this
     * fragment as listener sends header taps to the onClick below rather than to an anonymous
     * listener.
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
        // Only the two header ids are handled; any other view that uses this listener falls
        // through the switch and nothing changes.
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
     * Only VISIBLE counts as open, so a body that starts INVISIBLE becomes VISIBLE on the first
     * tap. GONE, unlike INVISIBLE, also removes the body's space, so the sections below move up.
     */
    private void setLayVisibility(LinearLayout layout) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

    }
    public G_collection_and_marketing() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The animations are loaded again each time the view is created; on this page only
        // fromSmall is started, on the menus container.
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        View view = inflater.inflate(R.layout.fragment_g_collection_and_marketing, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("আহরণ ও বাজারজাতকরণ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }
        //<-----set title and actionBar----->
        initiateId(view);
        menus = view.findViewById(R.id.menus);
        // The menu animates each time onCreateView runs, including when the page is rebuilt after
        // Back pops a later page.
        menus.startAnimation(fromSmall);
        previousPage = view.findViewById(R.id.previousPage);
        mainPage = view.findViewById(R.id.mainPage);
        nextPage = view.findViewById(R.id.nextPage);

        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new main fragment replaces whatever is in fragment_container, and the
                // transaction is recorded, so Back returns to this page instead of leaving it.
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
                                                // The previous page in the sequence is the general
                                                // problem and disease fragment, opened with the same
                                                // replace-and-push pattern.
                                                getActivity().getSupportFragmentManager()
                                                        .beginTransaction()
                                                        .replace(R.id.fragment_container, new G_general_problem_and_disease(), null)
                                                        .addToBackStack(null)
                                                        .commit();
                                            }
                                        }
        );
        nextPage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                    // This page has no successor, so next shows a short toast instead of
                    // navigating.
                    Toast.makeText(getActivity(), "আর পাতা নেই", Toast.LENGTH_SHORT).show();
                                        }
                                    }
        );
        return view;
    }

}
