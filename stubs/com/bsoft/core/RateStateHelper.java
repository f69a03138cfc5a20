// Stand-in for the maker's SDK rating state: remembers that the user went to rate the app.
package com.bsoft.core;

import android.content.Context;

public final class RateStateHelper {
    private RateStateHelper() {
    }

    public static void markRated(Context context) {
        context.getSharedPreferences("core_rate_state", Context.MODE_PRIVATE)
                .edit().putBoolean("rated", true).apply();
    }
}
