package com.lannelix.fingerAuther;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback {
    void onStarted();
    void onAuthenticated(FingerprintManager.CryptoObject key);
    /**
     * errorsLeft reports how many tries remain after this error.
     */
    void onError(int errorCode, int errorsLeft, String message);
    void onFailed();
    void onCancelled();
}
