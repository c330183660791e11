/*
 * Stand-in for MoPub's error codes (see com.mopub.common.MoPub): only the failure that the
 * stand-in network gives.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    SDK_NOT_INITIALIZED(1);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
