/*
 * Shows a page of six collapsible sections and links it to the main, previous and next pages. Each
 * creation of the view sets the action bar title, colours the action bar and status bar, and plays
 * an entry animation on the menus block. initiateId fills the paired header and section fields and
 * registers this fragment as their click listener. onClick then maps the tapped header to its
 * section, and setLayVisibility flips that section between shown and hidden. The three navigation
 * controls replace the content of fragment_container with another fragment and add the change to
 * the back stack.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;

public class B_bio_securityFragment extends Fragment implements View.OnClickListener {

    LinearLayout menus;
    /**
     * These are loaded again on every onCreateView, so a recreated view gets new Animation
     * objects; menus plays from_small once the view is built.
     */
    Animation from_small, from_nothing, for_jumping;
    /**
     * Each header b2tN pairs by index with the section b2lN, so tapping b2t3 toggles b2l3; both
     * sets are filled in initiateId.
     */
    private TextView b2t1, b2t2, b2t3, b2t4, b2t5, b2t6;
    private LinearLayout b2l1, b2l2, b2l3, b2l4, b2l5, b2l6;

    private ImageView mainPage;
    private Button previousPage, nextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init animations
        from_small = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        from_nothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        for_jumping = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);




        View view = inflater.inflate(R.layout.fragment_b_bio_security, container, false);

        //Set Action bar title
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("জৈব-নিরাপত্তা");
        //set background of action bar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));

        //set background of status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default status bar colour.
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }

        //initiate ID
        initiateId(view);


        menus = view.findViewById(R.id.menus);
        // from_small is a field shared by this view; it is started once for each onCreateView.
        menus.startAnimation(from_small);
        previousPage=view.findViewById(R.id.previousPage);
        mainPage=view.findViewById(R.id.mainPage);
        nextPage=view.findViewById(R.id.nextPage);


        mainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new BagdaMainFragment, and addToBackStack(null) lets Back
                // return to this page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new BagdaMainFragment(), null).addToBackStack(null).commit();
            }
        });
        previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one step in the page sequence, to the place and pond selection page,
                // with a back stack entry.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new B_selectPlaceAndPondFragment(), null).addToBackStack(null).commit();
            }
        });
        nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward to the water management page in the same way.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new B_water_management_Fragment(), null).addToBackStack(null).commit();
            }
        });

        return view;
    }

    /**
     * Finds the six headers and six sections in the inflated view and makes this fragment the
     * click listener of each header. The sections themselves get no listener.
     */
    private void initiateId(View view) {
        b2t1=view.findViewById(R.id.b2t1);
        b2t2=view.findViewById(R.id.b2t2);
        b2t3=view.findViewById(R.id.b2t3);
        b2t4=view.findViewById(R.id.b2t4);
        b2t5=view.findViewById(R.id.b2t5);
        b2t6=view.findViewById(R.id.b2t6);
        b2l1=view.findViewById(R.id.b2l1);
        b2l2=view.findViewById(R.id.b2l2);
        b2l3=view.findViewById(R.id.b2l3);
        b2l4=view.findViewById(R.id.b2l4);
        b2l5=view.findViewById(R.id.b2l5);
        b2l6=view.findViewById(R.id.b2l6);

        //set On click Listener
        b2t1.setOnClickListener(this);
        b2t2.setOnClickListener(this);
        b2t3.setOnClickListener(this);
        b2t4.setOnClickListener(this);
        b2t5.setOnClickListener(this);
        b2t6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views whose id matches no case are ignored, so only the six headers have any effect.
        switch (v.getId()){
            case R.id.b2t1:
                setLayVisibility(b2l1);
                break;
            case R.id.b2t2:
                setLayVisibility(b2l2);
                break;
            case R.id.b2t3:
                setLayVisibility(b2l3);
                break;
            case R.id.b2t4:
                setLayVisibility(b2l4);
                break;
            case R.id.b2t5:
                setLayVisibility(b2l5);
                break;
            case R.id.b2t6:
                setLayVisibility(b2l6);
                break;
        }
    }
    /**
     * A VISIBLE section becomes GONE, and any other state, including INVISIBLE, becomes VISIBLE.
     * GONE frees its layout space, so the sections below move up.
     */
    private void setLayVisibility(LinearLayout lay){
        if(lay.getVisibility() == View.VISIBLE){
            lay.setVisibility(View.GONE);
        } else{
            lay.setVisibility(View.VISIBLE);
        }
    }
}
