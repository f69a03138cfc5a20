// Stand-in for the maker's SDK delayed action: runs the action a moment later on the main thread,
// unless the activity is gone by then.
package com.bsoft.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class DelayedActionHelper {
    private static final long DELAY_MILLIS = 1000;

    private DelayedActionHelper() {
    }

    public static void run(Activity activity, Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity != null && !activity.isFinishing()) {
                action.run();
            }
        }, DELAY_MILLIS);
    }
}
