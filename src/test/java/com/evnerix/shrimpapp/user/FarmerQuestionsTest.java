/*
 * Robolectric tests that drive a logged-in farmer's FAQ, question and notification screens through
 * FarmerScreen, against the TestServer started before each test. Each test first seeds the server
 * through the private helpers at the end, which call the app's own DataProcessRepo as another
 * farmer or the admin would. Each helper turns the repository's callback into a return value: it
 * collects the callback's argument into a list and has TestServer.waitFor wait until that list is
 * non-empty. Texts carry a token from word(), so a search or an assertion only matches rows this
 * test created on a server shared with earlier tests.
 */
package com.evnerix.shrimpapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQDetails_F;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_Answered;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_Common_F;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_HomeMain_F;
import com.evnerix.shrimpapp.views.fragments.NotificationUser_F;
import com.evnerix.shrimpapp.views.fragments.Users.NotificationDetails_F;
import com.evnerix.shrimpapp.views.fragments.Users.QuestionsDetails_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserAddQuestion_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserQuestionsList_F;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * A logged-in farmer's questions and notifications: common questions from the asset, answered
 * questions, asking, the farmer's own questions, and notifications, with the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmerQuestionsTest {

    /**
     * The Robolectric application, used for assets, string resources and the package manager.
     */
    private Context context;
    /**
     * The app's singleton repository, used only by the server-side helpers to play other users and
     * the admin.
     */
    private DataProcessRepo repo;

    /**
     * Runs before each test: the server is started first, then the context and the repository
     * singleton are fetched.
     */
    @Before
    public void setUp() {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        repo = DataProcessRepo.getInstance(context);
    }

    /** A word found in one test's texts only. */
    private static String word() {
        // Base-36 of the nanosecond clock behind a letter, so a clock reading of 35 gives "wz"; a
        // fresh value per call keeps this test's rows apart from earlier tests' rows in searches.
        return "w" + Long.toString(System.nanoTime(), 36);
    }

    @Test
    public void commonQuestionsComeFromTheAssetAndSearchNarrowsThem() throws Exception {
        JSONArray asset;
        // try-with-resources closes the asset stream once it has been read.
        try (InputStream in = context.getAssets().open("Questions.json")) {
            // With "\\A" as the delimiter, next() returns the whole stream as one token, which is
            // then parsed as a JSON object.
            asset = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("Questions");
        }
        // The argument is the village the logged-in farmer gets.
        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        screen.tap(R.id.llFaq);
        assertTrue(screen.current() instanceof FAQ_HomeMain_F);
        Fragment common = screen.fragment(FAQ_Common_F.class);
        RecyclerView list = screen.view(common.requireView(), R.id.recyclerView);
        // Before any search, every asset entry is listed.
        assertEquals(asset.length(), screen.rows(list));
        assertTrue(FarmerScreen.texts(screen.row(list, 0)).contains(asset.getJSONObject(0).getString("Question")));

        // "মৎস্য" is in the first and the fourth answer
        screen.search("মৎস্য");
        // The filter is not applied at once, so the test waits for the row count to reach the two
        // matches.
        TestServer.waitFor(() -> screen.rows(list) == 2);
        // Row 1 is the second match, which is asset index 3, the fourth entry.
        screen.tap(screen.row(list, 1));
        assertTrue(screen.current() instanceof FAQDetails_F);
        JSONObject fourth = asset.getJSONObject(3);
        assertEquals(fourth.getString("Question"), ((TextView) screen.view(R.id.tvQuestion)).getText().toString());
        // The details screen prefixes the answer with the answer string resource and ": ".
        assertEquals(context.getString(R.string.answer) + ": " + fourth.getString("Ans"),
                ((TextView) screen.view(R.id.tvAnswer)).getText().toString());
    }

    @Test
    public void answeredQuestionsListSearchAndDetails() {
        // another farmer asked, with no village given; an admin answered
        UserModel asker = newUserOnServer("");
        // Each of the three questions carries this word; only the first two get answers.
        String word = word();
        QuestionsModel asked = askOnServer(asker.getId(), "ঘেরে " + word + " কেন হয়?");
        answerOnServer(asked, "চুন দিন।");
        answerOnServer(askOnServer(asker.getId(), "পানি " + word + " ঘোলা?"), "পানি বদলান।");
        askOnServer(asker.getId(), "এখনও উত্তর হয়নি " + word + "?");

        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        screen.tap(R.id.llFaq);
        screen.tap(R.id.tvNewQuestions);
        Fragment answered = screen.fragment(FAQ_Answered.class);
        RecyclerView list = screen.view(answered.requireView(), R.id.recyclerView);
        // The answered list loads from the server, so the test waits for its first rows.
        TestServer.waitFor(() -> screen.rows(list) > 0);

        // each word narrows the rows
        screen.search("চুন " + word);
        TestServer.waitFor(() -> screen.rows(list) == 1);
        View row = screen.row(list, 0);
        assertTrue(FarmerScreen.texts(row).contains(context.getString(R.string.answered)));
        // The click listener is on the row's card view, so that view is tapped rather than the
        // row.
        screen.tap(row.findViewById(R.id.cv_raw));
        assertTrue(screen.current() instanceof QuestionsDetails_F);
        // The details screen fills its texts after loading, so the test waits until it shows any
        // text.
        TestServer.waitFor(() -> !FarmerScreen.texts(screen.current().requireView()).isEmpty());
        assertEquals(context.getString(R.string.question) + ": ঘেরে " + word + " কেন হয়?",
                ((TextView) screen.view(R.id.tvQuestion)).getText().toString());
        assertEquals(context.getString(R.string.answer) + ": চুন দিন।",
                ((TextView) screen.view(R.id.tvAnswer)).getText().toString());
        assertTrue(screen.view(R.id.tvAnswer).isShown());
        // not the farmer's own question: no asker's details, no delete
        assertFalse(screen.view(R.id.llUserFieldLayout).isShown());
        assertFalse(screen.view(R.id.tvDeleteByUser).isShown());

        // back on the tabs, offline: one tab shows, and the answered list is the one saved
        screen.back();
        screen.tap(R.id.tvCommonFaq);
        screen.whileServerFails(() -> screen.tap(R.id.tvNewQuestions));
        // Only one fragment is in the tab container after the failed reload.
        assertEquals(1, ((ViewGroup) screen.view(R.id.frameLayout)).getChildCount());
        RecyclerView saved = screen.view(screen.fragment(FAQ_Answered.class).requireView(), R.id.recyclerView);
        // More than one row while offline means the list is the one saved from the earlier load.
        assertTrue(screen.rows(saved) > 1);
    }

    @Test
    public void aQuestionAskedFromAnsweredAndFromMyQuestionsIsStoredAndPending() {
        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        String first = "প্রথম প্রশ্ন " + word();
        String second = "দ্বিতীয় প্রশ্ন " + word();

        screen.tap(R.id.llFaq);
        screen.tap(R.id.tvNewQuestions);
        // The add button on the answered tab opens the question form.
        screen.tap(screen.view(screen.fragment(FAQ_Answered.class).requireView(), R.id.cvAddBtn));
        ask(screen, first);

        screen.menu(R.id.mm_my_questions);
        assertTrue(screen.current() instanceof UserQuestionsList_F);
        RecyclerView list = screen.view(R.id.recyclerView);
        // One row: only the question just asked belongs to this farmer.
        TestServer.waitFor(() -> screen.rows(list) == 1);
        String row = FarmerScreen.texts(screen.row(list, 0));
        assertTrue(row, row.contains(first));
        assertTrue(row, row.contains(context.getString(R.string.pending)));

        screen.tap(R.id.cvAddBtn);
        ask(screen, second);
        assertTrue(screen.current() instanceof UserQuestionsList_F);
        RecyclerView shown = screen.view(R.id.recyclerView);
        // No wait here: the list is already filled when the form closes, with the newest question
        // in row 0.
        assertEquals(2, screen.rows(shown));
        row = FarmerScreen.texts(screen.row(shown, 0));
        assertTrue(row, row.contains(second));
        assertTrue(row, row.contains(context.getString(R.string.pending)));

        // The server lists the farmer's questions newest first and keeps an empty answer while one
        // is pending.
        List<QuestionsModel> stored = ownQuestionsOnServer();
        assertEquals(2, stored.size());
        assertEquals(second, stored.get(0).getQuestions());
        assertEquals(first, stored.get(1).getQuestions());
        assertEquals("", stored.get(0).getAnswer());
    }

    /** On UserAddQuestion_F: types the question, picks Golda and sends; back where it came from. */
    private static void ask(FarmerScreen screen, String question) {
        // Must be called with the question form showing.
        assertTrue(screen.current() instanceof UserAddQuestion_F);
        screen.type(R.id.etQuestion, question);
        screen.tap(R.id.rbGolda);
        screen.tap(R.id.tvSave);
        // Sending returns asynchronously, so the helper waits until the form has closed.
        TestServer.waitFor(() -> !(screen.current() instanceof UserAddQuestion_F));
        // Lets the main looper finish the pending navigation before the caller inspects the
        // screen.
        FarmerScreen.idle();
    }

    @Test
    public void askingRefusesAnEmptyQuestionAndAsksForALogin() {
        // from the login form's FAQ, with no session
        FarmerScreen login = FarmerScreen.launch();
        login.tap(R.id.ivFaq);
        login.tap(R.id.tvNewQuestions);
        login.tap(login.view(login.fragment(FAQ_Answered.class).requireView(), R.id.cvAddBtn));
        login.type(R.id.etQuestion, "লগইন ছাড়া প্রশ্ন");
        // Clears earlier toasts so the latest toast is the one from this tap.
        ShadowToast.reset();
        login.tap(R.id.tvSave);
        assertEquals("প্রশ্ন করতে লগইন করুন", ShadowToast.getTextOfLatestToast());
        // Without a login the form stays open.
        assertTrue(login.current() instanceof UserAddQuestion_F);

        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        screen.menu(R.id.mm_my_questions);
        screen.tap(R.id.cvAddBtn);
        // A question of only spaces counts as empty: the field gets an error and nothing is sent.
        screen.type(R.id.etQuestion, "   ");
        screen.tap(R.id.tvSave);
        assertNotNull(screen.error(R.id.etQuestion));
        FarmerScreen.idle();
        assertTrue(screen.current() instanceof UserAddQuestion_F);
        // The server holds no question for this farmer, so the blank question was never stored.
        assertTrue(ownQuestionsOnServer().isEmpty());
    }

    @Test
    public void myQuestionsListDetailsAndDeleteTheUnanswered() {
        // logged in with no village: the details hide the village row with its label
        FarmerScreen screen = FarmerScreen.logIn("");
        // The id of the farmer this login created, read back from the session.
        String userId = LoginPreference.getInstance(context).getUserModel().getId();
        String word = word();
        // One answered and one open question for this farmer, plus one from another user that must
        // not appear in the list.
        answerOnServer(askOnServer(userId, "উত্তর পাওয়া " + word), "পানি বদলান।");
        QuestionsModel open = askOnServer(userId, "খোলা " + word);
        askOnServer(newUserOnServer("Paikgachha").getId(), "অন্যের " + word);

        screen.menu(R.id.mm_my_questions);
        RecyclerView list = screen.view(R.id.recyclerView);
        // Two rows: the other user's question is left out, and the open one, being newest, is row
        // 0.
        TestServer.waitFor(() -> screen.rows(list) == 2);
        assertTrue(FarmerScreen.texts(screen.row(list, 0)).contains("খোলা " + word));
        assertTrue(FarmerScreen.texts(screen.row(list, 1)).contains("উত্তর পাওয়া " + word));
        // offline, the screen shows the questions it saved
        screen.back();
        // Leaving and reopening while the server fails shows the list saved from the previous
        // load.
        screen.whileServerFails(() -> screen.menu(R.id.mm_my_questions));
        RecyclerView saved = screen.view(R.id.recyclerView);
        assertEquals(2, screen.rows(saved));

        // the answered one: its answer, nothing to delete
        screen.tap(screen.row(saved, 1).findViewById(R.id.cv_raw));
        assertTrue(screen.current() instanceof QuestionsDetails_F);
        assertEquals(context.getString(R.string.answer) + ": পানি বদলান।",
                ((TextView) screen.view(R.id.tvAnswer)).getText().toString());
        assertFalse(screen.view(R.id.tvDeleteByUser).isShown());
        screen.back();

        RecyclerView again = screen.view(R.id.recyclerView);
        screen.tap(screen.row(again, 0).findViewById(R.id.cv_raw));
        assertTrue(screen.current() instanceof QuestionsDetails_F);
        // The status text fills after loading, so the test waits for it.
        TestServer.waitFor(() -> ((TextView) screen.view(R.id.tvStatus)).getText().length() > 0);
        assertTrue(((TextView) screen.view(R.id.tvStatus)).getText().toString().endsWith(context.getString(R.string.pending)));
        assertTrue(screen.view(R.id.llUserFieldLayout).isShown());
        assertEquals("rahima begum", ((TextView) screen.view(R.id.tvName)).getText().toString());
        // The thana row is shown while the empty village hides the village row with its label.
        assertTrue(screen.view(R.id.llThana).isShown());
        assertFalse(screen.view(R.id.llVillage).isShown());
        assertFalse(screen.view(R.id.tvAnswer).isShown());

        // Deleting asks for confirmation; the positive button carries it out and returns to the
        // list.
        screen.tap(R.id.tvDeleteByUser);
        AlertDialog confirm = (AlertDialog) FarmerScreen.dialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> screen.current() instanceof UserQuestionsList_F);
        List<QuestionsModel> stored = ownQuestionsOnServer();
        assertEquals(1, stored.size());
        // The remaining stored question is the answered one, not the deleted open one.
        assertFalse(stored.get(0).getId().equals(open.getId()));
    }

    @Test
    public void aNotificationSentToAllShowsWithItsDetailsAndPicture() {
        String title = "নোটিশ " + word();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG serves as the notification's picture, sent base64
        // encoded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<Object> sent = new ArrayList<>();
        // The callback records only the status, checked as "Success" below.
        repo.saveNewNotificationAdminToAll((model, status, message) -> sent.add(status), title,
                "আগামীকাল প্রশিক্ষণ হবে।", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), adminOnServer().getId());
        TestServer.waitFor(() -> !sent.isEmpty());
        assertEquals("Success", sent.get(0));

        // Robolectric starts no content provider: this starts Picasso's as the phone does from the manifest
        ProviderInfo picasso = context.getPackageManager().resolveContentProvider("com.evnerix.shrimpapp.com.squareup.picasso", 0);
        assertNotNull("the manifest declares Picasso's provider", picasso);
        // Creating the provider with the manifest's info gives Picasso its context before the
        // screens load pictures.
        Robolectric.buildContentProvider(PicassoProvider.class).create(picasso);
        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        screen.menu(R.id.mm_notification);
        assertTrue(screen.current() instanceof NotificationUser_F);
        RecyclerView list = screen.view(R.id.recyclerView);
        TestServer.waitFor(() -> screen.rows(list) > 0);
        View row = screen.row(list, 0);
        assertEquals(title, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        screen.tap(row.findViewById(R.id.cv_raw));
        assertTrue(screen.current() instanceof NotificationDetails_F);
        assertEquals(title, ((TextView) screen.view(R.id.tvTitle)).getText().toString());
        assertEquals("আগামীকাল প্রশিক্ষণ হবে।", ((TextView) screen.view(R.id.tvMessage)).getText().toString());
        ImageView picture = screen.view(R.id.ivImage);
        assertTrue(picture.isShown());
        // Picasso hands a loaded picture on after a delay, so the clock has to run
        TestServer.waitFor(() -> {
            FarmerScreen.idle();
            return picture.getDrawable() != null;
        });

        // offline, the list shows the notifications it saved
        screen.back();
        screen.back();
        screen.whileServerFails(() -> screen.menu(R.id.mm_notification));
        RecyclerView saved = screen.view(R.id.recyclerView);
        // The newest notification, the one this test sent, is still row 0 of the saved list.
        assertEquals(title, ((TextView) screen.row(saved, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    /* the server's side of a test, through the repository as the app calls it */

    private UserModel newUserOnServer(String village) {
        // Logging in through userLogin with a fresh phone number creates the farmer; the model the
        // server returns carries the id.
        UserModel farmer = new UserModel();
        farmer.setName("karim");
        farmer.setPhone("+88" + FarmerScreen.newPhone());
        farmer.setGender("1");
        farmer.setThana("koyra");
        farmer.setVillage(village);
        List<UserModel> answer = new ArrayList<>();
        repo.userLogin((model, status, message) -> answer.add(model), farmer);
        TestServer.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    private QuestionsModel askOnServer(String userId, String question) {
        List<QuestionsModel> answer = new ArrayList<>();
        // Every seeded question is filed under "Bagda".
        repo.saveNewQuestion((model, status, message) -> answer.add(model), userId, question, "Bagda");
        TestServer.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    private AdminModel adminOnServer() {
        List<AdminModel> answer = new ArrayList<>();
        // Logs in with the test server's admin phone and base64-encoded password; the returned
        // model's id is what admin calls need.
        repo.adminLogin((model, status, message) -> answer.add(model), TestServer.ADMIN_PHONE,
                Base64.encodeToString(TestServer.ADMIN_PASSWORD.getBytes(), Base64.DEFAULT), "");
        TestServer.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /**
     * Logs the admin in again for each answer and checks that the update reports "Success".
     */
    private void answerOnServer(QuestionsModel question, String answerText) {
        List<String> answer = new ArrayList<>();
        repo.updateQuestionByAdmin((model, status, message) -> answer.add(status),
                adminOnServer().getId(), question.getId(), question.getQuestions(), answerText);
        TestServer.waitFor(() -> !answer.isEmpty());
        assertEquals("Success", answer.get(0));
    }

    /** The logged-in farmer's questions as the server holds them, newest first. */
    private List<QuestionsModel> ownQuestionsOnServer() {
        List<List<QuestionsModel>> answer = new ArrayList<>();
        // The call takes no user id, so the list is that of the farmer logged in at the time.
        repo.getUserQuestionListByUserId((list, status, message) -> answer.add(list));
        TestServer.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
