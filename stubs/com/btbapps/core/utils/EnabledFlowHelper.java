// Stand-in for the maker's SDK flow run on the home screen when its feature switch is
// on: the SDK has nothing to show here.
package com.btbapps.core.utils;

import android.app.Activity;

public final class EnabledFlowHelper {
    private EnabledFlowHelper() {
    }

    public static void start(Activity activity) {
    }
}
