/*
 * Robolectric tests of the admin dashboard and of answering questions against the test server.
 * Questions and answers are seeded through AdminScreen, then the super admin logs in, and the
 * tests compare the four gauge titles and the list header with counts taken from the list adapters
 * and a repository count call. They also export the solved list to a spreadsheet and read it back
 * with jxl, and take a question from details through edit, save and delete. onServer fetches a
 * question by id through the repository, so server state is checked apart from the screen.
 */
package com.evnerix.shrimpapp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.views.fragments.Admins.AdminHome_F;
import com.evnerix.shrimpapp.views.fragments.Admins.QuestionsUpdate_F;
import com.evnerix.shrimpapp.views.fragments.Users.QuestionsDetails_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserHome_F;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jxl.Sheet;
import jxl.Workbook;
import me.itangqi.waveloadingview.WaveLoadingView;

/** Jobs 3 and 4 of the admin side: the dashboard, and answering, editing and deleting a question. */
@RunWith(RobolectricTestRunner.class)
public class AdminQuestionsTest {

    @Before
    public void setUp() {
        AdminScreen.start();
    }

    /** A gauge's centre title (the stand-in has no getter). */
    private static String gauge(AdminScreen home, int id) {
        WaveLoadingView wave = home.view(id);
        // Returns the title exactly as it was set on the view, for example 25% or a plain count,
        // for string comparison.
        return ReflectionHelpers.getField(wave, "centerTitle");
    }

    private static RecyclerView list(AdminScreen screen) {
        return screen.view(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static QuestionsModel onServer(String id) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The callback's question and status are packed into one array so that a single
        // AtomicReference carries both.
        AdminScreen.repo().getQuestionModelByQuestionId((q, status, message) -> answer.set(new Object[]{q, status}), id);
        TestServer.waitFor(() -> answer.get() != null);
        // Any status other than Success gives null, which is how the delete check tells a missing
        // question apart from one that merely has no answer.
        return "Success".equals(answer.get()[1]) ? (QuestionsModel) answer.get()[0] : null;
    }

    @Test
    public void dashboardShowsGaugesSwitchesListsExportsAndGoesHome() throws Exception {
        // Upazila Dumuria and village Sahos come back as the third and fourth cells of the
        // exported row.
        UserModel farmer = AdminScreen.farmer("Dash Farmer", "+8801911000001", "1", "Dumuria", "Sahos");
        AdminScreen.ask(farmer, "Why are my shrimp dying this week?");
        QuestionsModel solved = AdminScreen.ask(farmer, "How much lime per bigha of pond?");
        // One question stays open and one gets answered, so both the new and the solved list have
        // at least one row.
        AdminScreen.answer(solved, "One kilogram per decimal.");
        AdminScreen home = AdminScreen.logInAsSuperAdmin();
        // the user count as the server's other count call gives it (for the session's admin)
        AtomicReference<Long> users = new AtomicReference<>();
        AdminScreen.repo().getUserAdminListSize((admins, total, status, message) -> users.set(total));
        // The farmer added above means the total must be positive before it is compared.
        home.waitFor(() -> users.get() != null && users.get() > 0);

        // The users gauge title must equal that total as a plain number.
        assertEquals(String.valueOf(users.get()), gauge(home, R.id.user_wave));
        RecyclerView list = list(home);
        int unanswered = count(list);
        // The header shows the adapter's count in brackets, for example New Questions (3).
        assertEquals("New Questions (" + unanswered + ")", home.text(R.id.tvSelectedQuestions));
        assertTrue(home.row(list, "Why are my shrimp dying this week?").isShown());

        home.tap(R.id.solved_wave);
        list = list(home);
        int answered = count(list);
        assertEquals("Solved Questions (" + answered + ")", home.text(R.id.tvSelectedQuestions));
        assertTrue(AdminScreen.texts(home.row(list, "How much lime per bigha of pond?"))
                .contains(home.activity.getString(R.string.answered)));
        // Rounded share of answered questions: 1 of 4 gives 25, so the gauges show 25% and 75%; 2
        // of 3 gives 66.67, rounded to 67, so 67% and 33%.
        long share = Math.round(answered * 100.0 / (answered + unanswered));
        assertEquals(share + "%", gauge(home, R.id.solved_wave));
        assertEquals((100 - share) + "%", gauge(home, R.id.remaining_wave));
        // The processing gauge shows the total of both lists as a plain number.
        assertEquals(String.valueOf(answered + unanswered), gauge(home, R.id.processing_wave));

        // Write permission is granted before the download tap so that the tap goes straight to the
        // export.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.tap(R.id.ivDownload);
        assertNotNull("the export reports success", AdminScreen.alert());
        // The export is found in the app's external files folder by its Q_Solved prefix, and
        // exactly one such file must exist.
        File[] files = home.activity.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("Q_Solved "));
        assertEquals(1, files.length);
        Workbook book = Workbook.getWorkbook(files[0]);
        Sheet sheet = book.getSheet(0);
        assertEquals("Serial UserName Upazila Village Phone Questions Answer Date image",
                String.join(" ", cells(sheet, 0)));
        // One header row plus one row for each answered question.
        assertEquals(answered + 1, sheet.getRows());
        // Only the first seven cells are compared, which leaves out the date and image columns;
        // the first data row has serial 0 and this farmer's answered question.
        assertEquals(List.of("0", "Dash Farmer", "Dumuria", "Sahos", "+8801911000001",
                        "How much lime per bigha of pond?", "One kilogram per decimal."),
                List.of(cells(sheet, 1)).subList(0, 7));
        book.close();
        AdminScreen.closeAlerts();

        home.tap(R.id.remaining_wave);
        // The remaining gauge switches the list back to the unanswered questions.
        assertEquals("New Questions (" + unanswered + ")", home.text(R.id.tvSelectedQuestions));
        // a refresh the server fails stops its spinner and says so
        assertFalse(home.pullWhileServerFails().isRefreshing());
        // After the failed refresh, an alert must be showing.
        assertNotNull(AdminScreen.alert());
        AdminScreen.closeAlerts();
        home.tap(R.id.tvGoHome);
        // Go home leads to the user home fragment, not the admin one.
        assertTrue(home.current() instanceof UserHome_F);
    }

