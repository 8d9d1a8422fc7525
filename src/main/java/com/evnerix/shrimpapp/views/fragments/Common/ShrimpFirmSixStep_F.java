/*
 * Shows two zoomable poster images under a fixed Bengali title. onCreate stores the host activity
 * and builds a DDProgressBarDialog for it. onCreateView inflates the layout, restyles the action
 * bar and status bar, and then calls initiateView, which needs the inflated view to find both
 * PhotoViews.
 */
package com.evnerix.shrimpapp.views.fragments.Common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;

public class ShrimpFirmSixStep_F extends Fragment {

    View view;
    Activity activity;
    Fragment fragment;
    DDProgressBarDialog progressBarDialog;

    public ShrimpFirmSixStep_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment and activity are set once here. getActivity() is non-null in onCreate because
        // the fragment is already attached.
        fragment = ShrimpFirmSixStep_F.this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Leaves only home visible among the four items. findItem is used without a null check, so
        // each id must be in the host menu.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_shrimp_firm_six_step_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("ছয়টি ধাপ");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Must follow the inflate call, since initiateView looks up the posters through the view
        // field.
        initiateView();
        return view;
    }

    private void initiateView(){
        // Both ids must exist in the inflated layout and be PhotoView instances, or the lookups
        // and the attachers fail.
        PhotoView bagdaPosterImg = view.findViewById(R.id.bagda_poster_img);
        PhotoView goldaPosterImg = view.findViewById(R.id.golda_poster_img);
        // Attach zoom/pan handling to both posters
        PhotoViewAttacher pAttacher1;
        // The two attachers are local and not kept in fields; nothing here refers to them after
        // update().
        pAttacher1 = new PhotoViewAttacher(bagdaPosterImg);
        pAttacher1.update();
        PhotoViewAttacher pAttacher2;
        pAttacher2 = new PhotoViewAttacher(goldaPosterImg);
        pAttacher2.update();
    }
}
