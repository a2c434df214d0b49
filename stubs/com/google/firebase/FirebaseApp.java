/*
 * Stand-in for com.google.firebase.FirebaseApp, which no registry here serves: the set-up of a
 * remote analytics and crash-reporting service. Nothing is sent anywhere; the app is only made
 * once per process.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sDefaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefaultApp == null) {
            sDefaultApp = new FirebaseApp();
        }
        return sDefaultApp;
    }
}
