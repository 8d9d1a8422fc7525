/*
 * Lets an admin reset their password: it checks the email, phone and new password, asks the server
 * whether that admin exists, then sends the phone number to PhoneAuthActivity for verification.
 * Once verification reports success, it saves the new password together with the device token and
 * signs the admin straight into AdminHomeActivity. The steps are chained by callbacks in a fixed
 * order: checkInput, checkIsAdminExist, the activity result, then saveAdminNewPassword. The fields
 * PHONE, PASSWORD and TOKEN carry values from the earlier steps to the final save call.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.AppPreference;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.session.TempPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.activities.AdminHomeActivity;
import com.evnerix.shrimpapp.views.activities.PhoneAuthActivity;

/**
 * The layout's button calls onClick directly, because ivLogin is given this fragment as its click
 * listener.
 */
public class ForgotPassword_F extends Fragment implements View.OnClickListener {

    Fragment fragment;
    Activity activity;
    View view;
    Unbinder unbinder;
    DDProgressBarDialog progressBarDialog;

    /**
     * These three fields are filled at different times, TOKEN in onCreate or by the token callback
     * and the other two in checkInput, and all of them are read later by saveAdminNewPassword.
     */
    String TOKEN = "";
    String PASSWORD = "";
    String PHONE = "";

    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivLogin)
    ImageView ivLogin;

    /**
     * The same value is sent to PhoneAuthActivity as an extra and used as the request code, so
     * onActivityResult handles only replies to that launch.
     */
    private static int AUTH_REQUESTS = 9900;

    public ForgotPassword_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        // The stored token is reused when present; when it is null or empty, loadToken fetches one
        // in the background, so TOKEN may still be empty if the password is saved before that
        // fetch finishes.
        TOKEN = AppPreference.getInstance(activity).getDeviceToken();
        if (TOKEN == null || TOKEN.equals("")) {
            loadToken();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // On this screen only the home item stays visible; search, notification and filter are
        // hidden.
        MenuItem search = menu.findItem(R.id.mm_search);
        MenuItem notification = menu.findItem(R.id.mm_notification);
        MenuItem home = menu.findItem(R.id.mm_home);
        MenuItem filter = menu.findItem(R.id.mm_filter);
        search.setVisible(false);
        notification.setVisible(false);
        home.setVisible(true);
        filter.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // The views are bound right after inflating, before initiateView, because every @BindView
        // field is null until ButterKnife.bind runs.
        view = inflater.inflate(R.layout.fragment_forgot_password_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reset Password");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // change the status bar color
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        return view;
    }

    private void initiateView() {
        // Registering the phone field lets the picker check the number against the selected
        // country, which drives both the colour listener below and isValidFullNumber in
        // checkInput.
        ccp.registerCarrierNumberEditText(etPhone);
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    etPhone.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    etPhone.setTextColor(Color.RED);
                }
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String myEmail = etEmail.getText().toString().trim();
                String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                if (myEmail.matches(emailPattern)) {
                    etEmail.setTextColor(getResources().getColor(R.color.toolbar_color));
                } else {
                    etEmail.setTextColor(Color.RED);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Utility.getInstance().closeKeyboard(activity);
        // Old error marks are cleared before each new attempt, so only the current validation's
        // message is shown.
        clearErrors();
        if (v.getId() == R.id.ivLogin) {
            checkInput();
        }

    }

    private void checkInput() {
        String email = etEmail.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        PASSWORD = etPassword.getText().toString().trim();
        String COUNTRY_CODE = ccp.getSelectedCountryCodeWithPlus();
        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
        // Fields are checked in order, email, phone and then password, and only the first failing
        // field gets an error and focus; a password must have at least 5 characters after
        // trimming.
        if (!email.matches(emailPattern)) {
            etEmail.setError(getString(R.string.enter_valid_email));
            etEmail.requestFocus();
        } else if (!ccp.isValidFullNumber()) {
            etPhone.setError(getActivity().getResources().getString(R.string.enter_you_phone));
            etPhone.requestFocus();
        } else if (PASSWORD.length() < 5) {
            etPassword.setError(getActivity().getResources().getString(R.string.enter_valid_password));
            etPassword.requestFocus();
        } else {
            if (Utility.getInstance().haveNetwork(activity)) {
                // With the +880 picker the number is made fully international: "1712345678" gives
                // "17", so the result is "+8801712345678", and "01712345678" gives "01", so "+88"
                // is prepended for the same result. Numbers for other countries are sent
                // unchanged.
                String subPhone = phone.substring(0, 2);
                if (COUNTRY_CODE.equals("+880") && !subPhone.equals("01")) {
                    phone = "+880" + phone;
                } else if (COUNTRY_CODE.equals("+880") && subPhone.equals("01")) {
                    phone = "+88" + phone;
                }
                // The raw text of the field is stored here, not the prefixed number kept in PHONE.
                TempPreference.getInstance(getActivity()).saveTempLoginPhoneNumber(etPhone.getText().toString().trim());
                PHONE = phone;
                // PASSWORD now holds the form produced by Utility.encode, and that form is what
                // saveAdminNewPassword sends.
                PASSWORD = Utility.getInstance().encode(PASSWORD);
                checkIsAdminExist(phone, email);
            } else {
                Utility.getInstance().noInternetConnection(activity);
            }
        }
    }

    /**
     * The progress dialog stays up until the repository calls back; only the "Success" status
     * moves on to phone verification.
     */
    private void checkIsAdminExist(final String phone, String email) {
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).isAdminExist(new DataProcessRepo.Status_MessageCallback() {
            @Override
            public void onCallback(String status, String message) {
                progressBarDialog.dismiss();
                if (status.equals("Success")) {
                    Utility.getInstance().closeKeyboard(getActivity());
                    Intent intent = new Intent(getActivity(), PhoneAuthActivity.class);
                    intent.putExtra("REQUESTS_CODE", AUTH_REQUESTS);
                    intent.putExtra("PHONE_NUMBER", phone);
                    startActivityForResult(intent, AUTH_REQUESTS);
                } else if (status.equals("UserNotExists")) {
                    etPhone.setError(message);
                    etPhone.requestFocus();
                } else {
                    Utility.getInstance().popupAlert(activity, status, message);
                }
            }
        }, email, phone);

    }

    private void clearErrors() {
        etEmail.setError(null);
        etPhone.setError(null);
        etPassword.setError(null);
    }

    /**
     * If the fetch fails, TOKEN keeps its earlier value and nothing is saved; a new token is
     * stored in AppPreference so later screens can skip this fetch.
     */
    private void loadToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new FCM registration token
                        TOKEN = task.getResult();
                        AppPreference.getInstance(activity).saveDeviceToken(TOKEN);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode is accepted; a result without data, for example when the auth screen is
        // closed without one, is ignored.
        if (requestCode == AUTH_REQUESTS && data != null) {
            String authStatus = data.getStringExtra("AUTH_STATUS");
            // Any status text that contains "Success" counts as verified; any other text marks the
            // phone field as failed.
            if (authStatus.contains("Success")) {
                saveAdminNewPassword();
            } else {
                etPhone.setError(activity.getResources().getString(R.string.failed_to_verify_phone));
                etPhone.requestFocus();
            }
        }
    }

    /**
     * Sends PHONE, PASSWORD and TOKEN as set in earlier steps, so it must run only after
     * checkInput has filled them.
     */
    private void saveAdminNewPassword() {
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).saveAdminNewPassword(new DataProcessRepo.AdminModelCallBack() {
            @Override
            public void onCallback(AdminModel adminModel, String status, String message) {
                progressBarDialog.dismiss();
                // A login needs both a "Success" status and a non-null model; earlier login data
                // is cleared before the admin flag, type and model are written.
                if (status.equals("Success") && adminModel != null) {
                    Toast.makeText(activity, R.string.pass_change_login_success, Toast.LENGTH_SHORT).show();
                    LoginPreference.getInstance(activity).clearLoginPreferences();
                    LoginPreference.getInstance(activity).saveIsUserLogin(true);
                    LoginPreference.getInstance(activity).saveLoginType("LOGIN_TYPE_ADMIN");
                    LoginPreference.getInstance(activity).saveAdminModel(adminModel);
                    startActivity(new Intent(activity, AdminHomeActivity.class));
                    // The host activity is finished so that Back from the admin home does not
                    // return to this reset form.
                    activity.finish();
                } else if (status.equals("UserNotExists")) {
                    etPhone.setError(message);
                    etPhone.requestFocus();
                } else {
                    Utility.getInstance().popupAlert(activity, status, message);
                }
            }
        }, PHONE, PASSWORD, TOKEN);
    }
}
