package com.evnerix.shrimpapp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.activities.AdminHomeActivity;
import com.evnerix.shrimpapp.views.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * An admin's hands on the app: the launcher, the admin login form, then taps and typing on the
 * screen in fragment_container, the action bar items and the dialogs. Also sets up data on the
 * server through the repository, as other users of the app would.
 */
final class AdminScreen {

    /**
     * The activity every instance method reads views from; follow returns a new screen rather than
     * changing this field.
     */
    final AppCompatActivity activity;

    AdminScreen(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** The server replacement, and the phone on mobile data. Call it in @Before. */
    static void start() {
        TestServer.start();
        TestServer.mobileData(true);
    }

    /** The launcher with no session: the farmer's login form. */
    static AdminScreen launcher() {
        // The saved login is cleared before the activity is built, so setup() starts with no
        // session.
        LoginPreference.getInstance(RuntimeEnvironment.getApplication()).clearLoginPreferences();
        AdminScreen screen = new AdminScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Runs the work setup() posted to the main looper, so the form is in place before the
        // caller taps.
        idle();
        return screen;
    }

    /** Launcher, "admin login", phone and password typed, login tapped; returns the login screen. */
    static AdminScreen submitLogin(String localPhone, String password) {
        AdminScreen login = launcher();
        login.tap(R.id.tvAdminLogin);
        login.type(R.id.etPhone, localPhone);
        login.type(R.id.etPassword, password);
        login.tap(R.id.ivLogin);
        return login;
    }

    /** Logs in through the form and opens the admin home it starts, once the dashboard has loaded. */
    static AdminScreen logIn(String localPhone, String password) {
        AdminScreen login = submitLogin(localPhone, password);
        // A started activity means the server has answered the login. peek leaves the intent in
        // place so follow can take it.
        login.waitFor(() -> shadowOf(login.activity).peekNextStartedActivity() != null);
        return login.follow(AdminHomeActivity.class);
    }

    static AdminScreen logInAsSuperAdmin() {
        return logIn(local(TestServer.ADMIN_PHONE), TestServer.ADMIN_PASSWORD);
    }

    /** "+8801712345678" as the admin types it: "01712345678". */
    static String local(String phone) {
        // Drops the first three characters, the "+88". A phone shorter than three characters
        // throws StringIndexOutOfBoundsException.
        return phone.substring(3);
    }

    /** Builds the activity this one started last, asserting its class, and waits for its first screen. */
    AdminScreen follow(Class<? extends AppCompatActivity> type) {
        // getNextStartedActivity removes the intent, so a second follow with no new start fails
        // the assertNotNull below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("an activity is started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The intent is passed on so the new activity gets the extras the old one put in it.
        AdminScreen screen = new AdminScreen(Robolectric.buildActivity(type, next).setup().get());
        idle();
        // Only the admin home waits for data; any other activity returns after one idle.
        if (type == AdminHomeActivity.class) {
            // the dashboard has loaded when it shows a list or the "no questions" text
            screen.waitFor(() -> !screen.view(R.id.noDataTV).isShown()
                    || !screen.text(R.id.noDataTV).startsWith("প্রশ্ন খোজা"));
        }
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitFor(BooleanSupplier done) {
        TestServer.waitFor(done);
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The fragment of this class added last to the activity, or to a tab of a screen. */
    <T extends Fragment> T fragment(Class<T> type) {
        // Every match overwrites found, so the last one in getFragments order wins. Within one top
        // fragment, the fragment itself is checked after its tabs and wins over them.
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only one level of child fragments is searched.
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab)) {
                    found = type.cast(tab);
                }
            }
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        assertNotNull(type.getSimpleName() + " is open", found);
        return found;
    }

