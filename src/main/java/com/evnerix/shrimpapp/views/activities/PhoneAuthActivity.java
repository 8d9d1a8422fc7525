package com.evnerix.shrimpapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.utils.Utility;

import phoneauth.PhoneSignIn;

/**
 * Verifies the phone number in "PHONE_NUMBER" with a code sent to it. The result Intent always
 * carries "AUTH_STATUS": "Success" for the right code, a failure text otherwise (also on Back).
 */
public class PhoneAuthActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvPhone;
    EditText etCode;
    Button btnVerify;

    String PHONE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
        getSupportActionBar().setTitle("ফোন নম্বর যাচাই");

        // Without the extra, PHONE stays empty, and a code is still requested and checked for that
        // empty number.
        if (getIntent().getStringExtra("PHONE_NUMBER") != null) {
            PHONE = getIntent().getStringExtra("PHONE_NUMBER");
        }
        // The caller reads AUTH_STATUS without a null check, so leaving by Back must return it too.
        setAuthResult("Verification cancelled");

        tvPhone = findViewById(R.id.tvPhone);
        etCode = findViewById(R.id.etCode);
        btnVerify = findViewById(R.id.btnVerify);
        tvPhone.setText(PHONE + " নম্বরে পাঠানো ৬ অঙ্কের কোডটি লিখুন");
        btnVerify.setOnClickListener(this);

        // Only on a fresh start, so recreating the activity (for example on rotation) does not
        // request a second code.
        if (savedInstanceState == null) {
            PhoneSignIn.sendCode(PHONE);
        }
    }

    @Override
    public void onClick(View v) {
        Utility.getInstance().closeKeyboard(this);
        String code = etCode.getText().toString().trim();
        // Exactly six characters after trimming; digits are not checked here. On a wrong length
        // the screen stays open for another try.
        if (code.length() != 6) {
            etCode.setError("৬ অঙ্কের কোড লিখুন");
            etCode.requestFocus();
            return;
        }
        if (PhoneSignIn.verify(PHONE, code)) {
            setAuthResult("Success");
        } else {
            setAuthResult("Wrong verification code");
        }
        // A wrong code also closes the screen, and the caller gets "Wrong verification code".
        // Whatever result was set last is returned.
        finish();
    }

    /**
     * Each call replaces the earlier result. Only "Success" gives RESULT_OK; every other status
     * gives RESULT_CANCELED, with AUTH_STATUS still attached.
     */
    private void setAuthResult(String status) {
        Intent data = new Intent();
        data.putExtra("AUTH_STATUS", status);
        setResult(status.equals("Success") ? RESULT_OK : RESULT_CANCELED, data);
    }
}
