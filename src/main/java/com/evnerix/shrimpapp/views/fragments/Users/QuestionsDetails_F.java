/*
 * Shows one question post with its status, asker details, optional image and answer, plus actions
 * that depend on who is logged in. onCreate reads the login session and parses the question from
 * the "QUESTION_MODEL" argument into a static field. onCreateView binds the views and calls
 * loadData, which asks DataProcessRepo for the question by id and renders in its callback, and
 * then calls setData on the argument copy. Clicks lead to a delete confirmation, the
 * QuestionsUpdate_F editor or the phone dialer. Because the model is static, setNewDataModel lets
 * other classes replace it.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminHome_F;
import com.evnerix.shrimpapp.views.fragments.Admins.QuestionsUpdate_F;
import com.squareup.picasso.Picasso;

/**
 * A simple {@link Fragment} subclass.
 *  QuestionsDetails_F() use for show details questions posts.
 */
public class QuestionsDetails_F extends Fragment implements View.OnClickListener {

    /**
     * view is the root inflated in onCreateView; fragment and activity are captured once in
     * onCreate and reused by the dialogs, callbacks and popups.
     */
    View view;
    Fragment fragment ;
    Activity activity;

    @BindView(R.id.tvStatus)TextView tvStatus;
    @BindView(R.id.tvDate)TextView tvDate;
    @BindView(R.id.tvName)TextView tvName;
    @BindView(R.id.llVillage)LinearLayout llVillage;
    @BindView(R.id.tvVillage)TextView tvVillage;
    @BindView(R.id.llThana)LinearLayout llThana;
    @BindView(R.id.tvThana)TextView tvThana;
    @BindView(R.id.tvQuestion)TextView tvQuestion;
    @BindView(R.id.ivImage)ImageView ivImage;
    @BindView(R.id.tvAnswer)TextView tvAnswer;
    @BindView(R.id.llUserFieldLayout)LinearLayout llUserFieldLayout;
    @BindView(R.id.llEditDelete)LinearLayout llEditDelete;
    @BindView(R.id.tvDelete)TextView tvDelete;
    @BindView(R.id.tvEdit)TextView tvEdit;
    @BindView(R.id.tvDeleteByUser)TextView tvDeleteByUser;

    @BindView(R.id.rlPhone)RelativeLayout rlPhone;
    @BindView(R.id.tvPhone)TextView tvPhone;
    @BindView(R.id.ivCall)ImageView ivCall;

    DDProgressBarDialog progressBarDialog;
    Unbinder unbinder;

    private UserModel userModel = null;
    private AdminModel adminModel = null;
    /**
     * Read from LoginPreference; setData compares it with "LOGIN_TYPE_USER" and "LOGIN_TYPE_ADMIN"
     * and shows no actions for any other value, including this empty default.
     */
    String LOGIN_TYPE = "";

    /**
     * Static, so one question is shared by every instance and outlives the fragment; onCreate
     * overwrites it each time, and setNewDataModel lets other classes replace it.
     */
    public static QuestionsModel questionsModel = null;

    public QuestionsDetails_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this ;
        activity = getActivity() ;
        progressBarDialog = new DDProgressBarDialog(activity);

        userModel = LoginPreference.getInstance(activity).getUserModel();
        adminModel = LoginPreference.getInstance(activity).getAdminModel();
        LOGIN_TYPE = LoginPreference.getInstance(activity).getLoginType();

        // This key matches the one the edit branch of onClick writes when it opens
        // QuestionsUpdate_F.
        if (getArguments() != null) {
            questionsModel = new Gson().fromJson(getArguments().getString("QUESTION_MODEL"),QuestionsModel.class);
        } else {
            // No earlier question is shown while the screen is popped.
            questionsModel = null;
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs only because onCreateView calls setHasOptionsMenu(true); of these four items only
        // home stays visible on this screen.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_questions_details_, container, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext(). getResources().getColor(R.color.shrimp_pad)));
        // Window.setStatusBarColor exists only from API level 21, so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(getContext().getResources(). getColor(R.color.shrimp_pad));

        // Binding must come before initiateView and setData, because both use the bound fields,
        // which are null until now.
        unbinder = ButterKnife.bind(this, view);
        initiateView();

        // loadData reads the id from the argument copy; setData renders that copy, and loadData's
        // callback renders again with the fetched model when one comes back.
        if (questionsModel != null) loadData();
        if (questionsModel != null) setData();

        return view;
    }

