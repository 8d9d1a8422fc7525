/*
 * Robolectric tests of admin login and password reset against the test server. Login tests submit
 * the admin form and expect either a finished activity with an admin session in LoginPreference,
 * or a phone field error, an alert or a password field error, with no activity started and no
 * login type stored. Reset tests fill the forgot-password form and then play the phone check
 * themselves: they build PhoneAuthActivity from the intent the screen started, type the code
 * PhoneSignIn recorded or a changed one, and feed its result back to the launcher.
 */
package com.evnerix.shrimpapp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.activities.AdminHomeActivity;
import com.evnerix.shrimpapp.views.activities.PhoneAuthActivity;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminHome_F;
import com.evnerix.shrimpapp.views.fragments.ForgotPassword_F;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import phoneauth.PhoneSignIn;

/** Jobs 1 and 2 of the admin side: log in, and reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AdminLoginTest {

    @Before
    public void setUp() {
        AdminScreen.start();
    }

    @Test
    public void adminLogsInWithPhoneAndPassword() {
        // The phone is typed in local form; getting TestServer.ADMIN_NAME in the session shows
        // that 01712345678 was matched to ADMIN_PHONE, +8801712345678.
        AdminScreen login = AdminScreen.submitLogin("01712345678", TestServer.ADMIN_PASSWORD);
        // A successful login finishes the login activity, so this wait marks that the server
        // answer has been handled.
        login.waitFor(() -> login.activity.isFinishing());

        AdminModel session = LoginPreference.getInstance(login.activity).getAdminModel();
        // The session's login type is stored as the string LOGIN_TYPE_ADMIN.
        assertEquals("LOGIN_TYPE_ADMIN", LoginPreference.getInstance(login.activity).getLoginType());
        assertEquals(TestServer.ADMIN_NAME, session.getName());
        AdminScreen home = login.follow(AdminHomeActivity.class);
        assertTrue(home.current() instanceof AdminHome_F);
    }

    @Test
    public void loginRefusesUnknownPhoneWrongAndShortPassword() {
        // 01899999999 matches no admin on the server, so the phone field shows the error.
        AdminScreen unknown = AdminScreen.submitLogin("01899999999", TestServer.ADMIN_PASSWORD);
        unknown.waitFor(() -> unknown.error(R.id.etPhone) != null);
        assertEquals("No admin with this phone number", unknown.error(R.id.etPhone));

        AdminScreen wrong = AdminScreen.submitLogin("01712345678", "not-the-password");
        // A wrong password is reported in an alert, not as a field error.
        wrong.waitFor(() -> AdminScreen.alert() != null);
        assertEquals("Wrong password", AdminScreen.alertText(AdminScreen.alert()));
        AdminScreen.closeAlerts();

        AdminScreen shortPassword = AdminScreen.submitLogin("01712345678", "abcd");
        // This assertion runs with no wait, so a four-character password like abcd must be refused
        // during the submit itself, before any server call answers.
        assertEquals(shortPassword.activity.getString(R.string.enter_valid_password),
                shortPassword.error(R.id.etPassword));
        // None of the three failed attempts may start another activity or leave a login type; an
        // empty type means no session was stored.
        for (AdminScreen s : new AdminScreen[]{unknown, wrong, shortPassword}) {
            assertNull(shadowOf(s.activity).getNextStartedActivity());
            assertEquals("", LoginPreference.getInstance(s.activity).getLoginType());
        }
    }

    /** Launcher, admin login, "forgot password", the form filled and sent; returns the screen. */
    private static AdminScreen submitReset(String email, String localPhone, String newPassword) {
        AdminScreen screen = AdminScreen.launcher();
        screen.tap(R.id.tvAdminLogin);
        screen.tap(R.id.tvForgotPassword);
        // The forgot-password tap must replace the login form with ForgotPassword_F before the
        // fields are typed.
        assertTrue(screen.current() instanceof ForgotPassword_F);
        screen.type(R.id.etEmail, email);
        screen.type(R.id.etPhone, localPhone);
        screen.type(R.id.etPassword, newPassword);
        screen.tap(R.id.ivLogin);
        return screen;
    }

    /** The phone check the reset screen opens: types the code and returns its result to the screen. */
    private static void verifyPhone(AdminScreen screen, String phone, boolean rightCode) {
        ShadowActivity launcher = shadowOf(screen.activity);
        // The reset screen first asks the server about the phone, so the phone check is only
        // started for a result after that answer.
        screen.waitFor(() -> launcher.peekNextStartedActivityForResult() != null);
        Intent request = launcher.getNextStartedActivityForResult().intent;
        // the same start also stands in the plain list, where a later login would find it first
        assertEquals(request, launcher.getNextStartedActivity());
        assertEquals(PhoneAuthActivity.class.getName(), request.getComponent().getClassName());
        // The extra carries the admin's full stored number, for example +8801811111111, not the
        // local 01811111111 typed in the form.
        assertEquals(phone, request.getStringExtra("PHONE_NUMBER"));

        // Built from the captured intent so that the auth screen receives the same phone extra.
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class, request).setup().get();
        AdminScreen authScreen = new AdminScreen(auth);
        // PhoneSignIn keeps the last code sent to each phone, which lets the test type the right
        // one.
        String code = PhoneSignIn.getLastCode(phone);
        assertNotNull("the stand-in sent a code", code);
        // A wrong code changes only the first digit: a leading 1 becomes 2 and anything else
        // becomes 1, so 123456 turns into 223456 and 512345 into 112345.
        String typed = rightCode ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        authScreen.type(R.id.etCode, typed);
        authScreen.tap(R.id.btnVerify);
        // Verifying finishes the auth activity whether the code was right or wrong; its result
        // code and intent are then passed back.
        assertTrue(auth.isFinishing());

        ShadowActivity shadowAuth = shadowOf(auth);
        // receiveResult hands the auth result to the launcher activity, and idle runs whatever the
        // reset screen does with it.
        launcher.receiveResult(request, shadowAuth.getResultCode(), shadowAuth.getResultIntent());
        AdminScreen.idle();
    }

    @Test
    public void adminResetsPasswordAfterPhoneCheck() {
        // Added directly with a known old password, so the test can later show that the old
        // password fails and the new one works.
        AdminModel admin = AdminScreen.addAdmin("Reset Admin", "+8801811111111", "reset@example.com", "oldpass1");

        AdminScreen reset = submitReset("reset@example.com", "01811111111", "newpass2");
        verifyPhone(reset, admin.getPhone(), true);
        reset.waitFor(() -> reset.activity.isFinishing());
        // A correct code also logs this admin in: the saved session holds the reset admin's id.
        assertEquals(admin.getId(), LoginPreference.getInstance(reset.activity).getAdminModel().getId());
        assertTrue(reset.follow(AdminHomeActivity.class).current() instanceof AdminHome_F);

        AdminScreen old = AdminScreen.submitLogin("01811111111", "oldpass1");
        old.waitFor(() -> AdminScreen.alert() != null);
        assertEquals("Wrong password", AdminScreen.alertText(AdminScreen.alert()));
        AdminScreen.closeAlerts();
        // The old password now gets the wrong-password alert and the new one reaches the admin
        // home, so the server changed the stored password.
        assertTrue(AdminScreen.logIn("01811111111", "newpass2").current() instanceof AdminHome_F);
    }

    @Test
    public void resetRefusesUnknownPhoneAndWrongCode() {
        AdminScreen unknown = submitReset(TestServer.ADMIN_EMAIL, "01899999999", "newpass2");
        unknown.waitFor(() -> unknown.error(R.id.etPhone) != null);
        assertEquals("No admin with this phone number", unknown.error(R.id.etPhone));
        // An unknown phone stops the reset before any phone check is started for a result.
        assertNull(shadowOf(unknown.activity).getNextStartedActivityForResult());

        AdminModel admin = AdminScreen.addAdmin("Code Admin", "+8801822222222", "code@example.com", "keepme12");
        AdminScreen wrongCode = submitReset("code@example.com", "01822222222", "newpass2");
        verifyPhone(wrongCode, admin.getPhone(), false);
        // A wrong code puts the verification error on the phone field, stores no admin session and
        // leaves the old password working.
        assertEquals(wrongCode.activity.getString(R.string.failed_to_verify_phone), wrongCode.error(R.id.etPhone));
        assertNotEquals("LOGIN_TYPE_ADMIN", LoginPreference.getInstance(wrongCode.activity).getLoginType());
        assertTrue(AdminScreen.logIn("01822222222", "keepme12").current() instanceof AdminHome_F);
    }
}
