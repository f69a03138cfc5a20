package com.lannelix.fingerAuther;

public class FingerprintCodes {

    /**
     * Kinds of error that FingerprintCallback.onError reports as its code.
     */
    public static final int RECOVERABLE_ERROR = 843;

    public static final int NON_RECOVERABLE_ERROR = 566;

    public static final int CANNOT_RECOGNIZE_ERROR = 456;

    /**
     * Attempt limit shared by the fingerprint flow.
     */
    public static final int MAX_ATTEMPTS = 7;
}
