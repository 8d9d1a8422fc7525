package com.evnerix.shrimpapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evnerix.shrimpapp.WebService.Webdata;
import com.evnerix.shrimpapp.repositories.DataProcessRepo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import shrimpserver.ShrimpServer;

/**
 * For tests: one server replacement (stubs/java/shrimpserver) per JVM with a known super admin,
 * the app pointed at it, the phone's network, and a wait for Retrofit's callbacks on the main looper.
 */
public class TestServer {

    public static final String ADMIN_NAME = "Test Admin";
    public static final String ADMIN_PHONE = "+8801712345678";
    public static final String ADMIN_EMAIL = "admin@example.com";
    public static final String ADMIN_PASSWORD = "secret12";

    private static String url;

    /**
     * Starts the server on the first call (later calls reuse it), points Webdata at it, and drops
     * the DataProcessRepo singleton so that it takes this test's context. Call it in @Before.
     * Returns the server's base URL.
     */
    public static synchronized String start() {
        // The URL is set only after a successful start, so if the server fails to start the next
        // call tries again instead of reusing a null URL.
        if (url == null) {
            try {
                // One server serves every test in the JVM, so admins, users and questions added by
                // earlier tests are still there.
                url = new ShrimpServer(ADMIN_NAME, ADMIN_PHONE, ADMIN_EMAIL, ADMIN_PASSWORD).start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // This is set on every call, so it undoes a failing() left over from an earlier test.
        System.setProperty(Webdata.SERVER_URL_PROPERTY, url);
        try {
            // The field is found by its name; if it is renamed, every test fails here with an
            // IllegalStateException.
            Field instance = DataProcessRepo.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return url;
    }

    /**
     * Points the app at the server's picture folder, which answers every call with an error status
     * (404); start() points it back.
     */
    public static void failing() {
        // Going through start() also drops the DataProcessRepo singleton, so a repo fetched before
        // this call is no longer the current one.
        System.setProperty(Webdata.SERVER_URL_PROPERTY, start() + "images/");
    }

    /**
     * Runs the main looper until done is true (a server callback has run), for at most 10 s.
     */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time. If done is already true, this returns without running
        // the looper at all.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the server within 10 s");
            }
            // Retrofit posts its callbacks to the main looper, so they only run here. The sleep
            // gives the server's threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The phone's networks: Wi-Fi off, mobile data on or off. (Robolectric's default networks
     * have no type name, and Utility.haveNetwork goes by the name a phone reports.)
     */
    public static void mobileData(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        String[] names = {"WIFI", "MOBILE"};
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        for (int i = 0; i < 2; i++) {
            // Wi-Fi is always disconnected, and mobile data is connected only when on is true.
            boolean connected = on && types[i] == ConnectivityManager.TYPE_MOBILE;
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    types[i], 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // The name is set by reflection because newInstance leaves it empty.
            ReflectionHelpers.setField(info, "mTypeName", names[i]);
            shadowOf(connectivity).setNetworkInfo(types[i], info);
        }
    }
}
