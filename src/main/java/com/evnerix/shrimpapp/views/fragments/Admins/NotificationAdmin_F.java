/*
 * Lists the notifications this admin has sent, with search, pull-to-refresh, an add button, a
 * details screen and delete after confirmation. onCreate starts loadData, whose callback puts the
 * server result into list and calls setData to rebuild the adapter. onCreateView binds the views,
 * wires the listeners and also calls setData, so whichever of the two runs last shows the current
 * list. The list and adapter are static and shared with addNewModelToList, which inserts an item
 * at the top through the adapter built most recently. The search box filters through the adapter's
 * own Filter.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.NotificationAdmin_A;
import com.evnerix.shrimpapp.views.fragments.Users.NotificationDetails_F;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdmin_F extends Fragment implements NotificationAdmin_A.Notification_AListener {
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;

    /**
     * Static so addNewModelToList can reach them without an instance; each initiateView and
     * setData call replaces adapter, so it always refers to the adapter built last.
     */
    public static NotificationAdmin_A adapter;
    /**
     * onCreate and loadData reassign this rather than clear it, and setData then builds a new
     * adapter on whatever object list refers to at that moment.
     */
    public static List<NotificationModel> list = new ArrayList<>();
    //BindView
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
    @BindView(R.id.tvAddBtn)
    TextView tvAddBtn;

    Unbinder unbinder;

    /**
     * Shows search and home and hides notification and filter in the shared options menu, then
     * connects the SearchView to the adapter's filter. This needs adapter to be non-null, which
     * initiateView ensures in onCreateView.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        menu.findItem(R.id.mm_search).setVisible(true);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);


        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.mm_search).getActionView();
        searchView.setQueryHint(getActivity().getResources().getString(R.string.search_questions));
        searchView.setSubmitButtonEnabled(true);

        // Filtering runs both on submit and on every keystroke; returning false leaves
        // SearchView's default handling in place, showing suggestions on change and running its
        // default action on submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This is your adapter that will be filtered
                adapter.getFilter().filter(newText);
                return false;
            }
        });


        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment and host activity are kept in fields for the adapter constructor and for
        // the request callbacks.
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        // Each new instance starts from an empty list until the first request returns.
        list = new ArrayList<>();
        // Loading starts once for each fragment creation; swipe-to-refresh repeats it.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_notification_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("পাঠানো নোটিফিকেশন");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // setStatusBarColor exists only from API 21, which is why it is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        // This fills the @BindView fields, so it must run before initiateView and setData, which
        // use them.
        unbinder = ButterKnife.bind(this, view);

        initiateView();
        // Shows whatever list already holds, so a view rebuilt on return from the back stack shows
        // the last loaded data without a new request.
        setData();

        return view;

    }

    private void initiateView() {
        tvAddBtn.setText("নোটিফিকেশন পাঠান");
        cvAddBtn.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // setData replaces this adapter straight away in onCreateView.
        adapter = new NotificationAdmin_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);
        // A pull fetches the list again, and setData stops the spinner whether or not the result
        // is empty.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        cvAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen in the same container and adds it to the back stack, so
                // Back returns to this list.
                Fragment fragment = new AdminAddNotification_F();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, null)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private void loadData() {
        // Replaces list with a fresh empty object before the request, so a failed or empty result
        // leaves nothing from earlier.
        list = new ArrayList<>();
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).getAdminNotificationListByAdminId(new DataProcessRepo.NotificationListCallBack() {
            @Override
            public void onCallback(List<NotificationModel> notificationList, String status, String message) {
                progressBarDialog.dismiss();
                // Only a "Success" status with at least one item replaces list. For example,
                // Success with 0 items, or any other status, keeps the empty list, setData then
                // shows the no-data message, and no alert is raised here.
                if (status.equals("Success")) {
                    if (notificationList != null && notificationList.size() > 0) {
                        list = notificationList;
                    }
                }
                // Runs for every outcome, so the refresh indicator is cleared each time.
                setData();

            }
        });
    }

    /**
     * Builds a new adapter on each call because loadData may have pointed list at a different
     * object than the one the previous adapter got.
     */
    private void setData() {
        // A null or empty list shows the no-data message over an adapter of that empty list.
        if (list != null && list.size() > 0) {
            adapter = new NotificationAdmin_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            adapter = new NotificationAdmin_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_notification_found));
        }

        // Runs after both branches, so a pull-to-refresh spinner never stays on after data is
        // shown.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDetailsClick(NotificationModel model, int position) {
        Fragment fragment = new NotificationDetails_F();
        Bundle bundle = new Bundle();
        bundle.putString("DATA_MODEL", new Gson().toJson(model));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, null)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDeleteClick(NotificationModel model, int position) {
        // The dialog can't be dismissed by Back or by tapping outside it; only Yes sends
        // deleteNotificationById with the model's id.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("Want to remove " + model.getTitle() + "?");
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_alert);
        alertDialog.setTitle("Sure?");

        alertDialog.setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        progressBarDialog.show();
                        DataProcessRepo.getInstance(activity).deleteNotificationById(new DataProcessRepo.Status_MessageCallback() {
                            @Override
                            public void onCallback(String status, String message) {
                                progressBarDialog.dismiss();
                                // On Success the item is removed from list by equality, and the
                                // adapter gets a removal notice for the position it reported,
                                // followed by a full rebind. Any other status shows the server's
                                // status and message and leaves the list as it is.
                                if (status.equals("Success")) {
                                    list.remove(model);
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utility.getInstance().popupAlert(activity, status, message);
                                }
                            }
                        }, model.getId());

                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Inserts at index 0 of the shared list, so the newest item comes first, then notifies the
     * adapter. adapter must already exist, which is true only once initiateView has run in some
     * instance.
     */
    public static void addNewModelToList(NotificationModel model) {
        list.add(0, model);//adding at top
        adapter.notifyItemInserted(0);
        adapter.notifyDataSetChanged();
    }
}
