package com.lansatia.common.util;

import android.content.Context;

import com.lansatia.common.R;

/**
 * Turns an error or exception into the message a screen shows: its own message, else the
 * general error.
 */
public class ErrorHandler {

    private final Context mContext;

    public ErrorHandler(Context context) {
        mContext = context;
    }

    public String getErrorMessage(Error error) {
        return getMessage(error);
    }

    public String getExceptionMessage(Exception exception) {
        return getMessage(exception);
    }

    private String getMessage(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null) {
            return throwable.getMessage();
        }
        return mContext.getString(R.string.error_general);
    }
}
