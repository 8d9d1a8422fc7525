/*
 * Shows the rules screen. onCreateView asks for an options menu, inflates the layout and paints
 * the action bar and status bar in shrimp_pad. The framework then calls onPrepareOptionsMenu,
 * which leaves only the home item visible.
 */
package com.evnerix.shrimpapp.views.fragments.Common;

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

import com.evnerix.shrimpapp.R;

/**
 * Static rules (বিধিমালা) screen, opened from the user home. The rules' text is not in the project,
 * so the layout holds only a title and a placeholder line.
 */
public class BidhimalaF extends Fragment {

    /**
     * Root of the inflated layout, assigned in onCreateView and returned from it.
     */
    View view;


    public BidhimalaF() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // All four ids must exist in the host activity's menu, because each findItem result is
        // used directly.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call the framework skips onPrepareOptionsMenu for this fragment, and the
        // menu items keep whatever visibility the previous screen gave them.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_bidhimala, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("বিধিমালা");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // setStatusBarColor exists only from API 21, so on older devices the status bar keeps its
        // current color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        return view;
    }
}
