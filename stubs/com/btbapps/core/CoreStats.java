// Stand-in for the maker's ads SDK statistics: failures are only logged.
package com.btbapps.core;

import android.util.Log;

public final class CoreStats {
    private CoreStats() {
    }

    public static void recordAdFailure() {
        Log.d("CoreStats", "ad failure");
    }
}
