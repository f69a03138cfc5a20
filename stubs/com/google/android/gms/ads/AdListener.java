// Stand-in for the Google Mobile Ads AdListener: no ad ever loads, so only onAdClosed is ever called.
package com.google.android.gms.ads;

/**
 * Lacks the library's other callbacks, such as onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
