/*
 * Each list is stored as one JSON string under its own key, in a preference file separate from
 * LoginPreference's, so clearing the login session leaves these caches in place. Saves use
 * apply(), which updates the in-memory values at once and writes to disk later, so a read right
 * after a save sees the new list.
 */
package com.evnerix.shrimpapp.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached lists (as Gson JSON) that screens show before the server answers, and the phone number
 * last typed on a login screen.
 */
public class TempPreference {

    private static final String PREF_NAME = "TempPreference";
    private static final String TEMP_LOGIN_PHONE_NUMBER = "TEMP_LOGIN_PHONE_NUMBER";
    private static final String ANSWERED_QUESTIONS_LIST = "ANSWERED_QUESTIONS_LIST";
    private static final String USER_QUESTIONS_LIST = "USER_QUESTIONS_LIST";
    private static final String NOTIFICATION_LIST = "NOTIFICATION_LIST";

    private SharedPreferences preferences;

    private TempPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new wrapper per call, but Android caches SharedPreferences by name, so all instances see
     * the same values.
     */
    public static TempPreference getInstance(Context context) {
        return new TempPreference(context);
    }

    public void saveTempLoginPhoneNumber(String phone) {
        preferences.edit().putString(TEMP_LOGIN_PHONE_NUMBER, phone).apply();
    }

    /**
     * An empty list is stored as "[]" and reads back empty; a null list is stored as "null" and
     * reads back as null, just like a list that was never saved.
     */
    public void saveAnsweredQuestionsList(List<QuestionsModel> list) {
        preferences.edit().putString(ANSWERED_QUESTIONS_LIST, new Gson().toJson(list)).apply();
    }

    /**
     * null when never saved.
     */
    public List<QuestionsModel> getAnsweredQuestionsList() {
        // The TypeToken keeps the element type, which erasure would lose; without it Gson would
        // fill the list with maps instead of QuestionsModel items.
        return new Gson().fromJson(preferences.getString(ANSWERED_QUESTIONS_LIST, null), new TypeToken<ArrayList<QuestionsModel>>() {
        }.getType());
    }

    public void saveUserQuestionsList(List<QuestionsModel> list) {
        preferences.edit().putString(USER_QUESTIONS_LIST, new Gson().toJson(list)).apply();
    }

    /**
     * null when never saved.
     */
    public List<QuestionsModel> getUserQuestionsList() {
        return new Gson().fromJson(preferences.getString(USER_QUESTIONS_LIST, null), new TypeToken<ArrayList<QuestionsModel>>() {
        }.getType());
    }

    public void saveNotificationList(List<NotificationModel> list) {
        preferences.edit().putString(NOTIFICATION_LIST, new Gson().toJson(list)).apply();
    }

    /**
     * null when never saved.
     */
    public List<NotificationModel> getNotificationList() {
        return new Gson().fromJson(preferences.getString(NOTIFICATION_LIST, null), new TypeToken<ArrayList<NotificationModel>>() {
        }.getType());
    }
}
