package com.evnerix.shrimpapp;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase for the whole process, so FirebaseMessaging.getInstance() works in the login
 * screens. The options come from the google_app_id resource; the components come from the
 * ComponentDiscoveryService entries of the manifest.
 */
public class ShrimpApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so every screen finds the default FirebaseApp
        // ready.
        FirebaseApp.initializeApp(this);
    }
}
