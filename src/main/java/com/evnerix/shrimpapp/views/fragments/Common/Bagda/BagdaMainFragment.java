/*
 * Serves as the hub screen that links to nine topic fragments and a poster popup. onCreateView
 * enables the options menu, recolors the action bar and status bar, starts the slogan animation,
 * the image flipper and the menu entry animation, and registers this fragment as the click
 * listener for nine menu layouts and the slogan. onClick maps the tapped view's id to a new
 * destination fragment placed in fragment_container with a back-stack entry, or opens the poster
 * dialog through popupSixStep for the slogan. onPrepareOptionsMenu shows only the home action
 * while this screen is active.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Bagda;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.evnerix.shrimpapp.R;

public class BagdaMainFragment extends Fragment implements View.OnClickListener{
    /**
     * fromSmall drives the entry animation of the menus container; the fields are refilled on each
     * onCreateView.
     */
    Animation fromSmall, fromNothing, forJump;
    /**
     * Each menu entry is a LinearLayout used as a button; its view id selects the destination case
     * in onClick.
     */
    LinearLayout bio_securityBtn, selectPlaceAndPondBtn,  water_management, pona_reservesBtn, food_managementBtn,
            water_quality_and_health_managementBtn, disease_and_health_managementBtn
            , collection_and_marketingBtn, equipment_calculationBtn;
    LinearLayout menus;
    /**
     * Assumes the host's menu contains all four ids. Menu.findItem returns null for a missing id,
     * so setVisible would then throw a NullPointerException.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without this call the framework never invokes onPrepareOptionsMenu for this fragment,
        // and the activity's menu items keep whatever visibility they had.
        setHasOptionsMenu(true);

        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        View view =  inflater.inflate(R.layout.fragment_bagda_main, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u09ac\u09be\u0997\u09a6\u09be \u099a\u09bf\u0982\u09dc\u09bf \u099a\u09be\u09b7 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09aa\u09a8\u09be");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bagdaColor)));
        // The status bar color API exists only from API 21; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.bagdaColor));
        }

        liveSlogan = view.findViewById(R.id.liveSlogan);
        // The slogan animation restarts every time the view is recreated, for example after
        // returning via Back.
        Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.txt_left_to_right);
        liveSlogan.startAnimation(myAnim);


        ViewFlipper v_flipper = view.findViewById(R.id.flipperid);
        // startFlipping cycles the flipper's child views automatically at its configured interval
        // without any user input.
        v_flipper.startFlipping();

        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        selectPlaceAndPondBtn = view.findViewById(R.id.selectPlaceAndPond);
        bio_securityBtn = view.findViewById(R.id.bio_security);
        water_management = view.findViewById(R.id.water_management);
        pona_reservesBtn = view.findViewById(R.id.pona_reserves);
        food_managementBtn = view.findViewById(R.id.food_management);
        water_quality_and_health_managementBtn = view.findViewById(R.id.water_quality_and_health_management);
        disease_and_health_managementBtn = view.findViewById(R.id.disease_and_health_management);
        collection_and_marketingBtn = view.findViewById(R.id.collection_and_marketing);
        equipment_calculationBtn = view.findViewById(R.id.equipment_calculation);


        // All ten clickable views share this single listener, and onClick tells them apart by view
        // id.
        selectPlaceAndPondBtn.setOnClickListener(this);
        bio_securityBtn.setOnClickListener(this);
        water_management.setOnClickListener(this);
        pona_reservesBtn.setOnClickListener(this);
        food_managementBtn.setOnClickListener(this);
        water_quality_and_health_managementBtn.setOnClickListener(this);
        disease_and_health_managementBtn.setOnClickListener(this);
        collection_and_marketingBtn.setOnClickListener(this);
        equipment_calculationBtn.setOnClickListener(this);
        liveSlogan.setOnClickListener(this);
        return view;
    }

    /**
     * Assigned in onCreateView and used both as an animation target and as the trigger for the
     * poster popup.
     */
    TextView liveSlogan;

    @Override
    public void onClick(View view) {
        // Each navigation case replaces the entire container content with a fresh fragment that
        // takes no arguments and adds a back-stack entry, so Back returns to this menu.
        switch (view.getId()){
            case R.id.selectPlaceAndPond:
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fragment_container, new B_selectPlaceAndPondFragment(), null).
                        addToBackStack(null).commit();
                break;
            case R.id.bio_security: getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_bio_securityFragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.water_management: getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_water_management_Fragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.pona_reserves: getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_pona_reservesFragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.food_management: getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_food_managementFragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.water_quality_and_health_management:
                getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_water_quality_and_health_managementFragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.disease_and_health_management:
                getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_disease_and_health_managementFragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.collection_and_marketing:
                getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, new B_collection_and_marketingFragment(), null).
                    addToBackStack(null).commit();
                break;
            case R.id.equipment_calculation:
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fragment_container, new B_equipment_calculationFragment(), null).
                        addToBackStack(null).commit();
                break;
            // The slogan is the only entry that opens a dialog instead of navigating.
            case R.id.liveSlogan:
                popupSixStep();
                break;

        }
    }
    /**
     * Builds a themed Dialog from popup_six_step and shows it. Its views can be looked up
     * afterwards because setContentView has already inflated them. The dialog is held only in a
     * local variable, so the close button, or Back since a Dialog is cancelable by default, is
     * what ends it.
     */
    private void popupSixStep(){
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_six_step);
        dialog.show();

        final ImageView closeBtn = dialog.findViewById(R.id.closeBtn);
        final PhotoView bagdaPosterImg = dialog.findViewById(R.id.bagda_poster_img);
        final PhotoView goldaPosterImg = dialog.findViewById(R.id.golda_poster_img);

        // Each attacher hooks pinch-zoom and pan handling onto its PhotoView, and update()
        // recomputes the display matrix from the current drawable.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(bagdaPosterImg);
        PhotoViewAttacher photoViewAttacher2 = new PhotoViewAttacher(goldaPosterImg);

        photoViewAttacher.update();
        photoViewAttacher2.update();

        // Only the bagda poster is shown in this popup
        goldaPosterImg.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing also lets the dialog's views and attachers go out of use.
                dialog.dismiss();
            }
        });
    }
}
