package com.evnerix.shrimpapp.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.activities.MainActivity;
import com.evnerix.shrimpapp.views.activities.UserHomeActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A farmer's hands on the calculators: logged in, home screen, calculator tile, menu, then taps
 * and typing on the screen in fragment_container.
 */
final class CalculatorScreen {

    /**
     * The activity stays the same for the whole screen, but current() looks the fragment up again
     * on every call because each tap can replace it.
     */
    final UserHomeActivity activity;

    private CalculatorScreen(UserHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves a session as UserLogin_F does, starts the launcher (which opens the home screen),
     * taps the calculator tile and then the popup's tile (bagda_calculator_id, golda_calculator_id
     * or golda_bagda_calculator_id); the screen then shows that menu.
     */
    static CalculatorScreen openMenu(int popupTileId) {
        // Clearing first keeps an earlier test's session fields out of this login.
        LoginPreference session = LoginPreference.getInstance(RuntimeEnvironment.getApplication());
        session.clearLoginPreferences();
        session.saveIsUserLogin(true);
        session.saveLoginType("LOGIN_TYPE_USER");
        session.saveUserModel(new Gson().fromJson("{\"id\":\"7\",\"name\":\"Rahim\",\"phone\":\"+8801712345679\"}", UserModel.class));

        // setup() takes the launcher through create, start and resume. Robolectric only records
        // the activity it starts, so the home screen is built here from that recorded intent.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opens the home screen", home);
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        CalculatorScreen screen = new CalculatorScreen(
                Robolectric.buildActivity(UserHomeActivity.class, home).setup().get());
        // Fragment transactions commit on the main looper, so the home fragment is not in place
        // until the queue runs.
        idle();

        screen.tap(R.id.calculator_id);
        // The popup is looked up inside the dialog, not in fragment_container.
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        View tile = options.findViewById(popupTileId);
        assertTrue(tile.isShown());
        tile.performClick();
        idle();
        // Choosing a tile both closes the popup and replaces the fragment. Both are checked after
        // idle() because the replace is posted.
        assertFalse("the option popup closes", options.isShowing());
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    <T extends View> T view(int id) {
        // findViewById gives null for an id the current fragment lacks. The assert names the
        // resource, so the failure shows which view is missing.
        T v = current().getView().findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    boolean shown(int id) {
        return view(id).isShown();
    }

    /** Taps a tile, button or radio button the farmer can see. */
    void tap(int id) {
        View v = view(id);
        // performClick fires even on a hidden or detached view. isShown() demands the view and
        // every ancestor be visible, so only what the farmer can see gets tapped.
        assertTrue(activity.getResources().getResourceEntryName(id) + " is on screen", v.isShown());
        v.performClick();
        idle();
        // A click on a radio button that did not check it would leave the screen's choice unset.
        if (v instanceof RadioButton) {
            assertTrue(((RadioButton) v).isChecked());
        }
    }

    /** Types into a field as the keyboard does: through the field's own input filters. */
    void type(int id, String text) {
        EditText field = view(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is on screen", field.isShown());
        field.requestFocus();
        // Clearing first lets a test retype a field. For example, bWaterArea goes from 1.5 to 12
        // in one test, and without the clear the second submit would read 1.512.
        field.setText("");
        field.append(text);
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    String error(int id) {
        CharSequence error = ((TextView) view(id)).getError();
        return error == null ? null : error.toString();
    }

    int textColor(int id) {
        return ((TextView) view(id)).getCurrentTextColor();
    }

    int color(int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    /**
     * Taps submit and returns the result as shown inline and in the result popup, which it then
     * closes with its close button.
     */
    String[] submit() {
        // The latest dialog may still be an earlier result popup, already closed, or null. A new
        // result is proved by a different instance, not by isShowing().
        Dialog before = ShadowDialog.getLatestDialog();
        tap(R.id.submitBtn);
        TextView inline = view(R.id.resultTV);
        assertTrue("the result is shown inline", inline.isShown());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotSame("a result popup opens", before, popup);
        // Index 0 is the inline text and index 1 is the popup text. The tests expect both to
        // match.
        return new String[]{inline.getText().toString(), closePopup(popup)};
    }

    /** Taps submit on input the calculator refuses: no result inline, no popup. */
    void submitRefused() {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(R.id.submitBtn);
        TextView inline = view(R.id.resultTV);
        // A refusal may hide resultTV or leave it empty, so either passes.
        assertTrue("no result inline", !inline.isShown() || inline.getText().length() == 0);
        // An unchanged latest dialog means no popup was even created.
        assertSame("no result popup", before, ShadowDialog.getLatestDialog());
    }

    /** Taps a menu tile that opens a text popup; returns the text and closes the popup. */
    String popupOf(int tileId) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(tileId);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotSame("a popup opens", before, popup);
        return closePopup(popup);
    }

    private static String closePopup(Dialog popup) {
        assertTrue(popup.isShowing());
        // Popups reuse the ids resultTV and closeBtn, so they are found through the dialog, never
        // through view().
        String text = ((TextView) popup.findViewById(R.id.resultTV)).getText().toString();
        popup.findViewById(R.id.closeBtn).performClick();
        idle();
        assertFalse("the close button closes the popup", popup.isShowing());
        return text;
    }
}
