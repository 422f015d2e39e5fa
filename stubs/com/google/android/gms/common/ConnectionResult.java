// Stand-in for Play services' connection result.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SERVICE_MISSING = 1;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * This stub gives a fixed message for SERVICE_MISSING, whereas the real ConnectionResult gives
     * only the message it was built with, which is null for this constructor.
     */
    public String getErrorMessage() {
        return mErrorCode == SERVICE_MISSING ? "Play services missing" : null;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + mErrorCode + "}";
    }
}
