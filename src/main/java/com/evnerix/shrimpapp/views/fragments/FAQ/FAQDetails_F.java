/*
 * Shows one FAQ entry's question and answer. onCreate parses the JSON passed under QUESTION_MODEL
 * into faqModel with Gson, or pops the back stack when there are no arguments. onCreateView then
 * styles the action bar, binds the two text views with ButterKnife and fills them through setData.
 * Because faqModel is static, it is shared by every instance and holds the entry parsed last.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.FAQModel;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;

public class FAQDetails_F extends Fragment {

    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;
    Unbinder unbinder;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;


    View view;
    /**
     * Static, so it outlives this instance and is overwritten by each new FAQDetails_F created
     * with arguments.
     */
    public static FAQModel faqModel;

    public FAQDetails_F() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        if (getArguments() != null) {
            // Expects a FAQModel serialised as JSON; Gson's fromJson returns null for a null
            // string.
            String data = getArguments().getString("QUESTION_MODEL");
            faqModel = new Gson().fromJson(data, FAQModel.class);
        } else {
            // With no arguments there is nothing to show, so this pops the top back-stack entry.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.mm_search);
        search.setVisible(false);
        MenuItem notification = menu.findItem(R.id.mm_notification);
        notification.setVisible(false);
        MenuItem home = menu.findItem(R.id.mm_home);
        home.setVisible(true);
        MenuItem filter = menu.findItem(R.id.mm_filter);
        filter.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_f_a_q_details_, container, false);
        (((AppCompatActivity) getActivity())).getSupportActionBar().setTitle("বিস্তারিত");
        (((AppCompatActivity) getActivity())).getSupportActionBar().
                setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }
        // Binding has to come after inflation and before setData, which reads tvQuestion and
        // tvAnswer.
        unbinder = ButterKnife.bind(this, view);

        setData();
        return view;
    }

    /**
     * The answer is prefixed with the localised R.string.answer label and a colon; for example,
     * label "A" and answer "Yes" display as "A: Yes".
     */
    private void setData() {
        tvQuestion.setText(faqModel.getQuestion());
        tvAnswer.setText(activity.getResources().getString(R.string.answer) + ": " + faqModel.getAns());
    }
}
