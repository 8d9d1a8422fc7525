/*
 * Searchable FAQ list built from the bundled Questions.json asset. onCreate parses the asset into
 * list before any view exists. onCreateView binds the views, wires search, refresh and back, and
 * calls setList, which builds a new FAQ_A adapter and sets the count or empty-state text. Typing
 * or tapping search passes the trimmed keyword to the current adapter's filter. Tapping a question
 * opens FAQDetails_F with that question as JSON. The host's action bar is hidden while this screen
 * is in front and shown again when it pauses, stops or is destroyed.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQDetails_F;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqBasic_F extends Fragment implements FAQ_A.FAQ_AListener{


    View view;
    @BindView(R.id.cvSearch)
    CardView cvSearch;
    @BindView(R.id.ivBackBtn)
    ImageView ivBackBtn;
    @BindView(R.id.etSearchKeyword)
    EditText etSearchKeyword;
    @BindView(R.id.ivSearchBtn)
    ImageView ivSearchBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvTotalItem)
    TextView tvTotalItem;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.civAddBtn)
    CircleImageView civAddBtn;

    Activity activity;
    Fragment fragment;
    Unbinder unbinder;
    DDProgressBarDialog progressBarDialog;
    /**
     * loadList swaps in a new ArrayList each time, so setList must run afterwards for the adapter
     * to receive the new list object.
     */
    private List<FAQModel> list = new ArrayList<>();

    /**
     * setList reassigns this field. The search listeners read it at call time, so they always
     * filter the adapter currently attached.
     */
    private FAQ_A adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        list = new ArrayList<>();
        // recyclerView is still null here, so loadList skips setList. onCreateView calls setList
        // once the views are bound.
        loadList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faq_, container, false);
        // Any exception from the cast or from a missing action bar is ignored. The same pattern is
        // used in each lifecycle method below.
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }

        //run methods
        unbinder = ButterKnife.bind(this,view);
        initiateView();
        setList();
        return view;
    }


    private void initiateView() {
        cvSearch.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // setList replaces this adapter straight after initiateView returns.
        adapter = new FAQ_A(activity, list,fragment);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs with the trimmed text on every edit, from both this callback and
                // afterTextChanged. An empty keyword is passed to the filter like any other.
                String keyword = etSearchKeyword.getText().toString().trim();
                adapter.getFilter().filter(keyword);
            }
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = etSearchKeyword.getText().toString().trim();
                adapter.getFilter().filter(keyword);
            }
        });

        //Clear Filter Listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This re-reads the asset. setList ends with setRefreshing(false), which stops the
                // spinner.
                loadList();
                setList();
            }
        });

        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, which returns to whatever screen added this one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        ivSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etSearchKeyword.getText().toString().trim();
                adapter.getFilter().filter(keyword);
            }
        });

        tvTotalItem.setFocusable(true);
        tvTotalItem.requestFocus();

    }




    //load list
    private void loadList(){
        // Builds a new list. It expects a top-level object with a "Questions" array, and each item
        // needs string fields "Serial", "Question" and "Ans". A missing key or malformed text
        // throws JSONException, which dismisses the dialog, skips setList and leaves any items
        // added before the failure in list.
        list = new ArrayList<>();
        progressBarDialog.show();
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());
            JSONArray jsonArray = jsonObject.getJSONArray("Questions");
            list.clear();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject questionObject = jsonArray.getJSONObject(i);
                FAQModel faqModel = new FAQModel();
                faqModel.setSerial(questionObject.getString("Serial"));
                faqModel.setQuestion(questionObject.getString("Question"));
                faqModel.setAns(questionObject.getString("Ans"));
                list.add(faqModel);
            }
            progressBarDialog.dismiss();
            if(recyclerView!=null)setList();
        } catch (JSONException e) {
            progressBarDialog.dismiss();
            e.printStackTrace(); }
    }

    private void setList(){
        adapter = new FAQ_A(getActivity(), list,fragment);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Count label: a size of 1 gives "1 " plus the singular question string, and a size of 3
        // gives "3 " plus the plural string. An empty list shows the no-data layout and hides the
        // count.
        if(list!=null && list.size()>0){
            noDataLayout.setVisibility(View.GONE);
            tvTotalItem.setText(list.size()+" "+activity.getResources().getString(R.string.question));
            if(list.size()>1){
                tvTotalItem.setText(list.size()+" "+activity.getResources().getString(R.string.questions));
            }
            tvTotalItem.setVisibility(View.VISIBLE);
        }else{
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.oops_no_faq_found));
            tvTotalItem.setVisibility(View.GONE);
        }

        // Runs on every call, whether or not a swipe started the refresh.
        swipeRefreshLayout.setRefreshing(false);
    }




    /**
     * Reads the whole asset in a single read into a buffer sized by available(), then decodes it
     * as UTF-8. On an IOException the stack trace is printed and null is returned.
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
     * Paired with onStart and onResume, which hide the action bar. onPause, onStop and onDestroy
     * show it, so the host's bar comes back whenever this screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        } catch (Exception e) {
        }
    }

    /**
     * Passes the tapped model to FAQDetails_F as Gson JSON under the "QUESTION_MODEL" argument
     * key. position is not used. The transaction goes on the back stack, so Back returns to the
     * list.
     */
    @Override
    public void onQuestionClick(FAQModel faqModel, int position) {
        FAQDetails_F faqDetails_f = new FAQDetails_F();
        Bundle bundle = new Bundle();
        bundle.putString("QUESTION_MODEL",new Gson().toJson(faqModel));
        faqDetails_f.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,faqDetails_f,null)
                     .addToBackStack(null).commit();
    }
}
