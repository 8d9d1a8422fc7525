package com.evnerix.shrimpapp.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.models.UserModel;
import com.google.gson.Gson;

/**
 * The login session: who is logged in (user or admin), their model as Gson JSON, and the cached
 * totals of the admin home screen.
 */
public class LoginPreference {

    private static final String PREF_NAME = "LoginPreference";
    private static final String IS_USER_LOGIN = "IS_USER_LOGIN";
    private static final String LOGIN_TYPE = "LOGIN_TYPE";
    private static final String USER_MODEL = "USER_MODEL";
    private static final String ADMIN_MODEL = "ADMIN_MODEL";
    private static final String TOTAL_USER = "TOTAL_USER";
    private static final String TOTAL_ADMIN = "TOTAL_ADMIN";

    private SharedPreferences preferences;

    /**
     * A separate file from TempPreference and AppPreference, so clearLoginPreferences leaves
     * cached lists and the token in place.
     */
    private LoginPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static LoginPreference getInstance(Context context) {
        return new LoginPreference(context);
    }

    public void saveIsUserLogin(boolean isUserLogin) {
        preferences.edit().putBoolean(IS_USER_LOGIN, isUserLogin).apply();
    }

    /**
     * "LOGIN_TYPE_USER" or "LOGIN_TYPE_ADMIN".
     */
    public void saveLoginType(String loginType) {
        // MainActivity compares against these exact strings; any other value sends the app to the
        // login form.
        preferences.edit().putString(LOGIN_TYPE, loginType).apply();
    }

    /**
     * "" when nobody is logged in.
     */
    public String getLoginType() {
        return preferences.getString(LOGIN_TYPE, "");
    }

    public void saveUserModel(UserModel userModel) {
        preferences.edit().putString(USER_MODEL, new Gson().toJson(userModel)).apply();
    }

    /**
     * null when no user is logged in.
     */
    public UserModel getUserModel() {
        // Gson returns null for a null string, so with nothing saved this gives null rather than
        // an empty UserModel.
        return new Gson().fromJson(preferences.getString(USER_MODEL, null), UserModel.class);
    }

    public void saveAdminModel(AdminModel adminModel) {
        preferences.edit().putString(ADMIN_MODEL, new Gson().toJson(adminModel)).apply();
    }

    /**
     * null when no admin is logged in.
     */
    public AdminModel getAdminModel() {
        return new Gson().fromJson(preferences.getString(ADMIN_MODEL, null), AdminModel.class);
    }

    public void saveTotalUser(long totalUser) {
        preferences.edit().putLong(TOTAL_USER, totalUser).apply();
    }

    /**
     * The number as text, "0" when never saved.
     */
    public String getTotalUser() {
        // Stored as a long but handed out as text; for example, 42 saved gives "42".
        return String.valueOf(preferences.getLong(TOTAL_USER, 0));
    }

    public void saveTotalAdmin(long totalAdmin) {
        preferences.edit().putLong(TOTAL_ADMIN, totalAdmin).apply();
    }

    public void clearLoginPreferences() {
        // Removes every key of this file, including the totals and both models.
        preferences.edit().clear().apply();
    }
}
