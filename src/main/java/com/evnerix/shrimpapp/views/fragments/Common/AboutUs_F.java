/*
 * Shows a static about screen. onCreateView inflates the layout, sets the action bar title from
 * the about_us string resource, and paints the action bar with shrimp_pad, plus the status bar
 * from API 21.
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

public class AboutUs_F extends Fragment {

    View view;


    public AboutUs_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Required before onPrepareOptionsMenu is called for this fragment. The host must be an
        // AppCompatActivity with a support action bar for the casts below.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_about_us_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(requireActivity().getResources().getString(R.string.about_us));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        return view;
    }
}
