/*
 * Shows an animated menu of topic tiles and turns each tap into a screen change in the host
 * activity. onCreateView styles the host's action bar and status bar, starts the slogan animation
 * and the banner flipper, looks up every tile and registers this fragment as the click listener
 * for all of them. onClick then maps the tapped view's id to a new fragment that replaces the
 * content of fragment_container and is pushed onto the back stack, so Back returns to this menu.
 * The slogan is the one clickable view that does not navigate; it opens a dialog with two zoomable
 * posters instead.
 */
package com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.evnerix.shrimpapp.R;

public class GoldaBagdaMainFragment extends Fragment implements View.OnClickListener {
    /**
     * Container of the tiles; it plays the fromSmall animation once the view is created.
     */
    LinearLayout menus;
    /**
     * Tile views, filled in onCreateView; the id of each one selects its case in onClick.
     */
    LinearLayout gherReady, bagda_collection_marketing, bagda_collection_golda_chas, water_management;
    LinearLayout bagda_nursery_management, bagda_pl_store_management,bagda_food_management;
    LinearLayout golda_food_management, golda_Gher_ready_golda_pl_store;
    LinearLayout disease_and_health_management, collection_and_marketing, equipment_calculation;


    /**
     * Loaded from anim resources each time onCreateView runs, so they follow the current context.
     */
    Animation fromSmall, fromNothing, forJump;

    /**
     * Animated slogan line; tapping it opens the poster dialog rather than another screen.
     */
    TextView liveSlogan;


