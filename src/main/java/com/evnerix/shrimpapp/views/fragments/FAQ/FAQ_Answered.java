/*
 * Lists answered questions in a RecyclerView. It starts from the copy cached in TempPreference and
 * replaces it with the server's list when a fetch reports Success with at least one item, which is
 * then cached again. onCreate seeds list from the cache and starts loadData, onCreateView binds
 * the views, builds the adapter and calls setData, and the swipe-to-refresh gesture calls loadData
 * again. The menu's search field filters the current adapter, the add button opens
 * UserAddQuestion_F, and tapping a row opens QuestionsDetails_F with the question as JSON.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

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
import com.evnerix.shrimpapp.views.fragments.Users.QuestionsDetails_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserAddQuestion_F;

import java.util.ArrayList;
import java.util.List;

public class FAQ_Answered extends Fragment implements View.OnClickListener, Questions_A.Questions_AListener {
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;
    /**
     * Data currently shown. It is replaced as a whole, never appended to, and setData rebuilds the
     * adapter from it.
     */
    List<QuestionsModel> list = new ArrayList<>();
    Questions_A adapter;
    Unbinder unbinder;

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

    View view;
    /**
     * Text for the empty state: the loading notice until a reply arrives, then the not-found
     * string.
     */
    String msg = "প্রশ্ন খোজা হচ্ছে। অপেক্ষা করুন...";

    public FAQ_Answered() {
    }

    /**
     * Unlike the other screens, this one keeps search visible. The hint and listener are set each
     * time the menu is prepared, and getActionView needs mm_search to declare a SearchView as its
     * action view.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.mm_search);
        search.setVisible(true);
        MenuItem notification = menu.findItem(R.id.mm_notification);
        notification.setVisible(false);
        MenuItem home = menu.findItem(R.id.mm_home);
        home.setVisible(true);
        MenuItem filter = menu.findItem(R.id.mm_filter);
        filter.setVisible(false);
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView =
                (SearchView) menu.findItem(R.id.mm_search).getActionView();
        searchView.setQueryHint(getActivity().getResources().getString(R.string.search_questions));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit and every text change re-filter whichever adapter is attached at that
                // moment; returning false leaves the SearchView's own default handling active.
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
        list = new ArrayList<>();
        // Replaces the empty list just created with the cached one, so the first setData can show
        // saved questions before any reply arrives.
        list = TempPreference.getInstance(activity).getAnsweredQuestionsList();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_answered_questions_list_, container, false);
        // Each action bar call is wrapped so that a host without a support action bar does not
        // crash this screen. Failures are ignored, and the previous title and colour stay.
        try {
            (((AppCompatActivity) getActivity())).getSupportActionBar().setTitle("সাধারণ প্রশ্ন এবং উত্তর");

        } catch (Exception e) {
        }
        try {
            (((AppCompatActivity) getActivity())).getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));

        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Must run before initiateView and setData, since both use the bound views.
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
        // An adapter over the current list is attached here so the search filter has a target even
        // before setData runs.
        adapter = new Questions_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the whole fetch; setData stops the spinner when the reply
                // arrives.
                loadData();
            }
        });
        cvAddBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed before any click is handled, so an open search does not leave it
        // over the next screen.
        Utility.getInstance().closeKeyboard(activity);
        switch (v.getId()) {
            case R.id.cvAddBtn:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new UserAddQuestion_F(), null).addToBackStack(null).commit();
                break;
        }
    }

    /**
     * Each call shows the progress dialog and asks DataProcessRepo for the list. The callback
     * dismisses the dialog and calls setData whatever the status.
     */
    private void loadData() {
        msg = "প্রশ্ন খোজা হচ্ছে। অপেক্ষা করুন...";

            // Starts from the cached list, so a failed or empty reply still shows the saved
            // questions.
            list = TempPreference.getInstance(activity).getAnsweredQuestionsList();
            progressBarDialog.show();
            DataProcessRepo.getInstance(activity).getAnsweredQuestionList(new DataProcessRepo.QuestionModelListCallBack() {
                @Override
                public void onCallback(List<QuestionsModel> questionsModelList, String status, String errorMassage) {
                    progressBarDialog.dismiss();
                    msg = activity.getResources().getString(R.string.no_questions_found);
                    // Only the status "Success" with a non-empty list replaces list and the cache.
                    // For example, a Success reply with zero items keeps the cached list, and if
                    // that is empty too, the not-found message is shown. status must be non-null
                    // here.
                    if (status.equals("Success")) {
                        if (questionsModelList != null && questionsModelList.size() > 0) {
                            list = questionsModelList;
                            TempPreference.getInstance(activity).saveAnsweredQuestionsList(questionsModelList);
                        }
                    }
                    setData();
                }
            });



    }


    /**
     * A new adapter is built on each call with data, so a search filter applied to the old adapter
     * is dropped. With a null or empty list, only the empty layout is shown with msg, and the
     * recycler keeps its previous adapter. setRefreshing(false) runs in both branches, so the
     * swipe spinner always stops.
     */
    private void setData() {
        if (list != null && list.size() > 0) {
            adapter = new Questions_A(activity, list, fragment);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(msg);
        }
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * The tapped row's model is serialised with Gson under the key QUESTION_MODEL and passed as
     * the new fragment's arguments. Adding it to the back stack returns to this list on Back.
     */
    @Override
    public void onQuestionClick(QuestionsModel questionsModel, int position) {
        Fragment fragment = new QuestionsDetails_F();
        Bundle bundle = new Bundle();
        bundle.putString("QUESTION_MODEL", new Gson().toJson(questionsModel));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, null).addToBackStack(null).commit();
    }
}
