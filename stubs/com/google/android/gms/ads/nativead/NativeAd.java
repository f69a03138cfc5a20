// Stand-in for the Google Mobile Ads NativeAd: native ad requests deliver nothing, so none is made.
package com.google.android.gms.ads.nativead;

/**
 * Has none of the library's NativeAd getters.
 */
public final class NativeAd {
    private NativeAd() {
    }
}
