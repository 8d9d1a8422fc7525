package com.evnerix.shrimpapp.WebService;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps one Retrofit for the process, built lazily under the class lock.
 */
public class Webdata {

    /**
     * The server's address, ending in "/". Set the system property to point the app at another
     * server (for example the replacement in stubs/, see README).
     */
    public static final String SERVER_URL_PROPERTY = "shrimpapp.server.url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static synchronized Retrofit getRetrofit() {
        // Retrofit rejects a base URL that does not end in "/".
        String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        // Rebuilt when the property changes, so tests can switch servers; services made from the
        // old instance keep the old address.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    // Callbacks run on the main thread, as Retrofit does by itself on a device;
                    // said here so that it holds on the JVM (Robolectric) too.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }
}
