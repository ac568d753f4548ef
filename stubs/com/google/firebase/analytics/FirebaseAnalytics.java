package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): events go to the log.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * The context is ignored; one shared instance is made on the first call.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public static class Event {
        public static final String LOGIN = "login";
    }

    public static class Param {
        public static final String METHOD = "method";
    }
}
