/*
 * Serves as the entry menu of the golda section. onCreateView enables the options menu and
 * recolours the action bar and status bar. It starts the slogan animation and the image flipper,
 * then registers this fragment as the listener for eight topic tiles and the slogan. onClick opens
 * the chosen topic by replacing the content of fragment_container and adding a back-stack entry. A
 * tap on the slogan opens popupSixStep, a dialog with zoomable poster images. onPrepareOptionsMenu
 * adjusts the activity's menu items; it is called for this fragment only because
 * setHasOptionsMenu(true) is set.
 */
package com.evnerix.shrimpapp.views.fragments.Common.Golda;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.evnerix.shrimpapp.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class GoldaMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Eight topic tiles plus menus, the container that animates on entry; all are bound in
     * onCreateView.
     */
    LinearLayout nursery_management, mojut_hger_pukur_ready, juvenile_reserves, food_management,
            water_quality_and_health_management, general_problem_and_disease, collection_and_marketing,
            equipment_calculation, menus;
    TextView  liveSlogan;
    /**
     * Only fromSmall is started in this class; the other two animations are loaded but not started
     * here.
     */
    Animation fromSmall, fromNothing, forJump;
    public GoldaMainFragment() {
        // Required empty public constructor
    }

    /**
     * Shows only home among the four items. It assumes the activity's menu defines all four ids,
     * because findItem returns null for a missing id and setVisible would then throw.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the framework would not call onPrepareOptionsMenu for this fragment,
        // and the menu items would keep their previous visibility.
        setHasOptionsMenu(true);
        fromSmall = AnimationUtils.loadAnimation(getContext(), R.anim.from_small);
        fromNothing = AnimationUtils.loadAnimation(getContext(), R.anim.from_nothing);
        forJump = AnimationUtils.loadAnimation(getContext(), R.anim.for_jumping);
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_golda_main, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u0997\u09b2\u09a6\u09be \u099a\u09bf\u0982\u09dc\u09bf \u099a\u09be\u09b7 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09aa\u09a8\u09be");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.goldaColor)));
        // setStatusBarColor needs API 21, so the status bar is only recoloured from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.goldaColor));
        }
        //<-----set title and actionBar----->
        liveSlogan = view.findViewById(R.id.liveSlogan);
        // The slogan animation is local because it is started only once, here.
        Animation sloganAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.txt_left_to_right);
        liveSlogan.startAnimation(sloganAnimation);

        ViewFlipper vFlipper = view.findViewById(R.id.flipperid);
        // Starts automatic cycling through the flipper's child views at its configured interval,
        // for as long as the view exists.
        vFlipper.startFlipping();
        menus = view.findViewById(R.id.menus);
        menus.startAnimation(fromSmall);
        nursery_management = view.findViewById(R.id.nursery_management);
        mojut_hger_pukur_ready = view.findViewById(R.id.mojut_hger_pukur_ready);
        juvenile_reserves = view.findViewById(R.id.juvenile_reserves);
        food_management = view.findViewById(R.id.food_management);
        water_quality_and_health_management = view.findViewById(R.id.water_quality_and_health_management);
        general_problem_and_disease = view.findViewById(R.id.general_problem_and_disease);
        collection_and_marketing = view.findViewById(R.id.collection_and_marketing);
        equipment_calculation = view.findViewById(R.id.equipment_calculation);
        nursery_management.setOnClickListener(this);
        mojut_hger_pukur_ready.setOnClickListener(this);
        juvenile_reserves.setOnClickListener(this);
        food_management.setOnClickListener(this);
        water_quality_and_health_management.setOnClickListener(this);
        general_problem_and_disease.setOnClickListener(this);
        collection_and_marketing.setOnClickListener(this);
        equipment_calculation.setOnClickListener(this);
        // The slogan is also registered as a click target; its case in onClick opens the poster
        // dialog instead of navigating.
        liveSlogan.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each topic case builds a new fragment instance, so a topic page is rebuilt from scratch
        // on every visit from this menu.
        switch (v.getId()){
            case R.id.nursery_management:
                // replace swaps this menu out of fragment_container, and addToBackStack(null) lets
                // Back bring it back.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_nursery_management(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.mojut_hger_pukur_ready:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_mojut_hger_pukur_ready(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.juvenile_reserves:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_juvenile_reserves(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.food_management:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_food_management(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.water_quality_and_health_management:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_water_quality_and_health_management(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.general_problem_and_disease:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_general_problem_and_disease(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.collection_and_marketing:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_collection_and_marketing(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.equipment_calculation:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new G_equipment_calculation(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            // This is the last case, so the missing break causes no fall-through.
            case R.id.liveSlogan:
                popupSixStep();
        }
    }

    /**
     * Opens a themed dialog with two PhotoView posters and a close button, and keeps no reference
     * to it in the fragment.
     */
    private void popupSixStep() {
        final Dialog dialog =new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.popup_six_step);
        dialog.show();
        ImageView closeBtn;
        PhotoView bagdaPosterImg;
        PhotoView goldaPosterImg;
        closeBtn = dialog.findViewById(R.id.closeBtn);
        bagdaPosterImg = dialog.findViewById(R.id.bagda_poster_img);
        goldaPosterImg = dialog.findViewById(R.id.golda_poster_img);

        PhotoViewAttacher bagda, golda;
        // Each PhotoViewAttacher adds pinch-zoom and pan handling to its image; update()
        // recalculates the image's display matrix from its current drawable and size.
        bagda = new PhotoViewAttacher(bagdaPosterImg);
        golda = new PhotoViewAttacher(goldaPosterImg);
        bagda.update();
        golda.update();
        // The bagda poster is hidden right after its attacher is set up, so only the golda poster
        // is visible in the dialog.
        bagdaPosterImg.setVisibility(View.GONE);
        // The close button is the only dismiss handler this method adds.
        closeBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }
        );
    }
}
