// Stand-in for the maker's SDK hook into the main activity: there is nothing to attach here.
package com.btbapps.core.utils;

import android.app.Activity;

public final class CoreActivityHelper {
    public CoreActivityHelper(Activity activity) {
    }

    public void init() {
    }
}
