package com.lannelix.fingerAuther;

public class FingerprintCodes {

    /**
     * Distinct request codes so each flow's result can be told apart.
     */
    public static final int REQUEST_CODE_AUTH = 843;

    public static final int REQUEST_CODE_ENROLL = 566;

    public static final int REQUEST_CODE_CANCEL = 456;

    /**
     * Attempt limit shared by the fingerprint flow.
     */
    public static final int MAX_ATTEMPTS = 7;
}
