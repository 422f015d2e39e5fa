/*
 * Reads and writes the library's counters and timestamps in the app's default shared preferences,
 * under keys starting with lansatia_. Writes use apply, so they are saved in the background.
 */
package com.lansatia.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The common library's stored counters and times.
 */
public class LansatiaPreferences {

    private static final String ONBOARDING_COUNT = "lansatia_onboarding_count";
    private static final String AD_LAST_HIDE_TIME = "lansatia_ad_last_hide_time";
    private static final String LAST_MSG_TIME = "lansatia_last_msg_time";

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Starts from 0 when unset, so the first call stores 1.
     */
    public static void addOnboardingCount(Context context) {
        get(context).edit().putInt(ONBOARDING_COUNT, getOnboardingCount(context) + 1).apply();
    }

    public static int getOnboardingCount(Context context) {
        return get(context).getInt(ONBOARDING_COUNT, 0);
    }

    /**
     * A shown interstitial hides the ads again from now on.
     */
    public static void adFullScreenShowed(Context context) {
        get(context).edit().putLong(AD_LAST_HIDE_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Returns 0 until an interstitial is first shown, so elapsed time measured from it is the
     * whole wall-clock time since the epoch.
     */
    public static long getAdLastHideTime(Context context) {
        return get(context).getLong(AD_LAST_HIDE_TIME, 0);
    }

    public static void adReminderShowed(Context context) {
        get(context).edit().putLong(LAST_MSG_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Also 0 until adReminderShowed first runs; stored values are wall-clock milliseconds.
     */
    public static long getLastMsgTime(Context context) {
        return get(context).getLong(LAST_MSG_TIME, 0);
    }
}