    private static String[] cells(Sheet sheet, int row) {
        String[] out = new String[sheet.getColumns()];
        for (int c = 0; c < out.length; c++) {
            // jxl's getCell takes the column first and then the row.
            out[c] = sheet.getCell(c, row).getContents();
        }
        return out;
    }

    @Test
    public void adminAnswersEditsAndDeletesQuestion() {
        UserModel farmer = AdminScreen.farmer("Answer Farmer", "+8801911000002", "2", "Paikgachha", "");
        QuestionsModel question = AdminScreen.ask(farmer, "What feed is best for golda in winter?");
        AdminScreen home = AdminScreen.logInAsSuperAdmin();

        AdminScreen.tap(home.row(list(home), question.getQuestions()).findViewById(R.id.cv_raw));
        assertTrue(home.current() instanceof QuestionsDetails_F);
        // Details load the asker's data from the server, so the phone is only checked after the
        // wait.
        home.waitFor(() -> !AdminScreen.busy());
        assertEquals("+8801911000002", home.text(R.id.tvPhone));
        home.tap(R.id.tvEdit);
        assertTrue(home.current() instanceof QuestionsUpdate_F);
        // The edit form opens with the question text already filled in.
        assertEquals(question.getQuestions(), home.text(R.id.etQuestions));
        home.type(R.id.etAnswer, "Floating feed with 30% protein.");
        home.tap(R.id.tvSave);
        home.waitFor(() -> home.current() instanceof QuestionsDetails_F && AdminScreen.alert() != null);
        // The server's stored answer is checked first; the details text may update later, which is
        // why the second wait uses endsWith.
        assertEquals("Floating feed with 30% protein.", onServer(question.getId()).getAnswer());
        home.waitFor(() -> home.text(R.id.tvAnswer).endsWith("Floating feed with 30% protein."));
        AdminScreen.closeAlerts();

        home.activity.onBackPressed();
        AdminScreen.idle();
        assertTrue(home.current() instanceof AdminHome_F);
        // Back on the dashboard, the question's row now carries the answered label.
        assertTrue(AdminScreen.texts(home.row(list(home), question.getQuestions()))
                .contains(home.activity.getString(R.string.answered)));

        AdminScreen.tap(home.row(list(home), question.getQuestions()).findViewById(R.id.cv_raw));
        home.waitFor(() -> !AdminScreen.busy());
        assertEquals("+8801911000002", home.text(R.id.tvPhone));
        home.tap(R.id.tvDelete);
        // The delete asks for confirmation; the positive button confirms it.
        AdminScreen.press(AdminScreen.alert(), DialogInterface.BUTTON_POSITIVE);
        home.waitFor(() -> home.current() instanceof AdminHome_F && AdminScreen.alert() != null);
        AdminScreen.closeAlerts();
        // Null means the server no longer returns Success for this id.
        assertNull(onServer(question.getId()));
        assertFalse(String.join("\n", home.rows(list(home))).contains(question.getQuestions()));
    }

    @Test
    public void answerNeedsTenCharacterQuestionAndAnAnswer() {
        UserModel farmer = AdminScreen.farmer("Rule Farmer", "+8801911000003", "1", "", "");
        QuestionsModel question = AdminScreen.ask(farmer, "Is salt water good for bagda?");
        AdminScreen home = AdminScreen.logInAsSuperAdmin();
        AdminScreen.tap(home.row(list(home), question.getQuestions()).findViewById(R.id.cv_raw));
        home.waitFor(() -> !AdminScreen.busy());
        assertEquals("+8801911000003", home.text(R.id.tvPhone));
        home.tap(R.id.tvEdit);

        // Too short has 9 characters, one below the ten-character minimum, so the save is refused
        // with an error on the question field.
        home.type(R.id.etQuestions, "Too short");
        home.type(R.id.etAnswer, "Yes.");
        home.tap(R.id.tvSave);
        assertNotNull(home.error(R.id.etQuestions));
        home.type(R.id.etQuestions, question.getQuestions());
        // An answer of only spaces is refused just like an empty one.
        home.type(R.id.etAnswer, "   ");
        home.tap(R.id.tvSave);
        assertNotNull(home.error(R.id.etAnswer));
        assertTrue(home.current() instanceof QuestionsUpdate_F);
        // Neither refused save reached the server: the stored answer is still empty.
        assertEquals("", onServer(question.getId()).getAnswer());
    }
}
