package com.lannelix.fingerAuther;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback {
    void onStarted();
    void onAuthenticated(FingerprintManager.CryptoObject key);
    /**
     * code tells the kind: FingerprintCodes.CANNOT_RECOGNIZE_ERROR for a print not recognised, where
     * type reports how many tries remain; NON_RECOVERABLE_ERROR for an error, where type is the
     * platform's FINGERPRINT_ERROR_* code (FINGERPRINT_ERROR_LOCKOUT after too many tries).
     */
    void onError(int type, int code, String message);
    void onFailed();
    void onCancelled();
}
