// Stand-in for the maker's analytics: events are only written to the log.
package com.btbapps.core.utils;

import android.os.Bundle;
import android.util.Log;

public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void logEventWithParams(String event, Bundle params) {
        Log.d(TAG, event + " " + params);
    }
}
