/*
 * Hosts a two-tab FAQ screen in which two text labels act as tabs and a child fragment in
 * frameLayout shows either FAQ_Common_F or FAQ_Answered. onCreateView sets the action bar and
 * status bar colors and binds the views, then initiateView selects the common tab and wires the
 * tab taps. The selected tab is marked by white 16sp text and the other by black 14sp text. Each
 * tap restyles both labels and puts a new child fragment in the frame.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;

public class FAQ_HomeMain_F extends Fragment {
    Activity activity;
    @BindView(R.id.tvCommonFaq)
    TextView tvCommonFaq;
    @BindView(R.id.tvNewQuestions)
    TextView tvNewQuestions;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    DDProgressBarDialog progressBarDialog;
    Fragment fragment;
    View view;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Search is hidden at this level; the common-question child fragment sets the visibility
        // of the same menu items again in its own onPrepareOptionsMenu.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_f_a_q__home_main2_, container, false);
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("সাধারণ প্রশ্ন এবং উত্তর ");
        } catch (Exception e) {
        }
        // Sets colorPrimary here, while the common-question child sets shrimp_pad in its own
        // onCreateView, which runs after this one once its transaction executes.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorPrimary)));
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getContext().getResources().getColor(R.color.colorPrimary));
        }

        // Binding must happen before initiateView uses the tab labels.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        return view;
    }

    private void initiateView() {


        // Gives the common tab the selected style, to match the child fragment added just below.
        tvCommonFaq.setTextColor(Color.WHITE);
        tvCommonFaq.setTextSize(16);

        tvNewQuestions.setTextColor(Color.BLACK);
        tvNewQuestions.setTextSize(14);
        // The common-questions tab is shown by default. It is a child of this fragment, so it
        // lives and goes with this screen.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, new FAQ_Common_F(), null)
                .commit();

        tvCommonFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCommonFaq.setTextColor(Color.WHITE);
                tvCommonFaq.setTextSize(16);

                tvNewQuestions.setTextColor(Color.BLACK);
                tvNewQuestions.setTextSize(14);

                // replace, so each tap shows one tab in frameLayout, even when the same tab is
                // tapped again.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, new FAQ_Common_F(), null)
                        .commit();
            }
        });

        tvNewQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the common-tab handler with the roles swapped: the new-questions label
                // takes the selected style, and FAQ_Answered replaces whatever child is in
                // frameLayout.
                tvNewQuestions.setTextColor(Color.WHITE);
                tvNewQuestions.setTextSize(16);

                tvCommonFaq.setTextColor(Color.BLACK);
                tvCommonFaq.setTextSize(14);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, new FAQ_Answered(), null)
                        .commit();
            }
        });
    }

}
