// Stand-in for the maker's ads SDK splash ad: no ad ever loads, so the listener is told at once
// that the load failed.
package com.btbapps.core.bads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SplashAd {
    public interface Listener {
        void onAdFailed(SplashAd ad, AdReport adReport);

        void onAdLoaded(SplashAd ad);

        void onAdClosed(SplashAd ad);
    }

    private SplashAd() {
    }

    public static void load(Context context, Listener listener, boolean appLocked) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(null, new AdReport("No fill")));
    }

    /** Never reached: no SplashAd is ever handed out. */
    public void show(Activity activity) {
    }
}
