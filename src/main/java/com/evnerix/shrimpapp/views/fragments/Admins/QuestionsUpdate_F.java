/*
 * Edits an existing question and answer that arrives as JSON in the fragment arguments, then sends
 * the change to the server. onCreate decodes the question and reads the admin from
 * LoginPreference, and onCreateView prefills both fields. Save closes the keyboard, validates the
 * text and checks the network, then calls updateQuestionByAdmin. On success the returned model is
 * handed to QuestionsDetails_F and this screen leaves the back stack.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.fragments.Users.QuestionsDetails_F;

public class QuestionsUpdate_F extends Fragment implements View.OnClickListener {
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;

    //BindView
    @BindView(R.id.etQuestions)
    EditText etQuestions;
    @BindView(R.id.etAnswer)
    EditText etAnswer;
    @BindView(R.id.tvSave)
    TextView tvSave;

    Unbinder unbinder;
    private QuestionsModel questionsModel = null;
    private AdminModel adminModel = null;
    String LOGIN_TYPE = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        // The stored admin's id is sent with each update request.
        adminModel = LoginPreference.getInstance(activity).getAdminModel();
        LOGIN_TYPE = LoginPreference.getInstance(activity).getLoginType();
        // Expects the question under "QUESTION_MODEL"; without arguments the fragment pops itself
        // off the back stack.
        if (getArguments() != null) {
            questionsModel = new Gson().fromJson(getArguments().getString("QUESTION_MODEL"), QuestionsModel.class);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_questions_update_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("প্রশ্ন-উত্তর");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        unbinder = ButterKnife.bind(this, view);

        // setData prefills both fields from questionsModel, so the admin starts editing from the
        // current text.
        initiateView();
        setData();

        return view;

    }

    private void initiateView() {
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed on every click, before the view id is dispatched.
        Utility.getInstance().closeKeyboard(activity);
        switch (view.getId()) {
            case R.id.tvSave:
                checkInput();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure, so no request is sent without valid input
     * and a network. After trimming, the question needs at least 10 characters: "  How to feed  "
     * trims to 11 and passes, while "Why?" has 4 and fails. The answer only has to be non-empty
     * after trimming. Each message is set as both error and hint, and the hint shows once the
     * field is empty.
     */
    private void checkInput() {
        String questions = etQuestions.getText().toString().trim();
        String answer = etAnswer.getText().toString().trim();
        if (questions.length() < 10) {
            etQuestions.setError("কমপক্ষে ১০ অক্ষরের প্রশ্ন লিখুন");
            etQuestions.setHint("কমপক্ষে ১০ অক্ষরের প্রশ্ন লিখুন");
            etQuestions.requestFocus();
            return;
        } else if (answer.length() < 1) {
            etAnswer.setError("কমপক্ষে ২ অক্ষরের উত্তর লিখুন");
            etAnswer.setHint("কমপক্ষে ২ অক্ষরের উত্তর লিখুন");
            etAnswer.requestFocus();
            return;
        } else if (!Utility.getInstance().haveNetwork(activity)) {
            Utility.getInstance().noInternetConnection(activity);
            return;
        } else {
            saveQuestion(questions, answer);
        }
    }

    private void saveQuestion(String questions, String answer) {
        progressBarDialog.show();
        // Sends the admin id, the question id and the trimmed texts. On Success a returned model
        // goes to QuestionsDetails_F's static setter so that screen can show the new text, then
        // this screen pops itself.
        DataProcessRepo.getInstance(activity).updateQuestionByAdmin(new DataProcessRepo.QuestionModelCallBack() {
            @Override
            public void onCallback(QuestionsModel model, String status, String message) {
                progressBarDialog.dismiss();
                if (status.equals("Success")) {
                    if (model != null) {
                        QuestionsDetails_F.setNewDataModel(model);
                    }
                    // Left already by Back when the fragment has no activity any more.
                    if (getActivity() != null) getActivity().getSupportFragmentManager().popBackStack();
                    // The success popup uses the activity captured in onCreate, and any exception
                    // it throws is caught and ignored.
                    try {
                        Utility.getInstance().popupSuccess(activity, status, message);
                    } catch (Exception ex) {
                    }
                } else {
                    // On failure the screen stays open with the user's edits and shows the
                    // server's status and message.
                    Utility.getInstance().popupAlert(activity, status, message);
                }

            }
        }, adminModel.getId(), questionsModel.getId(), questions, answer);
    }


    private void setData() {
        etQuestions.setText(questionsModel.getQuestions());
        etAnswer.setText(questionsModel.getAnswer());
    }
}
