/*
 * Shows the user's notifications in a searchable list that can be pulled to refresh. The list
 * begins with a cached copy from TempPreference; loadData asks the server and, on a non-empty
 * reply, replaces and re-caches that list before setData redraws it. The list and adapter fields
 * are shared by the load callback, the search box and the refresh gesture. Tapping an item passes
 * it as JSON to NotificationDetails_F.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.TempPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.views.adapters.Notification_A;
import com.evnerix.shrimpapp.views.fragments.Users.NotificationDetails_F;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is given this fragment and reports taps through onDetailsClick.
 */
public class NotificationUser_F extends Fragment implements Notification_A.Notification_AListener {

    Fragment fragment;
    Activity activity;
    View view;
    Unbinder unbinder;
    DDProgressBarDialog progressBarDialog;

    /**
     * The whole list object is replaced on each load, never edited in place, so the current
     * adapter must be rebuilt to show new data.
     */
    List<NotificationModel> list = new ArrayList<>();
    Notification_A adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvTotalItem)
    TextView tvTotalItem;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cvAddBtn)
    CardView cvAddBtn;

    public NotificationUser_F() {
        // Required empty public constructor
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.mm_search);
        MenuItem notification = menu.findItem(R.id.mm_notification);
        MenuItem home = menu.findItem(R.id.mm_home);
        MenuItem filter = menu.findItem(R.id.mm_filter);
        // Search and home are the only visible menu items on this screen.
        search.setVisible(true);
        notification.setVisible(false);
        home.setVisible(true);
        filter.setVisible(false);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView = (SearchView) menu.findItem(R.id.mm_search).getActionView();
            searchView.setQueryHint(getActivity().getResources().getString(R.string.search_questions));
            searchView.setSubmitButtonEnabled(true);

            // Both a typed change and a submit send the query to the current adapter's filter;
            // returning false leaves the SearchView to do its default handling.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    adapter.getFilter().filter(s);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.getFilter().filter(s);
                    return false;
                }
            });

        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        // The cached list read on the next line replaces this empty one, so the first screen shows
        // saved notifications before the server answers.
        list = new ArrayList<>();
        list = TempPreference.getInstance(activity).getNotificationList();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_notification_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("নোটিফিকেশন");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // change the status bar color
            window.setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Binding must come before initiateView and setData, because both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        setData();
        return view;
    }

    private void initiateView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // An adapter is built from the cached list first; setData replaces it whenever data is
        // shown.
        adapter = new Notification_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh repeats the full server load; setData turns the spinner off afterwards.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        // Starts from the cached list; if the server returns nothing, setData then shows the saved
        // notifications.
        list = TempPreference.getInstance(activity).getNotificationList();
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).getUserNotificationListByUserId(new DataProcessRepo.NotificationListCallBack() {
            @Override
            public void onCallback(List<NotificationModel> notificationList, String status, String message) {
                progressBarDialog.dismiss();
                // A failed or empty reply keeps the cached list, and setData still runs, so the
                // screen is redrawn and the refresh spinner stops either way.
                if (status.equals("Success") && notificationList != null && notificationList.size() > 0) {
                    list = notificationList;
                    TempPreference.getInstance(activity).saveNotificationList(notificationList);
                }
                setData();
            }
        });
    }

    /**
     * A new adapter is made on every call, so search filters the latest list; a null or empty list
     * shows the no-data layout instead.
     */
    private void setData() {
        if (list != null && list.size() > 0) {
            adapter = new Notification_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_notification_found));
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDetailsClick(NotificationModel model, int position) {
        // The tapped model is turned into JSON and passed under "DATA_MODEL"; the details screen
        // replaces this one in fragment_container and is put on the back stack, so Back returns to
        // the list.
        Fragment notificationDetails_f = new NotificationDetails_F();
        Bundle bundle = new Bundle();
        String dataModel = new Gson().toJson(model);
        bundle.putString("DATA_MODEL", dataModel);
        notificationDetails_f.setArguments(bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, notificationDetails_f, null)
                .addToBackStack(null)
                .commit();
    }

}
