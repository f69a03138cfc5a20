// Stand-in for the Google Mobile Ads FullScreenContentCallback: the events of a full-screen ad.
package com.google.android.gms.ads;

/**
 * Lacks the library's onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
