/*
 * Collects a user's name, upazila, village, phone number and gender, validates them, and signs the
 * user in through DataProcessRepo, opening UserHomeActivity on success. onCreate prepares the
 * progress dialog and the FAQ animation, and gets the push token: it reads the token from
 * AppPreference, or fetches it from Firebase Messaging when none is stored. onCreateView inflates
 * the layout and binds the views before initiateView wires the listeners, so that order must be
 * kept. onClick either navigates to another screen or calls checkInput, which validates and
 * prefixes the phone number, then hands off to checkLogin. TOKEN and GENDER are shared state that
 * callbacks fill in and that checkLogin reads when it builds the request.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.AppPreference;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.session.TempPreference;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;
import com.evnerix.shrimpapp.views.activities.UserHomeActivity;
import com.evnerix.shrimpapp.views.fragments.Common.ShrimpFirmSixStep_F;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_HomeMain_F;

public class UserLogin_F extends Fragment implements View.OnClickListener {

    Fragment fragment;
    View view;
    Activity activity;
    DDProgressBarDialog progressBarDialog;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etUpazila)
    EditText etUpazila;

    @BindView(R.id.etVillage)
    EditText etVillage;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.rgGender)
    RadioGroup rgGender;

    @BindView(R.id.rbMale)
    RadioButton rbMale;

    @BindView(R.id.rbFemale)
    RadioButton rbFemale;

    @BindView(R.id.tvLiveSlogan)
    TextView tvLiveSlogan;

    @BindView(R.id.ivLogin)
    ImageView ivLogin;

    @BindView(R.id.tvAdminLogin)
    TextView tvAdminLogin;

    @BindView(R.id.ivFaq)
    ImageView ivFaq;

    Unbinder unbinder;
    Animation showHide10;

    /**
     * Push token sent with the login request. It starts empty and is filled in onCreate from the
     * stored preference, or later by the asynchronous callback in loadToken. A login sent before
     * that callback completes carries whatever value TOKEN holds at that moment.
     */
    String TOKEN ="";
    /**
     * Gender code sent to the server: "1" for rbMale and "2" for rbFemale. It only changes when
     * the radio group reports a change, so an untouched form submits "1".
     */
    String GENDER = "1";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        // Created once here, then shown and dismissed around each login request in checkLogin.
        progressBarDialog = new DDProgressBarDialog(activity);
        showHide10 = AnimationUtils.loadAnimation(getContext(), R.anim.show_hide_10_times);
        TOKEN = AppPreference.getInstance(activity).getDeviceToken();
        // A fresh token is requested only when none was stored before; a stored non-empty token is
        // reused as it is.
        if(TOKEN == null || TOKEN.equals("")){
            loadToken();
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hides these four host menu items while this screen is shown. This runs only because
        // onCreateView calls setHasOptionsMenu(true).
        menu.findItem(R.id.mm_search).setVisible(false);
        menu.findItem(R.id.mm_notification).setVisible(false);
        menu.findItem(R.id.mm_home).setVisible(false);
        menu.findItem(R.id.mm_filter).setVisible(false);


        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_user_login, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("\u099a\u09bf\u0982\u09a1\u09bc\u09bf \u099a\u09be\u09b7 \u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be\u09aa\u09a8\u09be");
        // Setting the status bar color needs API 21 or later, so older devices keep their default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }
        // Binding must come before initiateView, which uses the bound views. The returned Unbinder
        // is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        initiateView();
        return view;


    }

    private void initiateView() {

        ivFaq.startAnimation(showHide10);
        // Links the phone field to the picker so typed digits are judged against the selected
        // country. The validity listener below depends on this link to turn the text red while the
        // number is invalid, and so does isValidFullNumber in checkInput.
        ccp.registerCarrierNumberEditText(etPhone);
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if(isValidNumber){
                    etPhone.setTextColor(getResources().getColor(R.color.app_color));
                }else {
                    etPhone.setTextColor(Color.RED);
                }
            }
        });


        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rbMale){
                    GENDER = "1";
                }else if(checkedId==R.id.rbFemale){
                    GENDER = "2";
                }
            }
        });

        ivLogin.setOnClickListener(this);
        tvAdminLogin.setOnClickListener(this);
        ivFaq.setOnClickListener(this);
        tvLiveSlogan.setOnClickListener(this);
        // Gives initial focus to the slogan text rather than to one of the input fields.
        tvLiveSlogan.requestFocus();


    }

    @Override
    public void onClick(View view) {
        // Every tap first hides the keyboard and clears the errors from the previous validation,
        // so old messages on etName and etPhone disappear before a new check.
        Utility.getInstance().closeKeyboard(activity);
        clearErrors();
        switch (view.getId()) {

            case R.id.ivFaq:
                // Each navigation case replaces the container's content and adds the change to the
                // back stack, so Back returns to this login form.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container,new FAQ_HomeMain_F(),null)
                        .addToBackStack(null)
                        .commit();

                break;
            case R.id.ivLogin:
                checkInput();

                break;

            case R.id.tvLiveSlogan:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container,new ShrimpFirmSixStep_F(),null)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.tvAdminLogin:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new AdminLogin_F(), null)
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                break;
        }

    }

    private void checkInput() {

        // Name, upazila and village are lower-cased and trimmed before sending, while the phone
        // number is only trimmed.
        String name = etName.getText().toString().toLowerCase().trim();
        String upazila = etUpazila.getText().toString().toLowerCase().trim();
        String village = etVillage.getText().toString().toLowerCase().trim();
        String phoneNum = etPhone.getText().toString().trim();
        String country_code = ccp.getSelectedCountryCodeWithPlus();
        // Checks run in order and stop at the first failure. First, a name shorter than three
        // characters after trimming, such as "Al", fails. Next, the full number must be valid for
        // the selected country. Last, a network connection must be available.
        if (name.length() < 3) {
            etName.setError(getActivity().getResources().getString(R.string.enter_your_name));
            etName.requestFocus();
            return;
        } else if (!ccp.isValidFullNumber()) {
            etPhone.setError(getActivity().getResources().getString(R.string.enter_you_phone));
            etPhone.requestFocus();
            return;
        } else {
            if (!Utility.getInstance().haveNetwork(activity)) {
                Utility.getInstance().noInternetConnection(activity);
                return;
            } else {

                // Both branches produce the same full form: "1712345678" gains "+880" and
                // "01712345678" gains "+88", each giving "+8801712345678".
                String subString = phoneNum.substring(0, 2);
                // Bangladeshi numbers are sent with the international prefix
                if (country_code.equals("+880") && !subString.equals("01")) {
                    phoneNum = "+880" + phoneNum;
                } else if (country_code.equals("+880") && subString.equals("01")) {
                    phoneNum = "+88" + phoneNum;
                }
                // TempPreference keeps the number exactly as typed, without the prefix added
                // above, while the prefixed form goes to the server.
                TempPreference.getInstance(getActivity()).saveTempLoginPhoneNumber(etPhone.getText().toString().trim());
                checkLogin(name,upazila,village,phoneNum);
            }
        }

    }

    private void checkLogin(String name, String upazila, String village, String phoneNum) {
        // The dialog is shown before the request and dismissed first thing in the callback,
        // whichever way the request ends.
        progressBarDialog.show();
        UserModel model = new UserModel();

        model.setName(name);
        model.setPhone(phoneNum);
        model.setGender(GENDER);
        model.setVillage(village);
        model.setThana(upazila);
        model.setAndroid_token(TOKEN);

        DataProcessRepo.getInstance(activity).userLogin(new DataProcessRepo.UserModelCallBack() {
            @Override
            public void onCallback(UserModel user_model, String status, String message) {
                progressBarDialog.dismiss();
                // Success needs both the exact status "Success" and a non-null model. Any other
                // combination shows the status and message in an alert and leaves the form open
                // for another try.
                if(status.equals("Success") && user_model != null){
                    // Clearing first means no earlier login state survives. The user flag, login
                    // type and returned model are then saved before UserHomeActivity starts, and
                    // finishing the host activity takes the login screen out of the activity
                    // stack.
                    LoginPreference.getInstance(activity).clearLoginPreferences();
                    LoginPreference.getInstance(activity).saveIsUserLogin(true);
                    LoginPreference.getInstance(activity).saveLoginType("LOGIN_TYPE_USER");
                    LoginPreference.getInstance(activity).saveUserModel(user_model);
                    Intent go_to_main = new Intent(activity, UserHomeActivity.class);
                    startActivity(go_to_main);
                    activity.finish();
                }else{
                    Utility.getInstance().popupAlert(activity,status,message);
                }
            }
        },model);

    }

    private void clearErrors() {
        etName.setError(null);
        etPhone.setError(null);
    }

    private void loadToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed fetch is ignored: TOKEN keeps its previous value and nothing is
                        // saved, so the next onCreate tries again.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        TOKEN = task.getResult();
                        // Saving the token lets later launches skip the fetch in onCreate.
                        AppPreference.getInstance(activity).saveDeviceToken(TOKEN);
                    }
                });
    }


}