    /** A view of the fragment's screen. */
    static <T extends View> T view(Fragment fragment, int id) {
        // getView() is null before the fragment's view exists or after it is destroyed, and this
        // line then throws NullPointerException.
        T v = fragment.getView().findViewById(id);
        assertNotNull("view " + fragment.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** The action bar's search field, opened with its icon. */
    SearchView search() {
        menu(R.id.mm_search);
        // The search starts from the decor view because the action bar lies outside
        // fragment_container.
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        assertNotNull("the search field opens", search);
        return search;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth first, the first shown match wins. A hidden match is skipped, but its children are
        // still searched.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the activity's window (the shown screen and fragments nested in it). */
    <T extends View> T view(int id) {
        T v = activity.findViewById(id);
        assertNotNull("view " + name(id), v);
        return v;
    }

    String name(int id) {
        return activity.getResources().getResourceEntryName(id);
    }

    void tap(int id) {
        tap(view(id));
    }

    static void tap(View v) {
        // A hidden view is refused, since performClick alone would run its listener anyway.
        assertTrue(v + " is on screen", v.isShown());
        v.performClick();
        idle();
    }

    void type(int id, String text) {
        type((EditText) view(id), text);
    }

    static void type(EditText field, String text) {
        assertTrue("field is on screen", field.isShown());
        field.requestFocus();
        // Both setText and append go through the field's input filters. A field that refuses a
        // minus sign drops it here as it would when typed, and the cursor ends after the text.
        field.setText("");
        field.append(text);
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    String error(int id) {
        CharSequence error = ((TextView) view(id)).getError();
        // null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** Taps an action bar item the admin can see. */
    void menu(int itemId) {
        // Without a layout pass the action bar items have no views, and view(itemId) fails.
        layOut();
        tap(view(itemId));
    }

    /** Lays out the window as a frame on the screen would, so the action bar shows its items. */
    void layOut() {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2200);
        idle();
    }

    /**
     * The rows of the list (all the adapter holds), each as the texts of its visible TextViews;
     * rows below the screen are scrolled to first.
     */
    List<String> rows(RecyclerView list) {
        // Gives the list a size first; rowAt measures it again at that same width and height.
        layOut();
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet counts as zero rows.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            rows.add(texts(rowAt(list, i)));
        }
        return rows;
    }

    /** The row of the list whose texts contain the text, scrolled onto the screen. */
    View row(RecyclerView list, String text) {
        // All rows are read first so a failure can print every row's text.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return rowAt(list, i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows);
    }

    /** The row at the adapter position; a row off the screen is scrolled to and laid out in the list's frame. */
    View rowAt(RecyclerView list, int position) {
        // scrollToPosition only records the position. The measure and layout below are what bind
        // the holder, at the list's current size.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE adds nothing, and neither does anything inside it. Each
        // TextView ends with " | ", e.g. "Karim Uddin | ".
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append(" | ");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** The latest alert shown and still showing, or null. */
    static AlertDialog alert() {
        Dialog latest = null;
        // Dismissed dialogs stay in this list, so isShowing skips them; the last match is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                latest = d;
            }
        }
        return (AlertDialog) latest;
    }

    /** Pulls the screen's list down while the server answers every call with an error status. */
    SwipeRefreshLayout pullWhileServerFails() {
        SwipeRefreshLayout swipe = view(R.id.swipeRefreshLayout);
        // Set before the refresh so the reload's calls get the error status.
        TestServer.failing();
        // setRefreshing(true) shows the spinner but does not call the listener, so the listener is
        // read from the private field and called directly.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Ends when the progress dialog goes.
        waitFor(() -> !busy());
        // Ends the failing mode before the test goes on.
        TestServer.start();
        return swipe;
    }

    /** True while a progress dialog (any dialog but an alert) shows: a server call is running. */
    static boolean busy() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any non-alert dialog counts, so an open date picker or range popup also reads as
            // busy.
            if (!(d instanceof AlertDialog) && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static String alertText(AlertDialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog alert, int which) {
        tap(alert.getButton(which));
    }

    static void closeAlerts() {
        AlertDialog alert;
        // Loops because dismissing one alert can leave an earlier one still showing.
        while ((alert = alert()) != null) {
            alert.dismiss();
            idle();
        }
    }

    // ---- the server's data through the repository ----

    static DataProcessRepo repo() {
        return DataProcessRepo.getInstance(RuntimeEnvironment.getApplication());
    }

    static String encode(String password) {
        // getBytes uses the platform charset. Base64.DEFAULT output ends with a newline, which is
        // part of the value sent.
        return Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
    }

    /** The super admin as the server gives it. */
    static AdminModel superAdmin() {
        // The AtomicReference carries the callback's result out of the lambda; only a non-null
        // model ends the wait.
        AtomicReference<AdminModel> admin = new AtomicReference<>();
        repo().adminLogin((model, status, message) -> admin.set(model), TestServer.ADMIN_PHONE,
                encode(TestServer.ADMIN_PASSWORD), "");
        TestServer.waitFor(() -> admin.get() != null);
        return admin.get();
    }

    /** An admin the super admin adds (not a super admin). */
    static AdminModel addAdmin(String name, String phone, String email, String password) {
        AtomicReference<AdminModel> admin = new AtomicReference<>();
        // superAdmin() logs in again for every admin added.
        repo().saveAdminByAdminId((model, status, message) -> admin.set(model), superAdmin().getId(),
                name, phone, email, encode(password));
        TestServer.waitFor(() -> admin.get() != null);
        return admin.get();
    }

    /** A farmer logged in as UserLogin_F sends it. */
    static UserModel farmer(String name, String phone, String gender, String thana, String village) {
        // Empty thana or village strings are sent as given.
        UserModel in = new UserModel();
        in.setName(name);
        in.setPhone(phone);
        in.setGender(gender);
        in.setThana(thana);
        in.setVillage(village);
        AtomicReference<UserModel> user = new AtomicReference<>();
        repo().userLogin((model, status, message) -> user.set(model), in);
        TestServer.waitFor(() -> user.get() != null);
        return user.get();
    }

    static QuestionsModel ask(UserModel user, String question) {
        AtomicReference<QuestionsModel> q = new AtomicReference<>();
        repo().saveNewQuestion((model, status, message) -> q.set(model), user.getId(), question, "");
        TestServer.waitFor(() -> q.get() != null);
        return q.get();
    }

    /** An answer saved on the server, as QuestionsUpdate_F sends it. */
    static void answer(QuestionsModel question, String answer) {
        AtomicReference<String> done = new AtomicReference<>();
        // The wait is on the status, not a model, so any answered call, failed or not, ends it.
        repo().updateQuestionByAdmin((model, status, message) -> done.set(status), superAdmin().getId(),
                question.getId(), question.getQuestions(), answer);
        TestServer.waitFor(() -> done.get() != null);
    }
}
