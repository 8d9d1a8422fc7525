/*
 * Shows an admin the questions asked by one user, whose `UserModel` arrives as JSON under the
 * "DATA_MODEL" argument; if the argument is absent the fragment pops itself off the back stack
 * instead of loading. `onCreate` starts the fetch through `DataProcessRepo`, `onCreateView` binds
 * the views and installs an adapter, and both the repository callback and a swipe refresh end in
 * `setData`, which rebuilds the adapter from the `list` field and toggles the empty-state layout.
 * The search box in the options menu filters the current adapter, and tapping a question opens its
 * detail screen.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.Questions_A;
import com.evnerix.shrimpapp.views.fragments.Users.QuestionsDetails_F;

import java.util.ArrayList;
import java.util.List;

public class UserQuestionsListAdmin_F extends Fragment implements View.OnClickListener, Questions_A.Questions_AListener {
    View view;
    Activity activity;
    Fragment fragment;
    DDProgressBarDialog progressBarDialog;
    Unbinder unbinder;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Questions_A adapter;
    /**
     * Replaced as a whole rather than edited in place; `setData` builds each new adapter from
     * whatever this holds at that moment.
     */
    List<QuestionsModel> list = new ArrayList<>();

    /**
     * Supplies the action bar title and the user id sent to the repository.
     */
    UserModel userModel = null;

    public UserQuestionsListAdmin_F() {
        // Required empty public constructor
    }

    /**
     * Shows search and home, hides notification and filter, and wires the search box so every
     * keystroke and every submit is passed to the adapter's filter.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.mm_search).setVisible(true);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);

        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView menuSearchView = (SearchView) menu.findItem(R.id.mm_search).getActionView();
        menuSearchView.setQueryHint(getActivity().getResources().getString(R.string.search_questions));
        menuSearchView.setSubmitButtonEnabled(true);

        menuSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Reads the `adapter` field when the query arrives, so it filters whichever
                // adapter `setData` installed last; returning false leaves the `SearchView`'s
                // default handling in place.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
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
        list = new ArrayList<>();
        if (getArguments() != null) {
            // Gson returns null for a null JSON string, so a missing key also ends in the null
            // check below.
            userModel = new Gson().fromJson(getArguments().getString("DATA_MODEL"), UserModel.class);
        }
        if (userModel == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            // Returning here skips `loadData`, so no request is made without a user id.
            return;
        }
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for `onPrepareOptionsMenu` to be called for this fragment.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_notification_, container, false);
        // If the title cannot be set, the exception is swallowed and the previous title stays.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(userModel.getName());
        } catch (Exception e) {

        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // `setStatusBarColor` exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Binding must precede `initiateView` and `setData`, which use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        // Shows whatever `list` holds now: the fetched questions if the callback already ran,
        // otherwise the empty state until it does.
        setData();

        return view;
    }

    private void initiateView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new Questions_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same fetch; the spinner stops in `setData`.
                loadData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Utility.getInstance().closeKeyboard(activity);
        view.getId();
    }

    private void loadData() {
        // Starting from an empty list means a failed or empty response leaves nothing shown, e.g.
        // status "Success" with zero items ends in the no-questions message.
        list = new ArrayList<>();
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).getUserQuestionListByUserIdAdmin(new DataProcessRepo.QuestionModelListCallBack() {
            @Override
            public void onCallback(List<QuestionsModel> list, String status, String message) {
                progressBarDialog.dismiss();
                // Only the exact status "Success" is accepted; any other status keeps the empty
                // list.
                if (status.equals("Success")) {
                    if (list != null && list.size() > 0) {
                        // Qualified because the callback parameter `list` shadows the field.
                        UserQuestionsListAdmin_F.this.list = list;
                    }
                }
                // Runs on every outcome, so the empty state and the stopped refresh spinner also
                // follow a failure.
                setData();
            }
        }, userModel.getId());
    }

    /**
     * Both branches install a fresh adapter over `list`; they differ only in whether the no-data
     * layout and its message are shown.
     */
    private void setData() {
        if (list != null && list.size() > 0) {
            adapter = new Questions_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            adapter = new Questions_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_questions_found));
        }
        // Clears the indicator a swipe started; harmless when no refresh is running.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onQuestionClick(QuestionsModel model, int position) {
        Fragment fragment = new QuestionsDetails_F();
        Bundle bundle = new Bundle();
        bundle.putString("QUESTION_MODEL", new Gson().toJson(model));
        fragment.setArguments(bundle);
        getActivity()
                .getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .addToBackStack(null).commit();
    }
}
