/*
 * Drives the admin users tab end to end under Robolectric against the test server. Farmers are
 * seeded both through the launcher's registration form and directly through the repository. The
 * test then logs in as super admin and works through the tab's filter popup, custom date range,
 * search, gender icon, spreadsheet export and one user's question list. The helpers wrap
 * AdminScreen so that each step waits for the progress dialog to close before it reads the list.
 * The single test method carries server and screen state from step to step, so its steps only hold
 * in the order written.
 */
package com.evnerix.shrimpapp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminUserListMain2_F;
import com.evnerix.shrimpapp.views.fragments.Admins.UserQuestionsListAdmin_F;
import com.evnerix.shrimpapp.views.fragments.Admins.Users_F;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jxl.Sheet;
import jxl.Workbook;

/** Job 5 of the admin side: the users tab (filters, search, gender, export, a user's questions). */
@RunWith(RobolectricTestRunner.class)
public class AdminUsersTest {

    @Before
    public void setUp() {
        // Runs before each test so the server stub is up and the phone reports mobile data before
        // any screen is built.
        AdminScreen.start();
    }

    /**
     * Both are set by openUsers, and every list helper below reads them, so openUsers has to run
     * before any of those helpers.
     */
    private AdminScreen screen;
    private Users_F users;

    /** Logs in and taps the users gauge; waits for the users tab's first list. */
    private void openUsers() {
        screen = AdminScreen.logInAsSuperAdmin();
        screen.tap(R.id.user_wave);
        // The gauge tap puts the tab host into fragment_container. Users_F sits among that host's
        // child fragments, which is why it is looked up with fragment() and not with current().
        assertTrue(screen.current() instanceof AdminUserListMain2_F);
        users = screen.fragment(Users_F.class);
        waitForList();
    }

    /** Waits for the list asked for: the screen shows its progress dialog until the answer. */
    private void waitForList() {
        // busy() stays true while any non-alert dialog shows, so this returns once the list
        // request's progress dialog has closed. Called before a request starts, it returns at
        // once.
        screen.waitFor(() -> !AdminScreen.busy());
    }

    private RecyclerView list() {
        return AdminScreen.view(users, R.id.recyclerView);
    }

    private String shown() {
        // Gives one line per adapter row, each line being the row's visible texts joined by " | ".
        // A contains() check therefore matches any field of any row, including rows that first had
        // to be scrolled into view.
        return String.join("\n", screen.rows(list()));
    }

    private String total() {
        // The counter label begins with the active filter's key, for example "30_days: ", which is
        // how the test tells which filter is applied.
        return ((android.widget.TextView) AdminScreen.view(users, R.id.tvTotalItem)).getText().toString();
    }

    /** The filter icon, then an item of its popup. */
    private void filter(int itemId) {
        screen.menu(R.id.mm_filter);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("the filter menu opens", popup);
        // performIdentifierAction runs the item's click handling as a tap in the popup would, and
        // idling then lets the fragment start its request.
        popup.getMenu().performIdentifierAction(itemId, 0);
        AdminScreen.idle();
    }

    /** A custom range through popup_date_select: two date and time pickers, then "view". */
    private void customRange(Calendar from, Calendar to) {
        filter(R.id.mf_custom);
        // The range popup is the latest dialog right after the custom item. The pickers it opens
        // are found the same way, so each picker has to be confirmed before the next one appears.
        Dialog range = ShadowDialog.getLatestDialog();
        pick(range.findViewById(R.id.tvChooseFromDate), from);
        pick(range.findViewById(R.id.tvChooseToDate), to);
        AdminScreen.tap(range.findViewById(R.id.tvView));
        // Tapping "view" must close the popup; the list for the new range is then reloaded, and
        // waitForList waits for it.
        assertFalse(range.isShowing());
        waitForList();
    }

