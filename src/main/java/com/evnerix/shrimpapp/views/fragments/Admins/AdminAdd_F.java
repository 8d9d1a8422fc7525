/*
 * Collects a new admin's name, phone, email and password, validates them, and saves the admin
 * through DataProcessRepo under the acting admin's id. onCreate decodes the acting admin from the
 * fragment arguments. onCreateView links the country picker to the phone field and recolours the
 * number as its validity changes. A save tap clears old errors and runs checkInput, which builds
 * the full phone number and encodes the password before saveAdmin. A successful callback adds the
 * model to Admins_F's list and pops this screen.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.app.Activity;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.utils.DotsProgressBar.DDProgressBarDialog;
import com.evnerix.shrimpapp.utils.Utility;

/**
 * A super admin adds an admin: name, phone, email and password, checked as the admin login and
 * reset screens check them. The acting admin comes as JSON under "DATA_MODEL".
 */
public class AdminAdd_F extends Fragment implements View.OnClickListener {
    View view;
    Fragment fragment;
    Activity activity;
    DDProgressBarDialog progressBarDialog;

    EditText etName;
    CountryCodePicker ccp;
    EditText etPhone;
    EditText etEmail;
    EditText etPassword;
    TextView tvSave;

    private AdminModel adminModel = null;

    public AdminAdd_F() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        activity = getActivity();
        progressBarDialog = new DDProgressBarDialog(activity);
        // Without arguments there is no acting admin. The fragment pops itself off the back stack,
        // and adminModel stays null.
        if (getArguments() != null) {
            adminModel = new Gson().fromJson(getArguments().getString("DATA_MODEL"), AdminModel.class);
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
        view = inflater.inflate(R.layout.fragment_admin_add_, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Add admin");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.shrimp_pad)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.shrimp_pad));
        }

        etName = view.findViewById(R.id.etName);
        ccp = view.findViewById(R.id.ccp);
        etPhone = view.findViewById(R.id.etPhone);
        etEmail = view.findViewById(R.id.etEmail);
        etPassword = view.findViewById(R.id.etPassword);
        tvSave = view.findViewById(R.id.tvSave);

        // Linked so that isValidFullNumber reads the typed digits.
        ccp.registerCarrierNumberEditText(etPhone);
        // The phone digits are recoloured on each validity change: app colour while the number is
        // valid for the picked country, red otherwise.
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
        tvSave.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        Utility.getInstance().closeKeyboard(activity);
        // Errors from the previous attempt are cleared first, so only the field that fails this
        // time shows one.
        clearErrors();
        if (v.getId() == R.id.tvSave) {
            checkInput();
        }
    }

    private void checkInput() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // This gives the code with its plus sign, for example "+880", which the phone rebuild
        // below compares against.
        String country_code = ccp.getSelectedCountryCodeWithPlus();
        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

        // The checks stop at the first failure, in this order: a name of at least three
        // characters, a phone number valid for the picked country, the email pattern, a password
        // of at least five characters, then the network.
        if (name.length() < 3) {
            etName.setError(getActivity().getResources().getString(R.string.enter_your_name));
            etName.requestFocus();
        } else if (!ccp.isValidFullNumber()) {
            etPhone.setError(getActivity().getResources().getString(R.string.enter_you_phone));
            etPhone.requestFocus();
        } else if (!email.matches(emailPattern)) {
            etEmail.setError(getString(R.string.enter_valid_email));
            etEmail.requestFocus();
        } else if (password.length() < 5) {
            etPassword.setError(getActivity().getResources().getString(R.string.enter_valid_password));
            etPassword.requestFocus();
        } else if (!Utility.getInstance().haveNetwork(activity)) {
            Utility.getInstance().noInternetConnection(activity);
        } else {
            // The phone is sent in the full form the login screens send: "+8801712345678".
            String subPhone = phone.substring(0, 2);
            // With +880, "1712345678" starts with "17" and gets "+880" in front, while
            // "01712345678" starts with "01" and gets "+88". Both become "+8801712345678". For any
            // other country code the number is sent as typed, without its code.
            if (country_code.equals("+880") && !subPhone.equals("01")) {
                phone = "+880" + phone;
            } else if (country_code.equals("+880") && subPhone.equals("01")) {
                phone = "+88" + phone;
            }
            // The trimmed password is passed through Utility's encode before it leaves this
            // screen.
            saveAdmin(name, phone, email, Utility.getInstance().encode(password));
        }
    }

    private void saveAdmin(String name, String phone, String email, String password) {
        // The callback dismisses the dialog first, whatever the outcome.
        progressBarDialog.show();
        DataProcessRepo.getInstance(activity).saveAdminByAdminId(new DataProcessRepo.AdminModelCallBack() {
            @Override
            public void onCallback(AdminModel model, String status, String message) {
                progressBarDialog.dismiss();
                // Success needs a "Success" status together with a model. Admins_F then receives
                // the new admin through its static list method, and this screen is popped before
                // the popup.
                if (status.equals("Success") && model != null) {
                    Admins_F.addNewModelToList(model);
                    getActivity().getSupportFragmentManager().popBackStack();
                    // An exception from popupSuccess is dropped. The list update and the pop have
                    // already happened.
                    try {
                        Utility.getInstance().popupSuccess(activity, status, message);
                    } catch (Exception ex) {
                    }
                } else {
                    Utility.getInstance().popupAlert(activity, status, message);
                }
            }
        }, adminModel.getId(), name, phone, email, password);
    }

    /**
     * This clears the error markers on all four text fields. The phone text colour is left as the
     * validity listener last set it.
     */
    private void clearErrors() {
        etName.setError(null);
        etPhone.setError(null);
        etEmail.setError(null);
        etPassword.setError(null);
    }
}
