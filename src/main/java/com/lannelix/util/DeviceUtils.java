/*
 * A stateless check of Build.VERSION.SDK_INT against the M constant, with no query of the device's
 * hardware.
 */
package com.lannelix.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * True where the platform FingerprintManager exists (Android 6.0, API 23, and later); below it
     * the callers fall back to FingerprintManagerCompat.
     */
    public static boolean isFingerprintApiAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
