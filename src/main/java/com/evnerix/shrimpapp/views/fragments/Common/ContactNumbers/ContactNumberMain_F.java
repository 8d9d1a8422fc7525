/*
 * Shows a two-tab screen. When its view is created it inflates a layout, binds the tab strip and
 * pager through ButterKnife, and sets a fixed title and the primary colour on the action bar and
 * status bar. It then attaches a pager adapter whose pages TabLayoutMediator keeps in step with
 * the tabs, labelling each position. While this screen is shown, its options-menu hook leaves only
 * the home item visible.
 */
package com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.views.adapterPageViewer.ContactNumber_pageView_Adapter;

public class ContactNumberMain_F extends Fragment {
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;
    Unbinder unbinder;
    /**
     * Filled by ButterKnife.bind in onCreateView from the inflated layout and nulled by the
     * binding's unbind, so it is null before onCreateView runs.
     */
    @BindView(R.id.viewPager2) ViewPager2 viewPager2;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    private TabLayoutMediator tabLayoutMediator;


    public ContactNumberMain_F() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment    = ContactNumberMain_F.this;
        activity    = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
    }

    /**
     * Called because onCreateView sets setHasOptionsMenu(true). All four ids must be present in
     * the host's menu, since each findItem result is used without a null check.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem item0 = menu.findItem(R.id.mm_search);
        item0.setVisible(false);

        MenuItem item1 = menu.findItem(R.id.mm_notification);
        item1.setVisible(false);

        MenuItem item = menu.findItem(R.id.mm_home);
        item.setVisible(true);

        MenuItem item3 = menu.findItem(R.id.mm_filter);
        item3.setVisible(false);



        super.onPrepareOptionsMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_f_a_q__home_main_, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any exception here is swallowed, such as a host that is not an AppCompatActivity or has
        // no support action bar, so the view is still returned.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("\u0997\u09c1\u09b0\u09c1\u09a4\u09cd\u09ac\u09aa\u09c2\u09b0\u09cd\u09a8 \u09ab\u09cb\u09a8\u09a8\u0982");
        } catch (Exception e){}
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorPrimary)));
        } catch (Exception e){}
        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        // Must come after the bind call, because initiateView reads the bound pager and tab
        // fields.
        initiateView();
        return view;
    }

    private void initiateView() {

        ContactNumber_pageView_Adapter pageView_adapter = new ContactNumber_pageView_Adapter(getActivity());
        viewPager2.setAdapter(pageView_adapter);

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Positions 0 and 1 get fixed labels, and any further position the adapter reports
                // gets a tab with no text.
                switch (position){
                    case 0:{
                        tab.setText("\u09b8\u0982\u09b6\u09cd\u09b2\u09bf\u09b7\u09cd\u099f \u09ae\u09ce\u09b8\u09cd\u09af \u0995\u09b0\u09cd\u09ae\u0995\u09b0\u09cd\u09a4\u09be");
                        break;
                    }
                    case 1:{
                        tab.setText("\u09b9\u09cd\u09af\u09be\u099a\u09be\u09b0\u09c0/\u09a8\u09be\u09b0\u09cd\u09b8\u09be\u09b0\u09bf \u0993 \u0985\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09af \u09a4\u09be\u09b2\u09bf\u0995\u09be");
                    }
                }
            }
        });
        // TabLayoutMediator.attach needs the pager to already have an adapter, so setAdapter above
        // has to run first.
        tabLayoutMediator.attach();
    }
}
