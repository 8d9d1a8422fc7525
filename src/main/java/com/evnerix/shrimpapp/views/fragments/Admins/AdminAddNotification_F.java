/*
 * Lets an admin compose a notification and send it through DataProcessRepo. onCreate caches the
 * activity, a progress dialog and the logged-in admin. onCreateView themes the action and status
 * bars and wires the save button. A tap runs checkInput, which validates the fields before
 * sendNotification. On a successful callback the new model goes to NotificationAdmin_F's list,
 * this screen is popped and a success popup shows; otherwise an alert shows the status and
 * message.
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

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;

/**
 * The admin writes a notification (title, message, optional image link) that is saved and sent to
 * every user.
 */
public class AdminAddNotification_F extends Fragment implements View.OnClickListener {
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;

    EditText etTitle;
    EditText etMessage;
    EditText etImage;
    TextView tvSave;

    private AdminModel adminModel = null;

    public AdminAddNotification_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        // The admin id read here from the saved login is sent with the notification. It is read
        // once, when the fragment is created.
        adminModel = LoginPreference.getInstance(activity).getAdminModel();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Search, notification and filter are hidden and home is shown, so the home item can take
        // the admin back to the first screen.
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call onPrepareOptionsMenu is not invoked for this fragment, and the menu
        // changes above would not apply.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_admin_add_notification_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("নোটিফিকেশন পাঠান");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        // setStatusBarColor exists only from API 21. Older devices keep their status bar colour
        // while the action bar still changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        etTitle = view.findViewById(R.id.etTitle);
        etMessage = view.findViewById(R.id.etMessage);
        etImage = view.findViewById(R.id.etImage);
        tvSave = view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        Utility.getInstance().closeKeyboard(activity);
        if (v.getId() == R.id.tvSave) {
            checkInput();
        }
    }

    private void checkInput() {
        String title = etTitle.getText().toString().trim();
        String message = etMessage.getText().toString().trim();
        // The image link is optional. It is trimmed but not checked, so an empty field is sent as
        // an empty string.
        String image = etImage.getText().toString().trim();

        // The checks run in order and stop at the first failure: an empty title, then an empty
        // message, then no network. Only when all three pass is anything sent.
        if (title.length() < 1) {
            etTitle.setError("শিরোনাম লিখুন");
            etTitle.requestFocus();
        } else if (message.length() < 1) {
            etMessage.setError("বার্তা লিখুন");
            etMessage.requestFocus();
        } else if (!Utility.getInstance().haveNetwork(activity)) {
            Utility.getInstance().noInternetConnection(activity);
        } else {
            sendNotification(title, message, image);
        }
    }

    private void sendNotification(String title, String message, String image) {
        // The dialog stays up until the callback, which dismisses it on both success and failure.
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).saveNewNotificationAdminToAll(new DataProcessRepo.NotificationModelCallBack() {
            @Override
            public void onCallback(NotificationModel model, String status, String msg) {
                progressBarDialog.dismiss();
                // Success needs both the "Success" status and a non-null model. A "Success" status
                // that comes with a null model falls through to the alert branch.
                if (status.equals("Success") && model != null) {
                    // The saved model reaches NotificationAdmin_F through its static
                    // addNewModelToList before this screen is popped.
                    NotificationAdmin_F.addNewModelToList(model);
                    getActivity().getSupportFragmentManager().popBackStack();
                    // Any exception from the success popup is dropped. The list update and the pop
                    // have already happened by then.
                    try {
                        Utility.getInstance().popupSuccess(activity, status, msg);
                    } catch (Exception ex) {
                    }
                } else {
                    Utility.getInstance().popupAlert(activity, status, msg);
                }
            }
        }, title, message, image, adminModel.getId());
    }
}