    /**
     * Hides search, notification and filter and shows home. It is only called because onCreateView
     * sets setHasOptionsMenu(true), and it needs the host menu to define all four ids: findItem
     * returns null for an absent id and the setVisible call would then throw.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.mm_search);
        search.setVisible(false);
        MenuItem notification = menu.findItem(R.id.mm_notification);
        notification.setVisible(false);
        MenuItem home = menu.findItem(R.id.mm_home);
        home.setVisible(true);
        MenuItem filter = menu.findItem(R.id.mm_filter);
        filter.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    public GoldaBagdaMainFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this the framework never calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The title and colour calls that follow cast the host to
        // AppCompatActivity and need it to have a support action bar.
        View v = inflater.inflate(R.layout.fragment_golda_bagda_main, container, false);
        (((AppCompatActivity) getActivity())).getSupportActionBar().setTitle("\u09ac\u09be\u0997\u09a6\u09be-\u0997\u09b2\u09a6\u09be \u09aa\u09b0\u09cd\u09af\u09be\u09df\u0995\u09cd\u09b0\u09ae\u09bf\u0995 \u099a\u09be\u09b7 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09aa\u09a8\u09be");
        (((AppCompatActivity) getActivity())).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.golda_bagdaColor)));
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour while the action bar colour is still applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.golda_bagdaColor));
        }


        liveSlogan = v.findViewById(R.id.liveSlogan);
        // The slogan gets its own freshly loaded animation rather than one of the three fields.
        liveSlogan.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.txt_left_to_right));

        ViewFlipper viewFlipper = v.findViewById(R.id.flipperid);
        // The flipper cycles its children by itself from here until the view is destroyed; nothing
        // stops it in this class.
        viewFlipper.startFlipping();

        menus = v.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);

        gherReady = v.findViewById(R.id.gherReady);
        water_management = v.findViewById(R.id.water_management);
        bagda_nursery_management = v.findViewById(R.id.bagda_nursery_management);
        bagda_pl_store_management = v.findViewById(R.id.bagda_pl_store_management);
        bagda_collection_marketing = v.findViewById(R.id.bagda_collection_marketing);
        bagda_food_management = v.findViewById(R.id.bagda_food_management);
        bagda_collection_golda_chas = v.findViewById(R.id.bagda_collection_golda_chas);
        golda_Gher_ready_golda_pl_store = v.findViewById(R.id.golda_Gher_ready_golda_pl_store);
        golda_food_management = v.findViewById(R.id.golda_food_management);
        disease_and_health_management = v.findViewById(R.id.disease_and_health_management);
        collection_and_marketing = v.findViewById(R.id.collection_and_marketing);
        equipment_calculation = v.findViewById(R.id.equipment_calculation);



        // Every tile and the slogan share this fragment as listener, so a new tile needs both a
        // setOnClickListener call here and a case in onClick, or taps on it do nothing.
        gherReady.setOnClickListener(this);

        water_management.setOnClickListener(this);
        bagda_nursery_management.setOnClickListener(this);
        bagda_pl_store_management.setOnClickListener(this);
        bagda_collection_marketing.setOnClickListener(this);
        bagda_food_management.setOnClickListener(this);

        bagda_collection_golda_chas.setOnClickListener(this);
        golda_Gher_ready_golda_pl_store.setOnClickListener(this);
        golda_food_management.setOnClickListener(this);
        disease_and_health_management.setOnClickListener(this);
        collection_and_marketing.setOnClickListener(this);
        equipment_calculation.setOnClickListener(this);
        liveSlogan.setOnClickListener(this);


        return v;
    }

    @Override
    public void onClick(View view) {
        // Switching on view ids works because R.id values are compile-time constants in an app
        // module; an id with no matching case is ignored.
        switch (view.getId()) {
            case R.id.gherReady:
                // replace removes this menu from fragment_container and adds the new screen, and
                // addToBackStack(null) lets Back reverse the transaction and bring the menu back.
                // Every navigating case below follows the same pattern with a different fragment.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_gherReady(), null).addToBackStack(null).commit();
                break;
            case R.id.liveSlogan:
                // The only case that stays on this screen.
                popupSixStep();
                break;


            case R.id.golda_Gher_ready_golda_pl_store:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_golda_nursery_pona_mojud(), null).addToBackStack(null).commit();
                break;


            case R.id.water_management:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_Water_management(), null).addToBackStack(null).commit();
                break;

            case R.id.bagda_nursery_management:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_bagda_nursery_managementFragment(), null).addToBackStack(null).commit();
                break;

            case R.id.bagda_pl_store_management:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_bagda_pl_mojut_management(), null).addToBackStack(null).commit();
                break;

            case R.id.bagda_food_management:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_bagda_food_managementFragment(), null).addToBackStack(null).commit();
                break;


            case R.id.bagda_collection_marketing:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_bagda_collection_marketingFragment(), null).addToBackStack(null).commit();
                break;


            case R.id.bagda_collection_golda_chas:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_bagda_collection_golda_chasFragment(), null).addToBackStack(null).commit();
                break;


            case R.id.golda_food_management:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_golda_food_managementFragment(), null).addToBackStack(null).commit();
                break;


            case R.id.disease_and_health_management:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_disease_and_health_managementFragment(), null).addToBackStack(null).commit();
                break;


            case R.id.collection_and_marketing:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_collection_and_marketingFragment(), null).addToBackStack(null).commit();
                break;


            case R.id.equipment_calculation:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GB_equipment_calculationFragment(), null).addToBackStack(null).commit();
                break;

        }
    }

    /**
     * Builds a dialog from popup_six_step with the Theme_Dialog style, shows it, then sets up both
     * posters and the close button. A new Dialog is created on each tap of the slogan, and no
     * field keeps a reference to it.
     */
    private void popupSixStep() {
        final Dialog dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_six_step);
        dialog.show();
        // Dialog.findViewById searches the content view, so it must come after setContentView; the
        // close button and both posters must exist in popup_six_step.
        ImageView closeBtn = dialog.findViewById(R.id.closeBtn);
        final PhotoView bagdaPosterImg = dialog.findViewById(R.id.bagda_poster_img);
        final PhotoView goldaPosterImg = dialog.findViewById(R.id.golda_poster_img);

        // Each PhotoView gets a PhotoViewAttacher for pinch-zoom and panning, and update()
        // re-syncs the attacher with the image already set on the view.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(bagdaPosterImg);
        PhotoViewAttacher photoViewAttacher1 = new PhotoViewAttacher(goldaPosterImg);
        photoViewAttacher.update();
        photoViewAttacher1.update();


        // dialog is final so this anonymous listener can capture it and dismiss it.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