    private static void pick(android.view.View chooser, Calendar when) {
        AdminScreen.tap(chooser);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        AdminScreen.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date is expected to open a time picker, so the latest dialog at this
        // point is cast to TimePickerDialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        AdminScreen.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Calendar day(int daysFromToday, int hour, int minute) {
        // Only the hour and minute are set, so seconds and milliseconds keep the current clock.
        // For example, day(-1, 0, 0) is yesterday at 00:00 plus the current seconds.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /** A farmer registering on the launcher's login form, in the country picked in its picker. */
    private static void register(String name, String country, String phone) {
        AdminScreen login = AdminScreen.launcher();
        ((CountryCodePicker) login.view(R.id.ccp)).setCountryForNameCode(country);
        login.type(R.id.etName, name);
        login.type(R.id.etUpazila, "London");
        login.type(R.id.etVillage, "Soho");
        login.type(R.id.etPhone, phone);
        login.tap(R.id.ivLogin);
        // An activity is started only after the server has answered the login, so the farmer
        // exists on the server once this returns.
        login.waitFor(() -> shadowOf(login.activity).peekNextStartedActivity() != null);
    }

    private static String genderOnServer(UserModel user) {
        AtomicReference<List<UserModel>> all = new AtomicReference<>();
        // The "All" filter with empty bounds asks for every user, so any seeded user can be found
        // here by id.
        AdminScreen.repo().getUserListByAdminId((list, status, message) -> all.set(list), "All", "", "");
        TestServer.waitFor(() -> all.get() != null);
        for (UserModel u : all.get()) {
            if (u.getId().equals(user.getId())) {
                return u.getGender();
            }
        }
        throw new AssertionError("user not on the server");
    }

    @Test
    public void usersTabFiltersSearchesChangesGenderExportsAndOpensQuestions() throws Exception {
        // Two farmers come in through the form, one in Bangladesh and one with an Indian number,
        // and two straight through the repository. Karim asks one question, which is later shown
        // in his question list.
        register("Salma Akter", "BD", "01911000013");
        UserModel rahima = AdminScreen.farmer("Rahima Khatun", "+8801911000012", "2", "", "");
        UserModel karim = AdminScreen.farmer("Karim Uddin", "+8801911000011", "1", "Dacope", "Banishanta");
        AdminScreen.ask(karim, "When should I stock golda post-larvae?");
        register("John Foreign", "IN", "9876543210");
        openUsers();
        assertTrue(total().startsWith("30_days: "));

        // Every preset range covers users created moments ago, so each one must list Karim and the
        // foreign farmer. The loop ends on mf_30days to restore the default prefix. Names entered
        // through the form are expected in lower case, while repository names are expected as
        // given.
        for (int item : new int[]{R.id.mf_7days, R.id.mf_3month, R.id.mf_6month, R.id.mf_12month, R.id.mf_all, R.id.mf_30days}) {
            filter(item);
            waitForList();
            String key = screen.activity.getResources().getResourceEntryName(item);
            assertTrue(key + " lists the users", shown().contains("Karim Uddin") && shown().contains("john foreign"));
        }
        assertTrue(total().startsWith("30_days: "));
        filter(R.id.mf_foreign_user);
        waitForList();
        assertTrue(total().startsWith("foreign_user: "));
        assertTrue(shown().contains("john foreign"));
        // The foreign filter keeps only the farmer registered with a non-Bangladesh number.
        assertFalse(shown().contains("Karim Uddin") || shown().contains("salma akter"));
        // start after end: the screen swaps them
        customRange(day(0, 23, 59), day(-1, 0, 0));
        // Once swapped, the range runs from yesterday 00:00 to today 23:59, which covers every
        // user just made, Karim among them.
        assertTrue(total().startsWith("custom_date: "));
        assertTrue(shown().contains("Karim Uddin"));
        customRange(day(-2, 0, 0), day(-1, 0, 0));
        // The range from two days ago to yesterday holds none of the users just made, so the empty
        // layout shows.
        assertTrue(AdminScreen.view(users, R.id.noDataLayout).isShown());
        filter(R.id.mf_all);
        waitForList();

        // search narrows; the gender icon then changes the user found, on the server too
        SearchView search = screen.search();
        search.setQuery("Khatun", false);
        // Only Rahima's name contains "Khatun", so the filtered adapter holds a single row.
        screen.waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertTrue(shown().contains("Rahima Khatun"));
        AdminScreen.tap(screen.row(list(), "Rahima Khatun").findViewById(R.id.ivMale));
        waitForList();
        // Rahima was created with gender "2" and the male icon sets her to "1" on the server.
        // Karim, already "1", is unchanged.
        assertEquals("1", genderOnServer(rahima));
        assertEquals("1", genderOnServer(karim));
        search.setQuery("", false);
        screen.waitFor(() -> list().getAdapter().getItemCount() > 1);
        String all = shown();
        assertTrue(all, all.contains("john foreign") && all.contains("থানাঃ london")
                && all.contains("ফোনঃ +8801911000013") && all.contains("Karim Uddin"));
        // After the gender change, Rahima is still listed exactly once.
        assertEquals(all.indexOf("Rahima Khatun"), all.lastIndexOf("Rahima Khatun"));

        // export: asks for storage first, then goes on once allowed
        AdminScreen.tap(AdminScreen.view(users, R.id.ivDownload));
        // Without the storage permission, the tap only toasts and requests it. The test grants the
        // permission and delivers the result by hand, which runs the export.
        assertEquals(screen.activity.getString(R.string.you_should_grant_permission), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(screen.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AdminScreen.idle();
        // The export is expected to write exactly one workbook whose name starts with
        // "Users_All_", matching the All filter still applied.
        File[] files = screen.activity.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("Users_All_"));
        assertEquals(1, files.length);
        Workbook book = Workbook.getWorkbook(files[0]);
        Sheet sheet = book.getSheet(0);
        assertEquals("Serial UserName Upazila Village Phone AccountCreate Gender", rowText(sheet, 0));
        // The sheet holds one header row plus one row per user the list shows.
        assertEquals(list().getAdapter().getItemCount() + 1, sheet.getRows());
        // Karim's row carries his thana, village and full phone number, and his gender code "1" is
        // written as "M".
        assertTrue(rowText(sheet, 2).startsWith("1 Karim Uddin Dacope Banishanta +8801911000011 "));
        assertTrue(rowText(sheet, 2).endsWith(" M"));
        book.close();
        // Dismisses any alert still showing after the export, so later alert lookups start empty.
        AdminScreen.closeAlerts();

        AdminScreen.tap(screen.row(list(), "Karim Uddin").findViewById(R.id.layout_raw));
        assertTrue(screen.current() instanceof UserQuestionsListAdmin_F);
        assertEquals("Karim Uddin", screen.activity.getSupportActionBar().getTitle());
        // The wait checks the view's type as well as the count, and it completes once the list
        // holds the single question Karim asked.
        screen.waitFor(() -> screen.view(R.id.recyclerView) instanceof RecyclerView
                && ((RecyclerView) screen.view(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertTrue(String.join("", screen.rows(screen.view(R.id.recyclerView)))
                .contains("When should I stock golda post-larvae?"));
        // a refresh the server fails leaves no stale questions
        screen.pullWhileServerFails();
        // When the refresh fails, the adapter is emptied and does not keep the earlier question.
        assertEquals(0, ((RecyclerView) screen.view(R.id.recyclerView)).getAdapter().getItemCount());

        // back on the tabs, one tab shows however often they are switched
        screen.activity.onBackPressed();
        screen.tap(R.id.tvNewQuestions);
        screen.tap(R.id.tvCommonFaq);
        waitForList();
        // After switching tabs, the frame must hold one child view and the tab host one child
        // fragment, so tabs replace each other and do not pile up.
        assertEquals(1, ((ViewGroup) screen.view(R.id.frameLayout)).getChildCount());
        assertEquals(1, screen.current().getChildFragmentManager().getFragments().size());
    }

    /**
     * Joins a row's cell contents with single spaces; it is used for both the header row and the
     * data rows.
     */
    private static String rowText(Sheet sheet, int row) {
        StringBuilder out = new StringBuilder();
        for (int c = 0; c < sheet.getColumns(); c++) {
            out.append(c == 0 ? "" : " ").append(sheet.getCell(c, row).getContents());
        }
        return out.toString();
    }
}
