// Stand-in for the Google Mobile Ads AdError: the reason an ad could not be shown.
package com.google.android.gms.ads;

/**
 * Lacks the library's domain, getCode and getMessage.
 */
public final class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
