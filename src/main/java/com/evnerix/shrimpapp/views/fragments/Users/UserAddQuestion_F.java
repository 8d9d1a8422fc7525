/*
 * Lets a farmer submit a question together with a farming category. onCreate caches the host
 * activity, a progress dialog and the logged-in user, read once from LoginPreference. Tapping save
 * runs checkInput, which validates in a fixed order and then calls saveQuestion. That method posts
 * through DataProcessRepo and handles the result in a callback. On success, the new question is
 * added to UserQuestionsList_F's list, this screen is popped off the back stack and a success
 * popup is shown; on any other result an alert is shown and the user stays on the form.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;

/**
 * A farmer asks a question about one of the three farming types. It is sent for the logged-in
 * user; without a user session (the screen is reachable from the login form) nothing is sent.
 */
public class UserAddQuestion_F extends Fragment implements View.OnClickListener {
    /**
     * fragment and activity cache this and getActivity() from onCreate, so later code uses the
     * activity attached at creation.
     */
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;

    EditText etQuestion;
    RadioGroup rgCategory;
    TextView tvSave;

    /**
     * Read once in onCreate and never refreshed, so a login that happens after creation is not
     * seen until the fragment is created again.
     */
    private UserModel userModel = null;

    public UserAddQuestion_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        userModel = LoginPreference.getInstance(activity).getUserModel();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // findItem must find each of these ids in the host's menu, or the setVisible call fails.
        // The callback runs only because onCreateView calls setHasOptionsMenu(true).
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment for options-menu callbacks, which is what makes
        // onPrepareOptionsMenu run.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_user_add_question_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("প্রশ্ন করুন");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // setStatusBarColor exists only from API 21, and older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        etQuestion = view.findViewById(R.id.etQuestion);
        rgCategory = view.findViewById(R.id.rgCategory);
        tvSave = view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed for every click routed here, before the view id is checked.
        Utility.getInstance().closeKeyboard(activity);
        if (v.getId() == R.id.tvSave) {
            checkInput();
        }
    }

    private void checkInput() {
        String question = etQuestion.getText().toString().trim();
        // Bagda is the default, so it is used both when its own button is checked and when no
        // button is checked (getCheckedRadioButtonId returns -1).
        String category = "Bagda";
        if (rgCategory.getCheckedRadioButtonId() == R.id.rbGolda) {
            category = "Golda";
        } else if (rgCategory.getCheckedRadioButtonId() == R.id.rbGoldaBagda) {
            category = "Golda-Bagda";
        }

        // The checks run in order: empty text, then login, then network. For example, an input of
        // three spaces trims to length 0, so the field error is shown even for a logged-out user
        // and no request is made.
        if (question.length() < 1) {
            etQuestion.setError("আপনার প্রশ্ন লিখুন");
            etQuestion.requestFocus();
        } else if (userModel == null) {
            Toast.makeText(activity, "প্রশ্ন করতে লগইন করুন", Toast.LENGTH_SHORT).show();
        } else if (!Utility.getInstance().haveNetwork(activity)) {
            Utility.getInstance().noInternetConnection(activity);
        } else {
            saveQuestion(question, category);
        }
    }

    private void saveQuestion(String question, String category) {
        // The dialog shown here is dismissed as the first step of the callback, whatever the
        // outcome.
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).saveNewQuestion(new DataProcessRepo.QuestionModelCallBack() {
            @Override
            public void onCallback(QuestionsModel model, String status, String message) {
                progressBarDialog.dismiss();
                // Success needs both the exact status string "Success" and a non-null model. Any
                // other combination falls to the alert branch with the server's status and
                // message.
                if (status.equals("Success") && model != null) {
                    // The list's static adapter is null when "my questions" was never opened.
                    try {
                        UserQuestionsList_F.addNewModelToList(model);
                    } catch (Exception e) {
                    }
                    // Popping the back stack closes this form before the success popup is shown.
                    getActivity().getSupportFragmentManager().popBackStack();
                    try {
                        Utility.getInstance().popupSuccess(activity, status, message);
                    } catch (Exception ex) {
                    }
                } else {
                    Utility.getInstance().popupAlert(activity, status, message);
                }
            }
        }, userModel.getId(), question, category);
    }
}
