// Stand-in for the maker's ads SDK preloaded interstitial: it never loads, so there is nothing to
// show.
package com.btbapps.core;

import android.app.Activity;

public final class InterstitialAds {
    public boolean isAdLoaded() {
        return false;
    }

    public static void showAd(Activity activity) {
    }
}
