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
            // Dots are stripped and the remaining digits read as one integer, so "1.2.3" becomes
            // 123. A value with letters, or an empty remote string, throws NumberFormatException
            // out of check().
            int newVersionInt = Integer.valueOf(fireBaseValueUpdateVersion.replace(".", "").toString().trim());
            int prevVersionInt = Integer.valueOf(prevVersion.replace(".", "").toString().trim());
            
            // The listener fires only when the remote number is strictly greater. An equal or
            // lower version does nothing, and so does a null listener.
            if (newVersionInt > prevVersionInt) {
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.onUpdateClickListener(fireBaseValueUpdaterUrl, fireBaseValueUpdateVersion, prevVersion);
                }
            }

        }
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
            // check() removes the dots.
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