    private void initiateView() {
        // Both delete views lead to the same confirmation dialog; only the views registered here
        // react in onClick.
        tvDelete.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDeleteByUser.setOnClickListener(this);
        ivCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes any open keyboard before each of the four actions.
        Utility.getInstance().closeKeyboard(activity);
        switch (v.getId()) {
            case R.id.tvDelete:
                alertToDelete();
                break;
            case R.id.tvDeleteByUser:
                alertToDelete();
                break;
            case R.id.tvEdit:
                // The editor receives the current model as JSON under the same key, and
                // addToBackStack lets Back return to this screen.
                Fragment fragment = new QuestionsUpdate_F();
                Bundle args = new Bundle();
                args.putString("QUESTION_MODEL", new Gson().toJson(questionsModel));
                fragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, null).addToBackStack(null).commit();
                break;
            case R.id.ivCall:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+ questionsModel.getPhone()));
                startActivity(intent);
                break;
        }
    }

    private void alertToDelete() {
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        alBuilder.setMessage(questionsModel.getQuestions());
        // Not cancelable, so the dialog closes only through its two buttons; the positive one
        // closes it first and then starts the deletion.
        alBuilder.setCancelable(false);
        alBuilder.setIcon(R.drawable.ic_alert);
        alBuilder.setTitle("\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09ac\u09c7\u09a8?");
        alBuilder.setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.cancel());
        alBuilder.setPositiveButton(R.string.delete, (dialogInterface, i) -> {
            dialogInterface.cancel();

            deleteQuestion();
        });
        AlertDialog alert = alBuilder.create();
        alert.show();
    }

    private void deleteQuestion() {
        progressBarDialog.show();
        // The progress dialog stays up until the callback. Only the exact status "Success" counts
        // as deleted; any other status shows the returned status and message in an alert, and the
        // screen stays open.
        DataProcessRepo.getInstance(activity).deleteQuestionsByQId(new DataProcessRepo.Status_MessageCallback() {
            @Override
            public void onCallback(String status, String message) {
                progressBarDialog.dismiss();
                if (status.equals("Success")) {
                    try {
                        // Any exception from updating the admin list is swallowed, so the
                        // back-stack pop and the success popup still run.
                        AdminHome_F.removeFromList();
                    } catch (Exception e){}
                    // Left already by Back when the fragment has no activity any more.
                    if (getActivity() != null) getActivity().getSupportFragmentManager().popBackStack();
                    try {
                        Utility.getInstance().popupSuccess(activity, status,message);
                    } catch (Exception e) {}
                } else {
                    Utility.getInstance().popupAlert(activity, status, message);
                }
            }
        },questionsModel.getId());
    }

    private void loadData() {
        progressBarDialog.show();
        // Fetches the question again by the id of the model currently held. On success the fetched
        // copy replaces the static field; otherwise a toast is shown and the screen is popped.
        DataProcessRepo.getInstance(activity).getQuestionModelByQuestionId(new DataProcessRepo.QuestionModelCallBack() {
            @Override
            public void onCallback(QuestionsModel questionModel, String status, String message) {
                progressBarDialog.dismiss();
                if (status.equals("Success") && questionModel != null) {
                    questionsModel = questionModel;
                } else {
                    Toast.makeText(activity, "\u09aa\u09cd\u09b0\u09b6\u09cd\u09a8\u09c7\u09b0 \u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964 ", Toast.LENGTH_SHORT).show();
                    if (getActivity() != null) getActivity().getSupportFragmentManager().popBackStack();
                }
                // Runs on both outcomes; after a failure it redraws the model that was already
                // held.
                setData();
            }
        },questionsModel.getId());
    }

    public void setData() {
        // The image starts hidden and is shown only for a non-empty URL; if the Picasso call
        // throws, it is hidden again.
        ivImage.setVisibility(View.GONE);
        if (!questionsModel.getImage().equals("")) {
            ivImage.setVisibility(View.VISIBLE);
            try {
                Picasso.get().load(questionsModel.getImage()).into(ivImage);
            } catch (Exception e) {
                ivImage.setVisibility(View.GONE);
            }
        }

        // Status defaults to pending and becomes answered for any non-empty answer; e.g. answer ""
        // leaves pending, while any answer text gives answered.
        tvStatus.setText(activity.getResources().getString(R.string.status) + ": " + activity.getResources().getString(R.string.pending));
        if (!questionsModel.getAnswer().equals("")) tvStatus.setText(activity.getResources().getString(R.string.status) + ": " + activity.getResources().getString(R.string.answered));

        tvDate.setText(Utility.getInstance().getDateFromDateFormat(questionsModel.getCreate_at()));
        tvName.setText(questionsModel.getName());
        tvVillage.setText(questionsModel.getVillage());
        tvThana.setText(questionsModel.getThana());
        tvPhone.setText(questionsModel.getPhone());
        tvQuestion.setText(activity.getResources().getString(R.string.question) + ": " + questionsModel.getQuestions());
        tvAnswer.setText(activity.getResources().getString(R.string.answer) + ": " + questionsModel.getAnswer());

        // Each optional part is hidden first and shown only when its rule holds, because setData
        // can run twice on the same views and must not keep an earlier state.
        llVillage.setVisibility(View.GONE);
        if (!questionsModel.getVillage().equals("")) llVillage.setVisibility(View.VISIBLE);
        llThana.setVisibility(View.GONE);
        if (!questionsModel.getThana().equals("")) llThana.setVisibility(View.VISIBLE);
        tvAnswer.setVisibility(View.GONE);
        if (!questionsModel.getAnswer().equals("")) tvAnswer.setVisibility(View.VISIBLE);
        llUserFieldLayout.setVisibility(View.GONE);
        llEditDelete.setVisibility(View.GONE);
        tvDeleteByUser.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        // The owner case needs a logged-in user whose id equals the question's user_id under the
        // user login type: the user field row shows, and the owner's delete only while the answer
        // is empty. The admin case shows edit/delete and the phone row and relabels edit once an
        // answer exists. Everyone else sees none of these.
        if (userModel != null && userModel.getId().equals(questionsModel.getUser_id()) && LOGIN_TYPE.equals("LOGIN_TYPE_USER")) {
            llUserFieldLayout.setVisibility(View.VISIBLE);
            if (questionsModel.getAnswer().equals("")) {
                tvDeleteByUser.setVisibility(View.VISIBLE);
            }
        } else if (adminModel != null && LOGIN_TYPE.equals("LOGIN_TYPE_ADMIN")) {
            llUserFieldLayout.setVisibility(View.VISIBLE);
            llEditDelete.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.VISIBLE);
            if (!questionsModel.getAnswer().equals("")) tvEdit.setText("\u0989\u09a4\u09cd\u09a4\u09b0 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8");
        }
    }

    /**
     * Replaces the shared model without redrawing, so a visible instance shows it only after its
     * next setData call; the same model is passed to AdminHome_F.refreshList.
     */
    public static void setNewDataModel(QuestionsModel model) {
        questionsModel = model;
        AdminHome_F.refreshList(model);
    }
}
