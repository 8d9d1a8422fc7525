/*
 * Shows the admin list for the logged-in admin. onCreate reads that admin from LoginPreference and
 * logs out if none is stored; onCreateView binds the views and, once initiateView has set up the
 * RecyclerView, loads data through DataProcessRepo. The fetched list and its adapter live in
 * static fields, so the search box, the delete handler and addNewModelToList all act on whichever
 * adapter was built last. Swipe-to-refresh repeats the load, and each row can be deleted after a
 * yes/no dialog. The add button, shown only to super admins, opens AdminAdd_F with the current
 * admin passed as JSON.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.activities.AdminHomeActivity;
import com.evnerix.shrimpapp.views.adapters.Admin_A;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class Admins_F extends Fragment implements Admin_A.Admin_AListener {

    Unbinder unbinder;
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;
    /**
     * The logged-in admin; when it is null no data is loaded as the view is created.
     */
    AdminModel adminModel = null;
    /**
     * Static so addNewModelToList can reach them without an instance; each load or view creation
     * replaces them.
     */
    public static Admin_A adapter;
    public static List<AdminModel> list = new ArrayList<>();


    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataLayout) RelativeLayout noDataLayout;
    @BindView(R.id.tvNoData) TextView tvNoData;
    @BindView(R.id.tvTotalItem) TextView tvTotalItem;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.cvAddBtn) CardView cvAddBtn;
    @BindView(R.id.tvAddBtn) TextView tvAddBtn;


    public Admins_F() {
    }

    /**
     * Unlike the tab host, this screen shows the search item and wires its SearchView to the
     * adapter's filter.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {

        MenuItem item = menu.findItem(R.id.mm_search);
        item.setVisible(true);

        MenuItem notificationItem = menu.findItem(R.id.mm_notification);
        notificationItem.setVisible(false);

        MenuItem homeItem = menu.findItem(R.id.mm_home);
        homeItem.setVisible(true);

        MenuItem filterItem = menu.findItem(R.id.mm_filter);
        filterItem.setVisible(false);

        //searchView. . .
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)
                menu.findItem(R.id.mm_search).getActionView();

        searchView.setQueryHint(getActivity().getResources().getString(R.string.admins));

        searchView.setSubmitButtonEnabled(true);
        // Both submit and every keystroke filter the current static adapter; returning false
        // leaves the SearchView free to run its own default handling as well.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText); //filtering by string
                return false;
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);

        adminModel = LoginPreference.getInstance(activity).getAdminModel();
        list = new ArrayList<>();

        // With no stored admin, the user is told the session expired and the host activity, cast
        // to AdminHomeActivity, logs out.
        if (adminModel == null){
            Toast.makeText(activity,"Login session expired. Please login again.",Toast.LENGTH_SHORT).show();
            ((AdminHomeActivity)getActivity()).logout();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_notification_, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(getContext()
                        .getResources().getColor(R.color.shrimp_pad)));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        unbinder = ButterKnife.bind(this, view);

        initiateView();

        // Runs after initiateView because the load callback needs the bound views and the adapter.
        if (adminModel != null) loadData();

        return view;
    }

    private void initiateView() {
        tvAddBtn.setText("Add admin");

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the empty list from onCreate; setData later swaps in a new adapter
        // over the fetched rows.
        adapter = new Admin_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadData();
        });

        cvAddBtn.setOnClickListener(v -> {

            Fragment nextFrag = new AdminAdd_F();
            Bundle bundle = new Bundle();
            // The current admin travels to AdminAdd_F as JSON under DATA_MODEL; adding to the back
            // stack lets Back return to this list.
            bundle.putString("DATA_MODEL", new Gson().toJson(adminModel));
            nextFrag.setArguments(bundle);
            getActivity().getSupportFragmentManager().
                    beginTransaction().
                    replace(R.id.fragment_container, nextFrag, null).
                    addToBackStack(null).
                    commit();

        });

    }

    private void loadData() {
        // Resetting the shared list first means a failed or empty response leaves it empty, so
        // setData shows the no-data layout; for example, a status of Error keeps list at size 0.
        list = new ArrayList<>();
        progressBarDialog.show();
        // The callback's list parameter hides the static field, so inside it the bare name is the
        // response and Admins_F.list is the shared list.
        DataProcessRepo.getInstance(activity).getAdminListByAdminId((list, status, message) -> {

            progressBarDialog.dismiss();

            // status must be exactly Success and the returned list non-empty; otherwise the shared
            // list stays as the empty one made above.
            if (status.equals("Success") && list != null && list.size() > 0) {
                Admins_F.list = list;


                // Finds the logged-in admin in the fresh list by id and saves that copy to
                // LoginPreference, so changed fields such as is_super_admin take effect; with
                // duplicate ids the last match wins.
                for (int i = 0; i<Admins_F.list.size(); i++){
                    AdminModel m = Admins_F.list.get(i);
                    if (m.getId().equals(this.adminModel.getId())){
                        this.adminModel = m;
                        LoginPreference.getInstance(activity).saveAdminModel(this.adminModel);
                    }
                }

            }

            setData();
        });
    }

    private void setData() {

        if (list != null && list.size() > 0) {
            // A new adapter over the shared list is set on the RecyclerView and stored in the
            // static field, so search and addNewModelToList use the one on screen.
            Admins_F.adapter = new Admin_A(activity, Admins_F.list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_admin_found));

        }
        // Stops the refresh spinner in both branches, including the first load, which did not
        // start it.
        swipeRefreshLayout.setRefreshing(false);

        // The add button is hidden unless is_super_admin is the string 1; a value of 0 or anything
        // else keeps it hidden.
        cvAddBtn.setVisibility(View.GONE);
        if (this.adminModel.getIs_super_admin().equals("1")){
            cvAddBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdminClick(AdminModel model, int position) {

    }

    @Override
    public void onAdminDelete(@NotNull AdminModel aModel, final int position) {

        // The dialog cannot be cancelled by tapping outside, so only No or Yes closes it; Yes
        // calls the delete API with this admin's id.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Want to remove " + aModel.getName() + "?");
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_alert);
        builder.setTitle("Sure?");
        builder.setNegativeButton(R.string.no,
                (dialog, id) -> {
                    //  Action for 'NO' Button
                    dialog.cancel();
                });
        builder.setPositiveButton(R.string.yes,
                (dialog, id) -> {
                    //  Action for 'YES' Button
                    dialog.cancel();
                    progressBarDialog.show();
                    //calling apis
                    DataProcessRepo.getInstance(activity)
                            .deleteAdminByAdminId((status, message) -> {
                                progressBarDialog.dismiss();
                                // On Success the model is removed from the shared list and the
                                // adapter is notified at the tapped position; any other status
                                // passes the returned status and message to Utility's popupAlert.
                                if (status.equals("Success")) {
                                    Admins_F.list.remove(aModel);
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utility.getInstance().popupAlert(activity, status, message);
                                }
                            }, aModel.getId());

                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Puts the new admin at index 0 so it appears first; adapter must already have been assigned
     * by initiateView or setData.
     */
    public static void addNewModelToList(AdminModel aModel){
        list.add(0, aModel);
        adapter.notifyItemInserted(0);
        adapter.notifyDataSetChanged();
    }
}
