/*
 * Robolectric tests that drive the admin screens against the shared test server: listing, adding
 * and deleting admins, hiding those controls from a plain admin, logging out when the session
 * disappears, and sending, opening and deleting notifications. Each test seeds data through
 * AdminScreen or the repository, logs in, taps and types through the UI, then blocks on waitFor
 * conditions, because lists and alerts only change once a server answer has been handled. Results
 * are checked both on screen, by joining row texts, and on the server side, by logging in again or
 * fetching a farmer's notification list through the repository.
 */
package com.evnerix.shrimpapp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.activities.MainActivity;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminAddNotification_F;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminAdd_F;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminHome_F;
import com.evnerix.shrimpapp.views.fragments.Admins.Admins_F;
import com.evnerix.shrimpapp.views.fragments.Admins.NotificationAdmin_F;
import com.evnerix.shrimpapp.views.fragments.Users.NotificationDetails_F;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs 6 and 7 of the admin side: the admins tab, and the notifications sent to all users. */
@RunWith(RobolectricTestRunner.class)
public class AdminAdminsNotificationsTest {

    @Before
    public void setUp() {
        AdminScreen.start();
    }

    /** Dashboard → users gauge → admins tab; waits for its list. */
    private static Admins_F openAdmins(AdminScreen screen) {
        // The users gauge opens the users tab first; the second tap switches that tab to the
        // admins fragment.
        screen.tap(R.id.user_wave);
        screen.tap(R.id.tvNewQuestions);
        Admins_F admins = screen.fragment(Admins_F.class);
        // The wait ends once the adapter holds at least one row, which holds whenever the server
        // has its super admin, so later contains checks do not run against an empty list.
        screen.waitFor(() -> ((RecyclerView) AdminScreen.view(admins, R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return admins;
    }

    private static RecyclerView list(Fragment fragment) {
        return AdminScreen.view(fragment, R.id.recyclerView);
    }

    /**
     * Joins the row texts that AdminScreen.rows reports with newlines, so a single contains call
     * can find a name in any row.
     */
    private static String shown(AdminScreen screen, Fragment fragment) {
        return String.join("\n", screen.rows(list(fragment)));
    }

    /**
     * Every delete here asks for confirmation, so this presses the positive button of the alert
     * that is currently showing.
     */
    private static void confirm() {
        AdminScreen.press(AdminScreen.alert(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void superAdminListsAddsAndDeletesAdmins() {
        // Seeded before login so that the first list load already holds it; its phone is used
        // again at the end to show that the deleted admin can no longer log in.
        AdminModel leaving = AdminScreen.addAdmin("Leaving Admin", "+8801933000002", "leaving@example.com", "leave123");
        AdminScreen screen = AdminScreen.logInAsSuperAdmin();
        Admins_F admins = openAdmins(screen);
        assertTrue(shown(screen, admins).contains(TestServer.ADMIN_NAME));
        assertTrue(shown(screen, admins).contains("Leaving Admin"));

        AdminScreen.tap(AdminScreen.view(admins, R.id.cvAddBtn));
        assertTrue(screen.current() instanceof AdminAdd_F);
        screen.type(R.id.etName, "New Admin");
        // Typed in the same local form that the later logIn call uses, so that login only succeeds
        // if the save stored a phone that this form maps to.
        screen.type(R.id.etPhone, "01933000001");
        screen.type(R.id.etEmail, "new@example.com");
        screen.type(R.id.etPassword, "newadm12");
        screen.tap(R.id.tvSave);
        // Both conditions are needed: leaving the add form alone could happen before the save
        // answer arrives, and the alert shows that the answer has been handled.
        screen.waitFor(() -> !(screen.current() instanceof AdminAdd_F) && AdminScreen.alert() != null);
        AdminScreen.closeAlerts();
        // Landing on AdminHome_F as the new admin proves that the server stored the phone and
        // password, not just that a row appeared.
        assertTrue(AdminScreen.logIn("01933000001", "newadm12").current() instanceof AdminHome_F);

        // delete through a search, where the row's position differs from its place in the list
        AdminScreen again = AdminScreen.logInAsSuperAdmin();
        // A fresh super admin session loads the list again, so the new admin's row must come from
        // the server rather than from the earlier screen's adapter.
        Admins_F list = openAdmins(again);
        assertTrue(shown(again, list).contains("New Admin"));
        SearchView search = again.search();
        search.setQuery("Leaving", false);
        // A count of exactly one shows that the filter has been applied before the row is looked
        // up by its text.
        again.waitFor(() -> list(list).getAdapter().getItemCount() == 1);
        AdminScreen.tap(again.row(list(list), "Leaving Admin").findViewById(R.id.ivDelete));
        confirm();
        // The wait on busy() going false is what marks the delete call as finished before the
        // query is cleared.
        again.waitFor(() -> !AdminScreen.busy());
        search.setQuery("", false);
        // More than one row means the full list is back and no longer the filtered view.
        again.waitFor(() -> list(list).getAdapter().getItemCount() > 1);
        assertFalse(shown(again, list).contains("Leaving Admin"));
        assertTrue(shown(again, list).contains("New Admin"));
        // The deleted admin's phone, converted back to local form, must now get the server's
        // unknown-phone error, which proves the delete removed the tapped admin on the server.
        AdminScreen submitted = AdminScreen.submitLogin(AdminScreen.local(leaving.getPhone()), "leave123");
        submitted.waitFor(() -> submitted.error(R.id.etPhone) != null);
        assertEquals("No admin with this phone number", submitted.error(R.id.etPhone));
    }

    @Test
    public void plainAdminCannotAddOrDeleteAndLostSessionLogsOut() {
        AdminScreen.addAdmin("Plain Admin", "+8801933000003", "plain@example.com", "plain123");
        AdminScreen screen = AdminScreen.logIn("01933000003", "plain123");
        Admins_F admins = openAdmins(screen);
        assertTrue(shown(screen, admins).contains(TestServer.ADMIN_NAME));
        // A plain admin sees the list, including the super admin, but the add button must not be
        // shown.
        assertFalse(AdminScreen.view(admins, R.id.cvAddBtn).isShown());
        RecyclerView rows = list(admins);
        // getChildCount covers only the rows that are currently laid out, not every adapter item.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(rows.getChildAt(i).findViewById(R.id.ivDelete).isShown());
        }

        // the session is gone while the users tab is open
        AdminScreen lost = AdminScreen.logInAsSuperAdmin();
        lost.tap(R.id.user_wave);
        // The users tab finishes loading while the session is still intact, so only the next tap
        // runs without one.
        lost.waitFor(() -> !AdminScreen.busy());
        // Clearing the stored login while the screen stays open makes the session disappear under
        // a live screen.
        LoginPreference.getInstance(lost.activity).clearLoginPreferences();
        lost.tap(R.id.tvNewQuestions);
        // With no session, switching to the admins tab must finish this activity and queue a start
        // of MainActivity.
        assertTrue(lost.activity.isFinishing());
        Intent next = shadowOf(lost.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static List<NotificationModel> farmerNotifications(UserModel farmer) {
        // getUserNotificationListByUserId takes no user argument, so the farmer is saved into
        // LoginPreference first; this replaces whatever user model was stored there.
        LoginPreference.getInstance(RuntimeEnvironment.getApplication()).saveUserModel(farmer);
        AtomicReference<List<NotificationModel>> list = new AtomicReference<>();
        AdminScreen.repo().getUserNotificationListByUserId((l, status, message) -> list.set(l));
        // If the callback delivers a null list, this wait fails after TestServer's 10 s limit
        // instead of returning null.
        TestServer.waitFor(() -> list.get() != null);
        return list.get();
    }

    /**
     * Linear scan for an exact title match; it returns false for an empty list.
     */
    private static boolean has(List<NotificationModel> list, String title) {
        for (NotificationModel n : list) {
            if (n.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adminSendsListsOpensAndDeletesNotifications() {
        UserModel farmer = AdminScreen.farmer("Notice Farmer", "+8801911000021", "1", "", "");
        AtomicReference<String> sent = new AtomicReference<>();
        // Sent through the repository before login so that the admin's list already holds it; the
        // wait only needs some status, and the status itself is not checked.
        AdminScreen.repo().saveNewNotificationAdminToAll((n, status, message) -> sent.set(status),
                "Vaccination camp", "Camp at Khulna on Friday.", "", AdminScreen.superAdmin().getId());
        TestServer.waitFor(() -> sent.get() != null);
        AdminScreen screen = AdminScreen.logInAsSuperAdmin();

        screen.menu(R.id.mm_notification);
        NotificationAdmin_F notices = (NotificationAdmin_F) screen.current();
        // The list loads asynchronously, so the wait on the seeded title comes before the add
        // button is used.
        screen.waitFor(() -> shown(screen, notices).contains("Vaccination camp"));
        AdminScreen.tap(AdminScreen.view(notices, R.id.cvAddBtn));
        assertTrue(screen.current() instanceof AdminAddNotification_F);
        screen.type(R.id.etTitle, "Flood warning");
        screen.type(R.id.etMessage, "Raise pond dykes before Sunday.");
        screen.tap(R.id.tvSave);
        // Saving must both return to the notification list and show an alert before the rows are
        // read.
        screen.waitFor(() -> screen.current() instanceof NotificationAdmin_F && AdminScreen.alert() != null);
        AdminScreen.closeAlerts();
        String rows = shown(screen, notices);
        // The new notice must come before the older one, so the list is newest first; a missing
        // older title gives -1 and fails the comparison, and the rows are printed on failure.
        assertTrue(rows, rows.indexOf("Flood warning") >= 0 && rows.indexOf("Flood warning") < rows.indexOf("Vaccination camp"));
        // Sending to all users means the seeded farmer's own list from the server must include the
        // new notice.
        assertTrue(has(farmerNotifications(farmer), "Flood warning"));

        AdminScreen.tap(screen.row(list(notices), "Flood warning").findViewById(R.id.cv_raw));
        assertTrue(screen.current() instanceof NotificationDetails_F);
        assertEquals("Flood warning", screen.text(R.id.tvTitle));
        assertEquals("Raise pond dykes before Sunday.", screen.text(R.id.tvMessage));
        // With no picture sent, the image view must stay hidden.
        assertFalse("no picture was sent", screen.view(R.id.ivImage).isShown());
        screen.activity.onBackPressed();
        // idle lets the back navigation finish before the search view on the list is used.
        AdminScreen.idle();

        // delete through a search, where the row's position differs from its place in the list
        SearchView search = screen.search();
        search.setQuery("Vaccination", false);
        // A count of exactly one shows that the filter has been applied before the row is found by
        // its text.
        screen.waitFor(() -> list(notices).getAdapter().getItemCount() == 1);
        AdminScreen.tap(screen.row(list(notices), "Vaccination camp").findViewById(R.id.ivDelete));
        confirm();
        screen.waitFor(() -> !AdminScreen.busy());
        // Checking the farmer's list proves that the delete reached the server and not just the
        // screen.
        assertFalse(has(farmerNotifications(farmer), "Vaccination camp"));
        search.setQuery("", false);
        AdminScreen.idle();
        // After the query is cleared, the remaining notice must come back while the deleted one
        // stays gone.
        screen.waitFor(() -> shown(screen, notices).contains("Flood warning"));
        assertFalse(shown(screen, notices).contains("Vaccination camp"));

        // a refresh the server fails leaves no stale rows to act on
        assertFalse(screen.pullWhileServerFails().isRefreshing());
        // After the failed refresh the adapter must be empty and the no-data layout shown.
        assertEquals(0, list(notices).getAdapter().getItemCount());
        assertTrue(AdminScreen.view(notices, R.id.noDataLayout).isShown());
    }
}
