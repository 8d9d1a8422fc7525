/*
 * Admin sign-in screen: it checks a country-coded phone number and a password, rewrites +880
 * numbers into one form, and sends them with the device messaging token to
 * DataProcessRepo.adminLogin. onCreate reads the stored token and, when it is empty, starts an
 * asynchronous Firebase fetch that fills TOKEN and saves it. onCreateView binds the views through
 * ButterKnife and wires the listeners, so checkInput and checkLogin run only once the views exist.
 * A successful reply replaces any stored login with an admin login and opens AdminHomeActivity,
 * while other replies appear as a field error or an alert.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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

public class AdminLogin_F extends Fragment implements View.OnClickListener{


    View view;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivLogin)
    ImageView ivLogin;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    Activity activity;
    Fragment fragment;
    Unbinder unbinder;
    DDProgressBarDialog progressBarDialog;

    //Remote
    String TOKEN = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        // One dialog per fragment. checkLogin shows it, and the login callback dismisses it before
        // it checks the reply.
        progressBarDialog = new DDProgressBarDialog(activity);

        //LOAD Token
        TOKEN = AppPreference.getInstance(activity).getDeviceToken();
        if(TOKEN.equals(null) || TOKEN.equals(""))loadToken();
    }

    /**
     * Hides the search, notification and filter items and leaves only home visible. This runs
     * because onCreateView calls setHasOptionsMenu(true).
     */
    @Override public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(true);
        menu.findItem(R.id.mm_filter).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_admin_login_, container, false);
        // The cast assumes the host is an AppCompatActivity.
        ActionBar actionBar =  ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setTitle("Admin Login");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }

        //run methods
        unbinder = ButterKnife.bind(this,view);
        initiateView();
        return view;
    }

    private void initiateView() {
        // Linking the field to the picker lets ccp judge the typed digits against the chosen
        // country. The listener below recolours the text each time validity flips, and checkInput
        // depends on this link for isValidFullNumber.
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

        //Listeners
        ivLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed and old errors are cleared before either action, so a new attempt
        // shows only its own errors.
        Utility.getInstance().closeKeyboard(activity);
        clearErrors();
        switch (v.getId()){
            case R.id.ivLogin:
                checkInput();
                break;
            case R.id.tvForgotPassword:
                // The forgot-password screen replaces this one in fragment_container and goes on
                // the back stack, so Back returns here.
                getActivity().getSupportFragmentManager().beginTransaction()
                              .replace(R.id.fragment_container,new ForgotPassword_F(),null)
                              .addToBackStack(null).commit();
                break;
        }
    }
    //check Input
    private void checkInput() {
        String userInputPhone = etPhone.getText().toString().trim();
        String userPassword = etPassword.getText().toString().trim();
        String userChosenCountry = ccp.getSelectedCountryCodeWithPlus();

        // The checks run in order and stop at the first failure: an invalid full number for the
        // chosen country, then a trimmed password shorter than 5 characters ("abcd" fails, "abcde"
        // passes), then no network.
        if (!ccp.isValidFullNumber()) {
            etPhone.setError(getActivity().getResources().getString(R.string.enter_you_phone));
            etPhone.requestFocus();
            return;
        }
        if(userPassword.length()<5){
            etPassword.setError(getActivity().getResources().getString(R.string.enter_valid_password));
            etPassword.requestFocus();
            return;
        }

        //check InterNet
        if(!Utility.getInstance().haveNetwork(activity)){
            Utility.getInstance().noInternetConnection(activity);
            return;
        }


        //Format PhoneNumber
        String userCuttedPhone = userInputPhone.substring(0,2);
        if(userChosenCountry.equals("+880") && !userCuttedPhone.equals("01")){
            userInputPhone = userChosenCountry+userInputPhone;
        }else if(userChosenCountry.equals("+880") && userCuttedPhone.equals("01")){
            userInputPhone = "+88"+userInputPhone;
        }

        // The phone number is saved to TempPreference exactly as typed, without the prefix added
        // above.
        TempPreference.getInstance(getActivity()).saveTempLoginPhoneNumber(etPhone.getText().toString().trim());
        //attemptLogin
        checkLogin(userInputPhone,Utility.getInstance().encode(userPassword));
    }

    //  ############################### Check Login ###################################################################
    private void checkLogin(String userInputPhone, String userPassword) {
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).adminLogin(new DataProcessRepo.AdminModelCallBack() {
            @Override
            public void onCallback(AdminModel adminModel, String responseStatus, String message) {
                progressBarDialog.dismiss();

                // Success needs both the "Success" status and a non-null model. A "Success" reply
                // with a null model falls through to the alert in the last branch.
                if(responseStatus.equals("Success") && adminModel!=null){
                    //login Successful
                    Toast.makeText(activity,R.string.login_successful,Toast.LENGTH_SHORT).show();
                    // Preferences are cleared before the admin flag, type and model are written,
                    // so nothing from an earlier login is left. Finishing the host afterwards
                    // means Back cannot return to this screen.
                    LoginPreference.getInstance(activity).clearLoginPreferences();

                    //Save Login Preference
                    LoginPreference.getInstance(activity).saveIsUserLogin(true);
                    LoginPreference.getInstance(activity).saveLoginType("LOGIN_TYPE_ADMIN");
                    LoginPreference.getInstance(activity).saveAdminModel(adminModel);
                    startActivity(new Intent(activity, AdminHomeActivity.class));
                    activity.finish();
                } else if(responseStatus.equals("UserNotExists")){
                    //Wrong Phone
                    etPhone.setError(message);
                    etPhone.requestFocus();
                    return;
                }else{
                    //Alert Message
                    Utility.getInstance().popupAlert(activity,responseStatus,message);
                }
            }
        },userInputPhone,userPassword,TOKEN);
    }


    //Clear input errors
    private void clearErrors() {
        // Passing null removes both the error icon and the message from each field.
        etPassword.setError(null);
        etPhone.setError(null);
    }



    //################################# LOAD TOKEN ###########################################################################
    private void loadToken() {
        // The fetch is asynchronous. On failure it leaves TOKEN unchanged and saves nothing. On
        // success it updates the field that checkLogin sends and stores the token in
        // AppPreference, so a later onCreate finds a stored token and skips the fetch.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        TOKEN = task.getResult();
                        //Save Token
                        AppPreference.getInstance(activity).saveDeviceToken(TOKEN);
                    }
                });
    }



}
