/*
 * Stand-in for Mob's analytics SDK (AnalySDK), a closed service: events and the user are written
 * to the log instead of being sent.
 */
package com.mob.analysdk;

import android.util.Log;

import java.util.HashMap;

public class AnalySDK {
    private static final String TAG = "AnalySDK";

    public static void trackEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void trackEvent(String event, HashMap<String, Object> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static void identifyUser(String userId, User user) {
        Log.i(TAG, "user " + userId + " " + user.name);
    }
}
