/*
 * Hosts a two-tab screen for admins and users, where two text labels switch which child fragment
 * fills frameLayout. It starts with Users_F and swaps to Admins_F or back on each tap.
 * onCreateView binds the views, sets the action bar title and colours and the status bar colour,
 * then calls initiateView, which styles the labels and commits the first child. The selected label
 * is drawn white at size 16 and the other black at size 14, so the two click handlers keep that
 * pair of styles in step with the child shown.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;

@SuppressLint("NonConstantResourceId")
public class AdminUserListMain2_F extends Fragment {

    Fragment fragment;
    Activity activity;
    View view;
    Unbinder unbinder;
    DDProgressBarDialog progressBarDialog;

    @BindView(R.id.tvCommonFaq) TextView tvCommonFaq;
    @BindView(R.id.tvNewQuestions) TextView tvNewQuestions;
    @BindView(R.id.frameLayout) FrameLayout frameLayout;


    public AdminUserListMain2_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);

    }

    /**
     * Hides search, notification and filter in the activity's menu and shows only home; each
     * findItem result is used directly, so the menu must contain all four ids.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {

        MenuItem item = menu.findItem(R.id.mm_search);
        item.setVisible(false);

        MenuItem notificationItem = menu.findItem(R.id.mm_notification);
        notificationItem.setVisible(false);

        MenuItem homeItem = menu.findItem(R.id.mm_home);
        homeItem.setVisible(true);

        MenuItem filterItem = menu.findItem(R.id.mm_filter);
        filterItem.setVisible(false);


        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Called before inflation so that the host asks this fragment to prepare the options menu,
        // which runs onPrepareOptionsMenu above.
        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_admin_user_list_main2_, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Any exception here, such as a host that is not an AppCompatActivity or has no support
        // action bar, is swallowed so the view is still built and returned.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Admins & Users");
        } catch (Exception e) {
        }

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorPrimary)));
        } catch (Exception e) {
        }
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // existing status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.colorPrimary));
        }

        initiateView();

        return view;
    }

    private void initiateView() {

        // Starts with the first label marked as selected, matching the Users_F child committed
        // just below.
        tvCommonFaq.setTextColor(Color.WHITE);
        tvCommonFaq.setTextSize(16);
        tvNewQuestions.setTextColor(Color.BLACK);
        tvNewQuestions.setTextSize(14);

        //load initial data
        getChildFragmentManager().
                beginTransaction().
                replace(R.id.frameLayout, new Users_F(), null).
                commit();

        // Each tap replaces the tab shown in frameLayout; the tabs are this fragment's children.
        tvCommonFaq.setOnClickListener(v->{
            tvCommonFaq.setTextColor(Color.WHITE);
            tvCommonFaq.setTextSize(16);
            tvNewQuestions.setTextColor(Color.BLACK);
            tvNewQuestions.setTextSize(14);

            // A new Users_F is created on every tap, even when it is already shown, so its state
            // starts fresh each time.
            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.frameLayout, new Users_F(), null).
                    commit();
        });

        // Mirrors the first tab's styling, then puts Admins_F into the same container.
        tvNewQuestions.setOnClickListener(v->{
            tvNewQuestions.setTextColor(Color.WHITE);
            tvNewQuestions.setTextSize(16);
            tvCommonFaq.setTextColor(Color.BLACK);
            tvCommonFaq.setTextSize(14);

            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.frameLayout, new Admins_F(), null).
                    commit();
        });
    }


}
