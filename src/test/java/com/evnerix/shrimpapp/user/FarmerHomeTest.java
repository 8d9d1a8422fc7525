/*
 * Drives a logged-in farmer's home screen through FarmerScreen, with TestServer started before
 * each test and the remote config defaults emptied after it. Navigation tests tap a tile or menu
 * item, compare the fragment in view and go back. Guide tests also walk previous and next through
 * each guide's pages in menu order. Update tests set remote config defaults and relaunch, so the
 * home screen checks again, then look for a showing dialog titled with the update string. Contact,
 * about and market pages are checked through visibility toggles, started intents and WebView
 * loads.
 */
package com.evnerix.shrimpapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.TestServer;
import com.evnerix.shrimpapp.utils.AppUpdateCheckHelper;
import com.evnerix.shrimpapp.views.fragments.Common.AboutApp_F;
import com.evnerix.shrimpapp.views.fragments.Common.AboutDeveloper_F;
import com.evnerix.shrimpapp.views.fragments.Common.AboutUs_F;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_bio_securityFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_collection_and_marketingFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_disease_and_health_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_equipment_calculationFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_food_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_pona_reservesFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_selectPlaceAndPondFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_water_management_Fragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_water_quality_and_health_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.BagdaMainFragment;
import com.evnerix.shrimpapp.views.fragments.Common.BidhimalaF;
import com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers.ContactNumberMain_F;
import com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers.ContactNumbersPona_F;
import com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers.ContactNumbers_F;
import com.evnerix.shrimpapp.views.fragments.Common.ContactWithUs_F;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_collection_and_marketing;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_equipment_calculation;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_food_management;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_general_problem_and_disease;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_juvenile_reserves;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_mojut_hger_pukur_ready;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_nursery_management;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_water_quality_and_health_management;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.GoldaMainFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_Water_management;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_bagda_collection_golda_chasFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_bagda_collection_marketingFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_bagda_food_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_bagda_nursery_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_bagda_pl_mojut_management;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_collection_and_marketingFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_disease_and_health_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_equipment_calculationFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_gherReady;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_golda_food_managementFragment;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_golda_nursery_pona_mojud;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GoldaBagdaMainFragment;
import com.evnerix.shrimpapp.views.fragments.Common.MarketPrice_F;
import com.evnerix.shrimpapp.views.fragments.Common.ShrimpFirmSixStep_F;
import com.evnerix.shrimpapp.views.fragments.FAQ.FAQ_HomeMain_F;
import com.evnerix.shrimpapp.views.fragments.Users.UserHome_F;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A logged-in farmer's home screen and what it opens without the server: guides, posters, the
 * rules and about pages, contact numbers, market price, and the update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmerHomeTest {

    /**
     * The toast text shown when previous or next has no page to go to.
     */
    private static final String NO_MORE_PAGES = "আর পাতা নেই";

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void noRemoteValues() {
        // Leaves empty defaults so that the next test's home screen finds no update values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void homeTilesOpenTheirSections() {
        // Each row pairs a home tile with the fragment it must open; back must then return to
        // UserHome_F.
        FarmerScreen home = FarmerScreen.logIn("Gutudia");
        Object[][] tiles = {
                {R.id.golda_page_id, GoldaMainFragment.class},
                {R.id.bagda_page_id, BagdaMainFragment.class},
                {R.id.golda_bagda_page_id, GoldaBagdaMainFragment.class},
                {R.id.llMarketPrice, MarketPrice_F.class},
                {R.id.llBidhimala, BidhimalaF.class},
                {R.id.llContactNumbers, ContactNumberMain_F.class},
                {R.id.llFaq, FAQ_HomeMain_F.class},
                {R.id.clAbout, AboutUs_F.class},
        };
        for (Object[] tile : tiles) {
            home.tap((Integer) tile[0]);
            assertEquals(tile[1], home.current().getClass());
            home.back();
            assertTrue(home.current() instanceof UserHome_F);
        }

        Object[][] calculators = {
                {R.id.bagda_calculator_id, B_equipment_calculationFragment.class},
                {R.id.golda_calculator_id, G_equipment_calculation.class},
                {R.id.golda_bagda_calculator_id, GB_equipment_calculationFragment.class},
        };
        for (Object[] calculator : calculators) {
            // The calculator tile opens a popup. Each choice must close it and open its calculator
            // menu, and back must return home.
            home.tap(R.id.calculator_id);
            Dialog popup = FarmerScreen.dialog();
            home.tap(popup.findViewById((Integer) calculator[0]));
            assertFalse(popup.isShowing());
            assertEquals(calculator[1], home.current().getClass());
            home.back();
        }
        // The popup's close tile shuts it and leaves the home screen in place.
        home.tap(R.id.calculator_id);
        Dialog popup = FarmerScreen.dialog();
        home.tap(popup.findViewById(R.id.close_calculator_id));
        assertFalse(popup.isShowing());
        assertTrue(home.current() instanceof UserHome_F);
    }

    @Test
    public void updatePromptOnlyForANewerEnabledVersion() throws Exception {
        FarmerScreen home = FarmerScreen.logIn("Gutudia");
        // The installed version that every remote value is compared against.
        PackageInfo installed = home.activity.getPackageManager().getPackageInfo(home.activity.getPackageName(), 0);

        // No remote values have been set yet, so no prompt appears.
        assertFalse("no prompt without remote values", updatePromptShown());
        // each time the farmer opens the app again, its home screen checks
        remoteConfig(true, installed.versionName);
        // A remote version equal to the installed one does not count as newer.
        home = FarmerScreen.launch().nextActivity();
        assertFalse("no prompt for the installed version", updatePromptShown());

        // A newer version is ignored while the enable flag is false.
        remoteConfig(false, installed.versionName + ".1");
        home = FarmerScreen.launch().nextActivity();
        assertFalse("no prompt while updates are off", updatePromptShown());

        // Enabled and newer: the prompt shows, and its positive button must open the store link
        // given in remote config.
        remoteConfig(true, installed.versionName + ".1");
        home = FarmerScreen.launch().nextActivity();
        assertTrue(updatePromptShown());
        Dialog prompt = latestUpdatePrompt();
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FarmerScreen.idle();
        Intent store = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.evnerix.shrimpapp"));

        // versions compare part by part (installed: 2.2.9)
        assertEquals("2.2.9", installed.versionName);
        remoteConfig(true, "2.2.8.5");
        home = FarmerScreen.launch().nextActivity();
        assertFalse("no prompt for an older version with more parts", updatePromptShown());
        // Against 2.2.9, the second part 3 is above 2, so 2.3-beta counts as newer despite having
        // fewer parts and a suffix.
        remoteConfig(true, "2.3-beta");
        home = FarmerScreen.launch().nextActivity();
        assertTrue("a prompt for a newer version with fewer parts and a suffix", updatePromptShown());
    }

    private static void remoteConfig(boolean enabled, String version) {
        // Sets the enable flag, the version and the store link as remote config defaults; the home
        // screen reads them on its next launch.
        Map<String, Object> values = new HashMap<>();
        values.put(AppUpdateCheckHelper.SFBD_UPDATE_ENABLE, enabled);
        values.put(AppUpdateCheckHelper.SFBD_UPDATE_VERSION_CODE, version);
        values.put(AppUpdateCheckHelper.SFBD_UPDATER_URL, "https://play.google.com/store/apps/details?id=com.evnerix.shrimpapp");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    /**
     * Scans every dialog shown so far and keeps the last one that is still showing and whose alert
     * title equals update_available. Closed dialogs and dialogs with other titles are skipped, and
     * the result is null if none match.
     */
    private static Dialog latestUpdatePrompt() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without an alert title give null here, hence the null check below.
            TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
            if (d.isShowing() && title != null
                    && title.getText().toString().equals(d.getContext().getString(R.string.update_available))) {
                found = d;
            }
        }
        return found;
    }

    private static boolean updatePromptShown() {
        return latestUpdatePrompt() != null;
    }

    @Test
    public void guidesWalkInTheirMenusOrder() {
        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        // Each row holds the home tile, the guide fragment, the menu tile ids, the pages they open
        // in the same order, and whether the Bagda and Golda posters show.
        Object[][] guides = {
                {R.id.bagda_page_id, BagdaMainFragment.class,
                        new int[]{R.id.selectPlaceAndPond, R.id.bio_security, R.id.water_management, R.id.pona_reserves,
                                R.id.food_management, R.id.water_quality_and_health_management,
                                R.id.disease_and_health_management, R.id.collection_and_marketing},
                        new Class<?>[]{B_selectPlaceAndPondFragment.class, B_bio_securityFragment.class,
                                B_water_management_Fragment.class, B_pona_reservesFragment.class,
                                B_food_managementFragment.class, B_water_quality_and_health_managementFragment.class,
                                B_disease_and_health_managementFragment.class, B_collection_and_marketingFragment.class},
                        new boolean[]{true, false}},
                {R.id.golda_page_id, GoldaMainFragment.class,
                        new int[]{R.id.nursery_management, R.id.mojut_hger_pukur_ready, R.id.juvenile_reserves,
                                R.id.food_management, R.id.water_quality_and_health_management,
                                R.id.general_problem_and_disease, R.id.collection_and_marketing},
                        new Class<?>[]{G_nursery_management.class, G_mojut_hger_pukur_ready.class, G_juvenile_reserves.class,
                                G_food_management.class, G_water_quality_and_health_management.class,
                                G_general_problem_and_disease.class, G_collection_and_marketing.class},
                        new boolean[]{false, true}},
                {R.id.golda_bagda_page_id, GoldaBagdaMainFragment.class,
                        new int[]{R.id.gherReady, R.id.water_management, R.id.bagda_nursery_management,
                                R.id.bagda_pl_store_management, R.id.bagda_food_management, R.id.bagda_collection_marketing,
                                R.id.bagda_collection_golda_chas, R.id.golda_Gher_ready_golda_pl_store,
                                R.id.golda_food_management, R.id.disease_and_health_management, R.id.collection_and_marketing},
                        new Class<?>[]{GB_gherReady.class, GB_Water_management.class, GB_bagda_nursery_managementFragment.class,
                                GB_bagda_pl_mojut_management.class, GB_bagda_food_managementFragment.class,
                                GB_bagda_collection_marketingFragment.class, GB_bagda_collection_golda_chasFragment.class,
                                GB_golda_nursery_pona_mojud.class, GB_golda_food_managementFragment.class,
                                GB_disease_and_health_managementFragment.class, GB_collection_and_marketingFragment.class},
                        new boolean[]{true, true}},
        };
        // a heading and its block on the pages that have sections
        Map<Class<?>, int[]> sections = new HashMap<>();
        // Only these pages are checked for a collapsible section; other pages skip the toggle.
        sections.put(B_selectPlaceAndPondFragment.class, new int[]{R.id.tvPondFoodCheck1, R.id.layPondFoodCheck1});
        sections.put(B_bio_securityFragment.class, new int[]{R.id.b2t6, R.id.b2l6});
        sections.put(G_juvenile_reserves.class, new int[]{R.id.t2, R.id.l2});
        sections.put(G_collection_and_marketing.class, new int[]{R.id.t1, R.id.l1});
        sections.put(GB_gherReady.class, new int[]{R.id.tvPlaceSelect1, R.id.layPlaceSelect1});

        for (Object[] guide : guides) {
            int[] tiles = (int[]) guide[2];
            Class<?>[] pages = (Class<?>[]) guide[3];
            screen.tap((Integer) guide[0]);
            assertEquals(guide[1], screen.current().getClass());

            // the slogan's poster popup: Bagda's poster, Golda's, or both
            boolean[] posters = (boolean[]) guide[4];
            // The slogan popup shows one or both posters according to the row's flags, and
            // closeBtn must close it.
            screen.tap(R.id.liveSlogan);
            Dialog popup = FarmerScreen.dialog();
            assertEquals(posters[0], popup.findViewById(R.id.bagda_poster_img).isShown());
            assertEquals(posters[1], popup.findViewById(R.id.golda_poster_img).isShown());
            screen.tap(popup.findViewById(R.id.closeBtn));
            assertFalse(popup.isShowing());

            // the menu opens every page
            for (int i = 0; i < tiles.length; i++) {
                // Each tile opens its page, and back returns to the guide's main fragment.
                screen.tap(tiles[i]);
                assertEquals(pages[i], screen.current().getClass());
                screen.back();
                assertEquals(guide[1], screen.current().getClass());
            }

            // previous and next walk the pages in the menu's order
            screen.tap(tiles[0]);
            // Reset first, so the toast checked next can only come from this tap.
            ShadowToast.reset();
            // On the first page, previous stays put and shows the no-more-pages toast.
            screen.tap(R.id.previousPage);
            assertEquals(NO_MORE_PAGES, ShadowToast.getTextOfLatestToast());
            assertEquals(pages[0], screen.current().getClass());
            // The search and filter menu items must be hidden on guide pages.
            assertFalse(screen.menuItem(R.id.mm_search).isVisible() || screen.menuItem(R.id.mm_filter).isVisible());
            for (int i = 0; i < pages.length; i++) {
                assertEquals(pages[i], screen.current().getClass());
                int[] section = sections.get(pages[i]);
                if (section != null) {
                    // The block starts hidden, a tap on its heading shows it, and a second tap
                    // hides it again.
                    View block = screen.view(section[1]);
                    assertFalse(block.isShown());
                    screen.tap(section[0]);
                    assertTrue(block.isShown());
                    screen.tap(section[0]);
                    assertFalse(block.isShown());
                }
                // Reset before each next, so after the loop only the last tap's toast is seen: the
                // one from the last page, which stays put.
                ShadowToast.reset();
                screen.tap(R.id.nextPage);
            }
            assertEquals(NO_MORE_PAGES, ShadowToast.getTextOfLatestToast());
            assertEquals(pages[pages.length - 1], screen.current().getClass());
            // previous walks back from the last page to the first, one page per tap.
            for (int i = pages.length - 2; i >= 0; i--) {
                screen.tap(R.id.previousPage);
                assertEquals(pages[i], screen.current().getClass());
            }
            // mainPage returns to the guide's menu, and the mm_home menu item returns to the
            // farmer's home.
            screen.tap(R.id.mainPage);
            assertEquals(guide[1], screen.current().getClass());
            screen.menu(R.id.mm_home);
            assertTrue(screen.current() instanceof UserHome_F);
        }
    }

    @Test
    public void postersRulesAndAboutPagesShowTheirContent() throws Exception {
        // the six steps, from the login form's slogan
        FarmerScreen login = FarmerScreen.launch();
        login.tap(R.id.tvLiveSlogan);
        assertTrue(login.current() instanceof ShrimpFirmSixStep_F);
        assertEquals("ছয়টি ধাপ", login.title().toString());
        // Both poster images must be shown with a drawable set.
        for (int poster : new int[]{R.id.bagda_poster_img, R.id.golda_poster_img}) {
            ImageView image = login.view(poster);
            assertTrue(image.isShown());
            assertNotNull(image.getDrawable());
        }

        // A fresh login. The rules and about pages must each show their title and at least some
        // text.
        FarmerScreen home = FarmerScreen.logIn("Gutudia");
        home.tap(R.id.llBidhimala);
        assertEquals("বিধিমালা", home.title().toString());
        assertFalse(FarmerScreen.texts(home.current().requireView()).isEmpty());
        home.back();
        home.tap(R.id.clAbout);
        assertEquals(home.activity.getString(R.string.about_us), home.title().toString());
        assertFalse(FarmerScreen.texts(home.current().requireView()).isEmpty());
        home.back();

        home.menu(R.id.mm_about_app);
        assertTrue(home.current() instanceof AboutApp_F);
        PackageInfo installed = home.activity.getPackageManager().getPackageInfo(home.activity.getPackageName(), 0);
        // The version labels must end with the installed name and code. checkUpdate opens the
        // store page directly, with no remote config involved.
        assertTrue(((TextView) home.view(R.id.currentVersionName)).getText().toString().endsWith(installed.versionName));
        assertTrue(((TextView) home.view(R.id.currentVersionCode)).getText().toString().endsWith(String.valueOf(installed.versionCode)));
        home.tap(R.id.checkUpdate);
        Intent store = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evnerix.shrimpapp", store.getDataString());

        home.menu(R.id.mm_about_developer);
        assertTrue(home.current() instanceof AboutDeveloper_F);
        // The developer page loads both WebViews up front. Each icon shows one of web, Facebook
        // and address and hides the other two.
        View address = home.view(R.id.llAddress);
        WebView web = home.view(R.id.wvWeb);
        WebView facebook = home.view(R.id.wvFacebook);
        assertEquals("http://www.devstudio.example/", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://web.facebook.com/devstudio.example/", shadowOf(facebook).getLastLoadedUrl());
        home.tap(R.id.ivWeb);
        assertTrue(web.isShown() && !address.isShown() && !facebook.isShown());
        home.tap(R.id.ivFacebook);
        assertTrue(facebook.isShown() && !address.isShown() && !web.isShown());
        home.tap(R.id.ivLocation);
        assertTrue(address.isShown() && !web.isShown() && !facebook.isShown());
        home.tap(R.id.ivEmail);
        // Email opens a chooser that wraps an ACTION_SEND intent.
        Intent mail = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        // The contact menu item opens its page with a title and text; mm_home then returns home.
        home.menu(R.id.mm_contact_us);
        assertTrue(home.current() instanceof ContactWithUs_F);
        assertEquals("আমাদের সাথে যোগাযোগ", home.title().toString());
        assertFalse(FarmerScreen.texts(home.current().requireView()).isEmpty());
        home.menu(R.id.mm_home);
        assertTrue(home.current() instanceof UserHome_F);
    }

    @Test
    public void contactNumbersOpenByGroupAndDial() {
        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        screen.tap(R.id.llContactNumbers);
        screen.layout();

        // fisheries officers, by district, from assets/Contacts.json
        Fragment officers = screen.fragment(ContactNumbers_F.class);
        // Each row holds a district card, its list, and the phones the list must show in order.
        Object[][] districts = {
                {R.id.cvCoxBazar, R.id.recyclerViewCoxBazar, new String[]{"01700000001"}},
                {R.id.cvKhulna, R.id.recyclerViewKhulna, new String[]{"01700000002", "01700000003"}},
                {R.id.cvSatkhira, R.id.recyclerViewSatkhira, new String[]{"01700000004"}},
                {R.id.cvBagerhat, R.id.recyclerViewBagerhat, new String[]{"01700000005"}},
                {R.id.cvJashore, R.id.recyclerViewJashore, new String[]{"01700000006"}},
        };
        for (Object[] group : districts) {
            opensRowsAndDials(screen, officers, group);
        }

        // hatcheries, nurseries and traders, from assets/ContactsPona.json
        TabLayout tabs = screen.view(R.id.tabLayout);
        // The second tab holds the suppliers' page; the screen is laid out again after switching.
        tabs.getTabAt(1).select();
        screen.layout();
        Fragment suppliers = screen.fragment(ContactNumbersPona_F.class);
        Object[][] types = {
                {R.id.cvBagdaNursery, R.id.rvBagdaNursery, new String[]{"01800000001"}},
                {R.id.cvGoldaHachari, R.id.rvGoldaHachari, new String[]{"01800000002"}},
                {R.id.cvArot, R.id.rvArot, new String[]{"01800000003"}},
                {R.id.cvWholesale, R.id.rvWholesale, new String[]{"01800000004"}},
                {R.id.cvTraders, R.id.rvTraders, new String[]{"01800000005"}},
        };
        for (Object[] group : types) {
            opensRowsAndDials(screen, suppliers, group);
        }

        // Bagda hatcheries are a fixed block, not a list. The card expands it, and each row opens
        // its own popup that backBtn closes.
        View hatcheries = screen.view(suppliers.requireView(), R.id.llBagdaHachari);
        assertFalse(hatcheries.isShown());
        screen.tap(screen.view(suppliers.requireView(), R.id.cvBagdaHachari));
        assertTrue(hatcheries.isShown());
        for (int row : new int[]{R.id.mkaPona, R.id.deshPona, R.id.fishTechPona}) {
            Dialog before = ShadowDialog.getLatestDialog();
            screen.tap(screen.view(suppliers.requireView(), row));
            Dialog popup = FarmerScreen.dialog();
            // The latest dialog must differ from the one before the tap, which proves a new popup
            // opened.
            assertFalse(before == popup);
            screen.tap(popup.findViewById(R.id.backBtn));
            assertFalse(popup.isShowing());
        }

        // Back on the first tab, the officers' page shows again.
        tabs.getTabAt(0).select();
        screen.layout();
        assertTrue(screen.view(officers.requireView(), R.id.cvCoxBazar).isShown());
    }

    /** A card shows its group's rows on a tap and hides them on the next; the first row dials. */
    private static void opensRowsAndDials(FarmerScreen screen, Fragment page, Object[] group) {
        View card = screen.view(page.requireView(), (Integer) group[0]);
        RecyclerView rows = screen.view(page.requireView(), (Integer) group[1]);
        String[] phones = (String[]) group[2];
        // The rows start hidden, and the card tap shows them.
        assertFalse(rows.isShown());
        screen.tap(card);
        assertTrue(rows.isShown());
        // The row count and each phone must match the group, in order.
        assertEquals(phones.length, screen.rows(rows));
        for (int i = 0; i < phones.length; i++) {
            View row = screen.row(rows, i);
            assertEquals(phones[i], ((TextView) row.findViewById(R.id.tvPhone)).getText().toString());
        }
        // The first row's call icon starts ACTION_DIAL with a tel: URI for that number, so the
        // dialer opens but no call is placed.
        screen.tap(screen.row(rows, 0).findViewById(R.id.ivCall));
        Intent dial = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phones[0], dial.getDataString());
        // A second tap hides the rows again, leaving the card as it was found for the next group.
        screen.tap(card);
        assertFalse(rows.isShown());
    }

    @Test
    public void marketPriceLoadsItsReport() {
        FarmerScreen screen = FarmerScreen.logIn("Gutudia");
        screen.tap(R.id.llMarketPrice);
        assertEquals("মার্কেটে দাম", screen.title().toString());
        // The market price page is a WebView with JavaScript on, the default cache mode, and a
        // report view URL.
        WebView report = screen.view(R.id.wvWeb);
        assertTrue(report.isShown());
        assertTrue(report.getSettings().getJavaScriptEnabled());
        assertEquals("a cached copy only while fresh", WebSettings.LOAD_DEFAULT, report.getSettings().getCacheMode());
        assertTrue(shadowOf(report).getLastLoadedUrl().startsWith("https://app.powerbi.com/view?"));
    }
}
