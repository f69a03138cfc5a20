/*
 * Runs at most one FingerprintManager listen and turns its events into FingerprintCallback calls.
 * startListening registers a Session that holds the CancellationSignal; success, error or
 * stopListening clears it so a later start can register again. failedAttempts lives outside the
 * Session, so misses add up across sessions until a match or lockout resets it.
 */
package com.lannelix.fingerAuther;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.lannelix.R;

/**
 * Listens for a fingerprint through the platform FingerprintManager and reports to a
 * FingerprintCallback: the start through onStarted, a match through onAuthenticated, a print not recognised as
 * onError(tries left, CANNOT_RECOGNIZE_ERROR, ..), an error of the platform as
 * onError(its FINGERPRINT_ERROR_* code, NON_RECOVERABLE_ERROR, ..). After MAX_ATTEMPTS prints not
 * recognised in a row it stops and reports FINGERPRINT_ERROR_LOCKOUT the same way.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuther {
    private final Context context;
    private final FingerprintManager manager;
    private final FingerprintCallback callback;
    private Session session;
    private int failedAttempts;

    private FingerprintAuther(Context context, FingerprintManager manager, FingerprintCallback callback) {
        this.context = context;
        this.manager = manager;
        this.callback = callback;
    }

    public static FingerprintAuther create(Context context, FingerprintCallback callback) {
        // Keeps the application context so no Activity is held; it is used only to load error
        // strings.
        return new FingerprintAuther(context.getApplicationContext(),
                context.getSystemService(FingerprintManager.class), callback);
    }

    /**
     * Does nothing while already listening. Without a FingerprintManager it reports onFailed, with
     * no fingerprint enrolled onCancelled.
     */
    public void startListening() {
        if (session != null) {
            return;
        }
        if (manager == null) {
            callback.onFailed();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onCancelled();
            return;
        }
        session = new Session();
        manager.authenticate(null, session.signal, 0, session, null);
        callback.onStarted();
    }

    public void stopListening() {
        if (session != null) {
            session.signal.cancel();
            session = null;
        }
    }

    private class Session extends FingerprintManager.AuthenticationCallback {
        final CancellationSignal signal = new CancellationSignal();

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // stopListening cancels this signal, so late events of a stopped Session are dropped
            // and cannot clear a newer session or reach the callback.
            if (signal.isCanceled()) return;
            session = null;
            failedAttempts = 0;
            callback.onAuthenticated(result.getCryptoObject());
        }

        @Override
        public void onAuthenticationFailed() {
            if (signal.isCanceled()) return;
            failedAttempts++;
            // If MAX_ATTEMPTS were 5, misses one to four report 4, 3, 2 and 1 tries left, and the
            // fifth stops listening and reports lockout.
            if (failedAttempts >= FingerprintCodes.MAX_ATTEMPTS) {
                // Stopping and the reset come before the callback, so a startListening made from
                // onError finds no session and starts with a zero count.
                stopListening();
                failedAttempts = 0;
                callback.onError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, FingerprintCodes.NON_RECOVERABLE_ERROR,
                        context.getString(R.string.too_many_attemts));
            } else {
                callback.onError(FingerprintCodes.MAX_ATTEMPTS - failedAttempts, FingerprintCodes.CANNOT_RECOGNIZE_ERROR,
                        context.getString(R.string.fingerprint_not_recognized));
            }
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Errors of a session stopped here (FINGERPRINT_ERROR_CANCELED) are not reported.
            if (signal.isCanceled()) return;
            // The platform session is over after an error, so the field is cleared.
            session = null;
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                // A platform lockout also zeroes the local count so misses are counted afresh
                // later; other errors leave it unchanged.
                failedAttempts = 0;
            }
            callback.onError(errorCode, FingerprintCodes.NON_RECOVERABLE_ERROR, String.valueOf(errString));
        }
    }
}
