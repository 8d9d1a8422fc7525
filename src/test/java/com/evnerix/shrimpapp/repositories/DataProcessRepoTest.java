/*
 * Calls DataProcessRepo against TestServer, which is started before each test. Each call passes a
 * callback that appends the status and then the payload to answer, and the test polls until answer
 * is filled, so index 0 is the status. One test counts admins and users before and after a new
 * farmer logs in. The others check how a failing server is reported and how the repository answers
 * with no session.
 */
package com.evnerix.shrimpapp.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.session.LoginPreference;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DataProcessRepoTest {

    private Context context;
    private DataProcessRepo repo;
    /**
     * Shared by the callbacks and the assertions. It is cleared before each count so that its
     * indexes belong to that one call.
     */
    private final List<Object> answer = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        repo = DataProcessRepo.getInstance(context);
    }

    /* as AdminLogin_F sends it */
    private static String encode(String password) {
        // Encodes the password with the Base64.DEFAULT flags before it is sent.
        return Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
    }

    private void adminLogin(String phone, String password) {
        repo.adminLogin((adminModel, status, message) -> {
            answer.add(status);
            answer.add(adminModel);
        }, phone, encode(password), "token-1");
        // The answer comes later through the callback, so this blocks until the callback has added
        // something.
        TestServer.waitFor(() -> !answer.isEmpty());
    }

    @Test
    public void anErrorStatusIsReportedAsAFailure() {
        TestServer.failing();
        UserModel farmer = new UserModel();
        farmer.setPhone("+8801710000000");
        repo.userLogin((userModel, status, message) -> {
            answer.add(status);
            answer.add(userModel);
        }, farmer);
        TestServer.waitFor(() -> !answer.isEmpty());
        // A failing server is reported as the status Failed with a null model.
        assertEquals("Failed", answer.get(0));
        assertNull(answer.get(1));
    }

    @Test
    public void userQuestionListWithoutSession() {
        LoginPreference.getInstance(context).clearLoginPreferences();
        repo.getUserQuestionListByUserId((qList, status, message) -> {
            answer.add(status);
            answer.add(qList);
        });
        // answered at once, with no request
        assertEquals("Failed", answer.get(0));
        // The list payload is empty rather than null.
        assertTrue(((List<?>) answer.get(1)).isEmpty());
    }

    private void userAdminListSize() {
        answer.clear();
        repo.getUserAdminListSize((totalAdmin, totalUsers, status, message) -> {
            answer.add(status);
            answer.add(totalAdmin);
            answer.add(totalUsers);
        });
        TestServer.waitFor(() -> !answer.isEmpty());
        assertEquals("Success", answer.get(0));
    }

    @Test
    public void userAdminListSizeCountsANewFarmer() throws InterruptedException {
        adminLogin(TestServer.ADMIN_PHONE, TestServer.ADMIN_PASSWORD);
        // The logged-in admin is saved to the session before the count is requested.
        LoginPreference.getInstance(context).saveAdminModel((AdminModel) answer.get(1));
        userAdminListSize();
        long admins = (Long) answer.get(1);
        long users = (Long) answer.get(2);
        assertTrue(admins >= 1);

        UserModel farmer = new UserModel();
        farmer.setName("Karim");
        // The phone changes from run to run, so the server sees a farmer it has not counted
        // before.
        farmer.setPhone("+880171" + System.nanoTime() % 10000000);
        farmer.setGender("1");
        answer.clear();
        // a second after the repository was made, the login sends its own time
        Thread.sleep(1100);
        // Uses the same pattern as last_login, so comparing the strings orders them by time. The
        // time is read just before the call.
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        repo.userLogin((userModel, status, message) -> answer.add(status), farmer);
        // This is checked before waitFor: last_login is already set on the farmer object when
        // userLogin returns.
        assertTrue(new Gson().toJsonTree(farmer).getAsJsonObject().get("last_login").getAsString().compareTo(before) >= 0);
        TestServer.waitFor(() -> !answer.isEmpty());
        assertEquals("Success", answer.get(0));

        userAdminListSize();
        // Afterwards there is exactly one more user and the same number of admins.
        assertEquals(admins, answer.get(1));
        assertEquals(users + 1, answer.get(2));
    }
}
