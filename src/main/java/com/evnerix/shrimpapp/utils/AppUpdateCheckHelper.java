package com.evnerix.shrimpapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads update settings from Firebase Remote Config and compares the remote version with the
 * installed versionName. When a newer version is found, it reports the updater URL and both
 * version strings.
 */
public class AppUpdateCheckHelper {

    /*
    FirebaseRemoteConfig Key name
    * */
    public static String SFBD_UPDATE_ENABLE = "SFBD_UPDATE_ENABLE";
    public static String SFBD_UPDATER_URL = "SFBD_UPDATER_URL";
    public static String SFBD_UPDATE_VERSION_CODE = "SFBD_UPDATE_VERSION_CODE";

    private OnUpdateClickListener onUpdateClickListener;
    private Context context;

    /*Builder entry point*/
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public AppUpdateCheckHelper(Context context, OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
        this.context = context;

    }

    /*Compare the remote version with the installed version*/
    public void check() {
        // Reads values already held by the Remote Config singleton and does not fetch, so the
        // result depends on whatever was last activated.
        if (fireBaseFetchValue()) {
            String fireBaseValueUpdateVersion = fireBaseUpdateVersion();
            String fireBaseValueUpdaterUrl = fireBaseUpdaterUrl();

            String prevVersion = getAppVersion(context);
            // The dotted parts are compared one by one as numbers, a missing part counting as 0,
            // so "2.3" is newer than "2.2.9". Anything but digits and dots is dropped from the
            // remote string first.
            String[] newVersionParts = fireBaseValueUpdateVersion.replaceAll("[^0-9.]", "").split("\\.");
            String[] prevVersionParts = prevVersion.trim().split("\\.");
            int compare = 0;
            for (int i = 0; compare == 0 && i < Math.max(newVersionParts.length, prevVersionParts.length); i++) {
                compare = Integer.compare(versionPart(newVersionParts, i), versionPart(prevVersionParts, i));
            }

            // The listener fires only when the remote version is strictly greater. An equal or
            // lower version does nothing, and so does a null listener.
            if (compare > 0) {
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.onUpdateClickListener(fireBaseValueUpdaterUrl, fireBaseValueUpdateVersion, prevVersion);
                }
            }

        }
    }

    private static int versionPart(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    /*
    RemoteConfig
    * */
    private Boolean fireBaseFetchValue() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getBoolean(SFBD_UPDATE_ENABLE);
    }

    private String fireBaseUpdateVersion() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getString(SFBD_UPDATE_VERSION_CODE);
    }

    private String fireBaseUpdaterUrl() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getString(SFBD_UPDATER_URL);
    }

    /*
     * AppVersion
     * */
    private String getAppVersion(Context context) {
        // Stays "" when the package lookup fails, and check() then cannot parse it as a number.
        String result = "";
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result = pInfo.versionName;
            // Drops letters and hyphens so that a name like "1.2-beta" becomes "1.2" before
            // check() compares its parts.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (Exception ignored) {

        }
        return result;
    }

    /*
    * Builder
    * */
    public static class Builder {
        private OnUpdateClickListener onUpdateClickListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateCheck(OnUpdateClickListener onUpdateClickListener) {
            this.onUpdateClickListener = onUpdateClickListener;
            return this;
        }

        public AppUpdateCheckHelper build() {
            return new AppUpdateCheckHelper(context, onUpdateClickListener);
        }

        /**
         * Builds the helper and runs the comparison at once, returning the helper so it can be
         * checked again later.
         */
        public AppUpdateCheckHelper check() {
            AppUpdateCheckHelper appUpdateCheckHelper = build();
            appUpdateCheckHelper.check();
            return appUpdateCheckHelper;

        }


    }

    /*
    * Interface
    * */
    public interface OnUpdateClickListener {

        /**
         * updateVersionCode is the raw remote string. prevVersion is the installed name with
         * letters and hyphens already removed.
         */
        void onUpdateClickListener( String updaterUrl ,String updateVersionCode , String prevVersion);
    }
}
