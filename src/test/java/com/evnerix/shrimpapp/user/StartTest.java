/*
 * Tests the launcher and the farmer's login form under Robolectric against TestServer. Without a
 * session the launcher stays on UserLogin_F. A saved session sends it on to the user or admin
 * home. A filled form ends on UserHome_F with the farmer saved in LoginPreference. Bad input or no
 * network keeps the form open and starts nothing. Every test drives the screens through
 * FarmerScreen, which turns mobile data back on at each launch.
 */
package com.evnerix.shrimpapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.activities.AdminHomeActivity;
import com.evnerix.shrimpapp.views.activities.UserHomeActivity;
import com.evnerix.shrimpapp.views.fragments.UserLogin_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserHome_F;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (issue 4): the launcher, the farmer's login form and the saved session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Context context;

    @Before
    public void setUp() {
        // Each test starts with the server running; the no-network test switches mobile data off
        // only after its own launch.
        TestServer.start();
        // The application context reads the same LoginPreference the screens write, and resolves
        // the expected error strings.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void withoutSessionTheLauncherShowsTheLoginForm() {
        FarmerScreen screen = FarmerScreen.launch();
        assertTrue(screen.current() instanceof UserLogin_F);
        assertTrue(screen.view(R.id.etName).isShown());
        assertTrue(screen.view(R.id.ccp).isShown());
        assertTrue(screen.view(R.id.ivLogin).isShown());
        // With no saved session the launcher starts no other activity.
        assertNull(shadowOf(screen.activity).getNextStartedActivity());
    }

    @Test
    public void aSavedSessionOpensItsSidesHome() {
        LoginPreference session = LoginPreference.getInstance(context);
        // A session counts as the login flag, a login type and the matching model; the launcher
        // finishes itself and starts the home activity for that type.
        session.saveIsUserLogin(true);
        session.saveLoginType("LOGIN_TYPE_USER");
        session.saveUserModel(new Gson().fromJson("{\"id\":\"3\",\"name\":\"karim\"}", UserModel.class));
        FarmerScreen launcher = FarmerScreen.launch();
        assertTrue(launcher.activity.isFinishing());
        assertEquals(UserHomeActivity.class.getName(),
                shadowOf(launcher.activity).getNextStartedActivity().getComponent().getClassName());

        // The session is cleared first so that the user model saved above cannot affect the admin
        // case.
        session.clearLoginPreferences();
        session.saveIsUserLogin(true);
        session.saveLoginType("LOGIN_TYPE_ADMIN");
        session.saveAdminModel(new Gson().fromJson("{\"id\":\"1\",\"name\":\"Admin\"}", AdminModel.class));
        launcher = FarmerScreen.launch();
        assertTrue(launcher.activity.isFinishing());
        assertEquals(AdminHomeActivity.class.getName(),
                shadowOf(launcher.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFarmerLogsInAndLandsOnHome() {
        FarmerScreen login = FarmerScreen.launch();
        String phone = FarmerScreen.newPhone();
        login.type(R.id.etName, "Rahima Begum");
        login.type(R.id.etUpazila, "Dumuria");
        login.type(R.id.etVillage, "Gutudia");
        login.type(R.id.etPhone, phone);
        // The female choice is what makes the saved gender "2" below.
        login.tap(R.id.rbFemale);
        login.tap(R.id.ivLogin);

        // nextActivity waits until the login starts an activity, then builds it, so the home
        // screen is checked only after the server has answered.
        FarmerScreen home = login.nextActivity();
        assertTrue(login.activity.isFinishing());
        assertTrue(home.activity instanceof UserHomeActivity);
        assertTrue(home.current() instanceof UserHome_F);
        assertTrue(home.view(R.id.menus).isShown());

        // the session holds the farmer as the server saved it
        assertEquals("LOGIN_TYPE_USER", LoginPreference.getInstance(context).getLoginType());
        UserModel saved = LoginPreference.getInstance(context).getUserModel();
        assertFalse(saved.getId().isEmpty());
        // The server's copy comes back with text lowercased and the phone given a country prefix,
        // e.g. "Dumuria" becomes "dumuria" and "01751234567" becomes "+8801751234567".
        assertEquals("rahima begum", saved.getName());
        assertEquals("+88" + phone, saved.getPhone());
        assertEquals("2", saved.getGender());
        assertEquals("dumuria", saved.getThana());
        assertEquals("gutudia", saved.getVillage());

        // the server knows the farmer by that id
        List<String> answer = new ArrayList<>();
        // Asks for the question list by the saved id; the callback stores the status, and waitFor
        // polls until it arrives.
        DataProcessRepo.getInstance(context).getUserQuestionListByUserId((list, status, message) -> answer.add(status));
        TestServer.waitFor(() -> !answer.isEmpty());
        assertEquals("Success", answer.get(0));
    }

    @Test
    public void theFormRefusesAShortNameABadPhoneAndNoNetwork() {
        FarmerScreen login = FarmerScreen.launch();
        // A two-letter name gets the name error, while the phone here is valid.
        login.type(R.id.etName, "Ra");
        login.type(R.id.etPhone, "01712345678");
        login.tap(R.id.ivLogin);
        assertEquals(context.getString(R.string.enter_your_name), login.error(R.id.etName));

        login.type(R.id.etName, "Rahim");
        // A seven-digit phone gets the phone error once the name is accepted.
        login.type(R.id.etPhone, "0171234");
        login.tap(R.id.ivLogin);
        assertNull(login.error(R.id.etName));
        assertEquals(context.getString(R.string.enter_you_phone), login.error(R.id.etPhone));

        // Only the network check can fail now, so the no_internet dialog shows that the check
        // follows the field checks.
        TestServer.mobileData(false);
        login.type(R.id.etPhone, "01712345678");
        login.tap(R.id.ivLogin);
        assertNull(login.error(R.id.etPhone));
        assertEquals(context.getString(R.string.no_internet),
                ((TextView) FarmerScreen.dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // nothing was sent: still on the form, no session
        try {
            // Real time passes so that a request sent anyway could come back before the checks
            // below.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        FarmerScreen.idle();
        assertNull(shadowOf(login.activity).getNextStartedActivity());
        assertTrue(login.current() instanceof UserLogin_F);
        assertEquals("", LoginPreference.getInstance(context).getLoginType());
    }
}
