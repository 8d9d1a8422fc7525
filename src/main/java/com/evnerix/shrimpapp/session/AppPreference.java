package com.evnerix.shrimpapp.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the app that outlive a login, such as the Firebase messaging token.
 */
public class AppPreference {

    private static final String PREF_NAME = "AppPreference";
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";

    private SharedPreferences preferences;

    /**
     * A separate file from LoginPreference, so clearing the login session keeps the saved token.
     */
    private AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper; the platform hands back the same SharedPreferences for the
     * same name.
     */
    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    public void saveDeviceToken(String token) {
        preferences.edit().putString(DEVICE_TOKEN, token).apply();
    }

    /**
     * "" when no token has been saved.
     */
    public String getDeviceToken() {
        return preferences.getString(DEVICE_TOKEN, "");
    }
}
