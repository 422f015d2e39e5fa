package com.lansatia.common.util;

import android.content.Context;
import android.provider.Settings;

public class CommonUtil {

    public static String getUserDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Hands the text back unchanged: the hidden strings are not decoded in this build.
     */
    public static String decrementEachChar(String text) {
        return text;
    }

    /**
     * Hands the text back unchanged: the hidden strings are not decoded in this build.
     */
    public static String incrementEachChar(String text) {
        return text;
    }
}
