/*
 * Sends messages to Log.d under the single tag LanneLix; the BuildConfig.DEBUG check runs on every
 * call.
 */
package com.lannelix.util;

import android.util.Log;

import com.lannelix.BuildConfig;

/**
 * Debug logging, written only in debug builds.
 */
public class AppLog {
    private static final String TAG = "LanneLix";

    public static void logDebug(String message) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message);
        }
    }
}
