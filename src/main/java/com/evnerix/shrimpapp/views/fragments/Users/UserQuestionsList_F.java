/*
 * Lists the user's questions. The list starts from the cached copy in TempPreference, a request
 * through DataProcessRepo refreshes it, and a successful response replaces both the list and the
 * cache. The list and its adapter are static fields, so the search filter, the refresh callback
 * and addNewModelToList all work on whichever list and adapter were set last. onCreate starts
 * loading before any view exists; onCreateView binds the views with ButterKnife and shows what is
 * already held. The add button opens the question form, and a row click opens that question's
 * details.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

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

import androidx.annotation.Nullable;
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
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.TempPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.adapters.Questions_A;

import java.util.ArrayList;
import java.util.List;

public class UserQuestionsList_F extends Fragment implements View.OnClickListener, Questions_A.Questions_AListener {
    Activity activity;
    Fragment fragment;
    View view;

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
    Unbinder unbinder;

    DDProgressBarDialog progressBarDialog;

    /**
     * Static so addNewModelToList can reach it without an instance. It is reassigned in onCreate,
     * in loadData and in the request callback, so callers must not keep an earlier reference.
     */
    public static List<QuestionsModel> list = new ArrayList<>();
    /**
     * Replaced by setData on every non-empty load. The search listener and addNewModelToList read
     * this field at call time, so they always use the newest adapter.
     */
    public static Questions_A adapter;

    public UserQuestionsList_F() {
        // Required empty public constructor
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Search and home are shown on this screen; the search view filters the current adapter.
        menu.findItem(R.id.mm_search).setVisible(true);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) menu.findItem(R.id.mm_search).getActionView();
        searchView.setQueryHint(getActivity().getResources().getString(R.string.search_questions));
        searchView.setSubmitButtonEnabled(true);

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Filtering runs on submit and on every keystroke. Returning false leaves
                        // the SearchView's default handling in place.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);

        // When the cache returns null, the next line leaves list null; loadData then replaces it
        // with a non-null list right away.
        list = new ArrayList<>();
        list = TempPreference.getInstance(activity).getUserQuestionsList();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_user_questions_list_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09b6\u09cd\u09a8");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        // Binding must come before initiateView and setData, which use the bound views. The
        // returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        setData();

        return view;
    }

    private void initiateView() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The first adapter wraps whatever list holds at this point, cached or empty; setData
        // swaps in a new one when the list has items.
        adapter = new Questions_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reruns loadData, and setData stops the spinner once the request callback
        // calls it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        cvAddBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Utility.getInstance().closeKeyboard(activity);
        switch (view.getId()) {
            case R.id.cvAddBtn:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new UserAddQuestion_F(), null).addToBackStack(null).commit();
                break;
        }

    }

    private void loadData() {
        // The static list starts from the cache (or empty, for addNewModelToList) before the
        // request. If the request fails, setData therefore shows the cached questions.
        List<QuestionsModel> cached = TempPreference.getInstance(activity).getUserQuestionsList();
        list = cached != null ? cached : new ArrayList<>();
        progressBarDialog.show();

        DataProcessRepo.getInstance(activity).getUserQuestionListByUserId(new DataProcessRepo.QuestionModelListCallBack() {
            @Override
            public void onCallback(List<QuestionsModel> list, String status, String message) {
                progressBarDialog.dismiss();

                // Only a "Success" status with a non-null list replaces the data and updates the
                // cache. Otherwise the cached list stays.
                if (status.equals("Success")) {
                    if (list != null) {
                        // The callback parameter hides the static field, so the field is named
                        // through the class to store the new list.
                        UserQuestionsList_F.list = list;
                        TempPreference.getInstance(activity).saveUserQuestionsList(list);
                    }
                }

                // Called for every status, so the refresh spinner stops and the screen reflects
                // the held list even when the request fails.
                setData();
            }
        });
    }

    private void setData() {
        // Example: a list of 3 questions gets a new adapter and hides the empty message, while a
        // null or empty list shows no_questions_found and keeps the adapter already set.
        if (list != null && list.size() > 0) {
            adapter = new Questions_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_questions_found));
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onQuestionClick(QuestionsModel model, int position) {
        Fragment f = new QuestionsDetails_F();
        Bundle b = new Bundle();
        // The model travels as JSON under the key QUESTION_MODEL, so QuestionsDetails_F must read
        // that same key.
        b.putString("QUESTION_MODEL", new Gson().toJson(model));
        f.setArguments(b);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f, null).addToBackStack(null).commit();
    }

    /**
     * Puts the model at the top, index 0, of the static list. Call this only after a view has been
     * created, because adapter is first set in initiateView.
     */
    public static void addNewModelToList(QuestionsModel model) {
        list.add(0, model);
        adapter.notifyItemInserted(0);
        adapter.notifyDataSetChanged();
    }
}
