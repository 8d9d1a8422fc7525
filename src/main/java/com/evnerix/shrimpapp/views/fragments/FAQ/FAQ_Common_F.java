/*
 * Shows a searchable list of question-and-answer entries read from the bundled Questions.json
 * asset. onCreate parses the asset into list through loadList before any view exists. onCreateView
 * then binds the views, builds an adapter in initiateView, and setList installs a fresh adapter
 * over list and toggles the empty-state layout. Pull-to-refresh parses the asset again and calls
 * setList, because recyclerView is bound by then. Toolbar search text goes to the adapter's
 * filter, and a tapped row arrives through onQuestionClick, which serializes the entry and opens a
 * detail screen.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.evnerix.shrimpapp.models.FAQModel;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.views.adapters.FAQ_A;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's listener so that FAQ_A can report row taps back through
 * onQuestionClick.
 */
public class FAQ_Common_F extends Fragment implements FAQ_A.FAQ_AListener {
    Activity activity;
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

    DDProgressBarDialog progressBarDialog;
    /**
     * Holds this fragment so it can be passed into each FAQ_A constructor.
     */
    Fragment fragment;
    View view;
    Unbinder unbinder;
    /**
     * The search listener reads this field at each query, so it filters whichever adapter setList
     * installed most recently.
     */
    private FAQ_A adapter;

    /**
     * loadList replaces this with a new ArrayList, and setList hands the current reference to a
     * new adapter, so swapping adapters is what makes a reload visible.
     */
    private List<FAQModel> list = new ArrayList<>();

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Of the four toolbar items this screen uses, only search and home are shown.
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
        // Both a submitted query and each keystroke run the adapter filter, so the list narrows as
        // the user types; returning false lets the SearchView also do its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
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

        // Parsing here, before onCreateView, means list is already filled when initiateView builds
        // the first adapter; loadList skips setList on this call because recyclerView is not yet
        // bound.
        list = new ArrayList<>();
        loadList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_user_common_questions_list_, container, false);
        // Wrapped so that a host with no support action bar, or one that is not an
        // AppCompatActivity, does not crash; the exception is swallowed and the title is simply
        // not set.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("সাধারণ প্রশ্ন এবং উত্তর ");
        } catch (Exception e) {
        }
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));

        } catch (Exception e) {
        }
        // The status bar color can only be set from API 21 (Lollipop) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        // Binding must come before initiateView and setList, which both use the bound views.
        unbinder = ButterKnife.bind(this, view);

        initiateView();
        // Replaces the adapter built in initiateView and also sets the empty-state layout, which
        // initiateView does not.
        setList();
        return view;
    }

    private void initiateView() {

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of its parent.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FAQ_A(activity, list, fragment);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A pull parses the asset again; setList then stops the refreshing spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });
        tvTotalItem.setFocusable(true);
        tvTotalItem.requestFocus();
    }

    /**
     * Rebuilds list from the asset's "Questions" array, where each object supplies the Serial,
     * Question and Ans strings. Malformed JSON or a missing key throws JSONException, which
     * dismisses the dialog and skips setList, so entries added before the failure stay in list but
     * are not shown.
     */
    private void loadList() {
        list = new ArrayList<>();
        progressBarDialog.show();

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("Questions");
            list.clear();

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                FAQModel model = new FAQModel();
                model.setSerial(jo_inside.getString("Serial"));
                model.setQuestion(jo_inside.getString("Question"));
                model.setAns(jo_inside.getString("Ans"));
                list.add(model);
            }
            progressBarDialog.dismiss();
            // recyclerView is null on the first call from onCreate, before binding, and set on a
            // refresh; only the refresh pushes the new list to the screen immediately.
            if (recyclerView != null) {
                setList();
            }


        } catch (JSONException e) {
            progressBarDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Installs a new FAQ_A over the current list and shows or hides the empty-state layout. For
     * example, 12 parsed entries hide noDataLayout, while 0 entries show it with the no-FAQ
     * message.
     */
    private void setList() {
        adapter = new FAQ_A(getActivity(), list, fragment);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (list != null && list.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.oops_no_faq_found));
        }

        // Stops the pull-to-refresh spinner after each display update.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reads Questions.json whole into a buffer sized by available() and decodes it as UTF-8; on
     * IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Questions.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Passes the tapped entry to FAQDetails_F as a Gson JSON string under the key QUESTION_MODEL.
     * It uses the activity's fragment manager, so the whole fragment_container is replaced, and
     * addToBackStack lets Back return here.
     */
    @Override
    public void onQuestionClick(FAQModel model, int position) {
        Fragment fragment_new = new FAQDetails_F();
        Bundle bundle = new Bundle();
        String q = new Gson().toJson(model);
        bundle.putString("QUESTION_MODEL", q);
        fragment_new.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment_new, null)
                .addToBackStack(null)
                .commit();
    }
}
