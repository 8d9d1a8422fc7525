package com.evnerix.shrimpapp.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.views.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;
import java.util.Random;

/**
 * A farmer's hands on the app: the activity on screen, taps on what it shows, typing, the action
 * bar menu and its search box, and waiting for the server's answer.
 */
final class FarmerScreen {

    /**
     * Unseeded, so the numbers differ between runs; two can still collide by chance.
     */
    private static final Random RANDOM = new Random();

    final AppCompatActivity activity;

    private FarmerScreen(AppCompatActivity activity) {
        this.activity = activity;
        // Runs the work the activity posts while starting, so callers see a settled screen.
        idle();
    }

    /** The launcher as a phone on mobile data starts it. */
    static FarmerScreen launch() {
        // Set before setup, so a network check made while starting sees data on; a test may turn
        // it off afterwards.
        TestServer.mobileData(true);
        return new FarmerScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** A number a new farmer types, as "0175xxxxxxx". */
    static String newPhone() {
        // Eleven digits, e.g. nextInt giving 42 types "01750000042".
        return "0175" + String.format(Locale.US, "%07d", RANDOM.nextInt(10000000));
    }

    /**
     * A new farmer from the launcher's login form to the home screen the login opens.
     */
    static FarmerScreen logIn(String village) {
        FarmerScreen login = launch();
        login.type(R.id.etName, "Rahima Begum");
        login.type(R.id.etUpazila, "Dumuria");
        login.type(R.id.etVillage, village);
        login.type(R.id.etPhone, newPhone());
        login.tap(R.id.ivLogin);
        return login.nextActivity();
    }

    /** Waits for the activity this one starts and shows it. */
    @SuppressWarnings("unchecked")
    FarmerScreen nextActivity() {
        // The next activity starts only once the server has answered, so real time must pass, not
        // just looper time.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Unlike peek, this takes the intent off the queue, so it can be read only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            // The intent must name an explicit component, or getComponent() is null here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Built with the intent, so its extras reach the new activity.
            return new FarmerScreen((AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main thread, a few frames included. */
    static void idle() {
        // 50 ms of the main looper's clock, about three 16 ms frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    Fragment current() {
        // Null when the container holds no fragment; view(int) then fails.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The fragment of this type the activity or a tab of its screens holds (the newest one). */
    <T extends Fragment> T fragment(Class<T> type) {
        // Looks one level into child managers only. Later fragments replace earlier finds, and a
        // parent replaces its own tabs.
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab)) found = type.cast(tab);
            }
            if (type.isInstance(f)) found = type.cast(f);
        }
        assertNotNull(type.getSimpleName() + " is open", found);
        return found;
    }

    <T extends View> T view(int id) {
        return view(current().requireView(), id);
    }

    <T extends View> T view(View root, int id) {
        T v = root.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** Taps a view the farmer can see. */
    void tap(View v) {
        // isShown needs the view and all its ancestors visible and attached, which performClick
        // alone would not check.
        assertTrue(v + " is on screen", v.isShown());
        v.performClick();
        idle();
    }

    void tap(int id) {
        tap(view(id));
    }

    /** Types into a field the farmer can see, as the keyboard does. */
    void type(int id, String text) {
        EditText field = view(id);
        assertTrue(field.isShown());
        field.requestFocus();
        // Clearing and then appending leaves the cursor after the text and fires text watchers for
        // both edits.
        field.setText("");
        field.append(text);
        idle();
    }

    String error(int id) {
        CharSequence error = ((TextView) view(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    CharSequence title() {
        return activity.getSupportActionBar().getTitle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    /** The action bar's menu item, as shown (visible or not). */
    MenuItem menuItem(int id) {
        // Idle first, so an options menu the screen invalidated is built again before it is read.
        idle();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(id);
        assertNotNull(item);
        return item;
    }

    /** Taps an item of the action bar or its overflow that the screen shows. */
    void menu(int id) {
        MenuItem item = menuItem(id);
        assertTrue(item.getTitle() + " is shown", item.isVisible());
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // Dispatches as a tap does, also for overflow items that have no view on screen.
        bar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Opens the search box of the action bar and types the query. */
    void search(String query) {
        MenuItem item = menuItem(R.id.mm_search);
        assertTrue("search is shown", item.isVisible());
        item.expandActionView();
        idle();
        ((SearchView) item.getActionView()).setQuery(query, false);
        idle();
    }

    /** Lays the screen out, as a frame does, so that list rows exist. */
    void layout() {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Exact specs of the full display size, so lists get a size and bind their rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        idle();
    }

    /** The rows a list shows. */
    int rows(RecyclerView list) {
        // Counts adapter items, not rows laid out; no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row of a list, laid out to be tapped. */
    View row(RecyclerView list, int position) {
        layout();
        // Only rows bound after layout are found, so a position off screen fails here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is on screen", holder);
        return holder.itemView;
    }

    /** The texts a view and its children show, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips INVISIBLE and GONE subtrees, but not views of zero size or clipped away.
        if (view.getVisibility() != View.VISIBLE) return;
        // Hints are not read, and empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Opens a screen while the server answers every call with an error; waits for that answer. */
    void whileServerFails(Runnable open) {
        TestServer.failing();
        open.run();
        // open must show a dialog that closes on the error answer. The latest dialog is read, and
        // none gives a NullPointerException.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Only after the answer, so the failing call never reaches the restarted server.
        TestServer.start();
    }

    /** The newest dialog, which must be showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog opened", dialog);
        assertTrue("the dialog is showing", dialog.isShowing());
        return dialog;
    }
}
