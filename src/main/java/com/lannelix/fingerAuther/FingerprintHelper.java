/*
 * Answers two questions about fingerprint login: whether the device can use it and whether any
 * prints are enrolled.
 */
package com.lannelix.fingerAuther;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.lannelix.util.DeviceUtils;

public class FingerprintHelper {
    /**
     * A null context gives false. When DeviceUtils reports the API and a FingerprintManager
     * exists, support also needs USE_FINGERPRINT granted. Both fallbacks ask
     * FingerprintManagerCompat about hardware with no permission check.
     */
    public static boolean isFingerprintSupported(Context context) {
        if (context == null) return false;
        if (DeviceUtils.isFingerprintApiAvailable()) {
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            if (fingerprintManager != null) {
                return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED &&
                        fingerprintManager.isHardwareDetected();
            } else {
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
                return fingerprintManagerCompat.isHardwareDetected();
            }
        } else {
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
            return fingerprintManagerCompat.isHardwareDetected();
        }
    }


    /**
     * Returns false when the system has no FingerprintManager service; otherwise it returns the
     * manager's answer on enrolled prints.
     */
    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }
}
