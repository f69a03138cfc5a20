// Stand-in for the maker's SDK flow run on the home screen when its feature switch is
// off: the SDK has nothing to show here.
package com.btbapps.core.utils;

import android.app.Activity;

public final class DisabledFlowHelper {
    private DisabledFlowHelper() {
    }

    public static void start(Activity activity) {
    }
}
