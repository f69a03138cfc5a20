// Stand-in for the maker's ads SDK interstitials: no ad ever loads, so the ad closes at once and
// the flow goes on.
package com.btbapps.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class AdManager {
    private AdManager() {
    }

    public static void showInterstitialAd(Activity activity, AdListener listener, boolean appLocked,
                                          String placement) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdClosed);
        }
    }
}
