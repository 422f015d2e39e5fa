/*
 * Keeps rate-prompt state in the default shared preferences and decides when a rate prompt is due.
 * appLaunch, appCrash, appMainAction and appSecondAction each commit a timestamp or flag first.
 * The two action methods then call appRateShow, which reads those same keys back. It requires
 * every time gate to pass and at least one action flag to be set, and on success posts an
 * AppRateEvent on the default EventBus. APP_RATE_SHOW and APP_RATE_LASTTIME_SHOW are public
 * because RateDialog writes them into the same preferences.
 */
package com.lansatia.common.rate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.greenrobot.eventbus.EventBus;

public class AppRateImpl implements IAppRate {
    private static final String TAG = AppRateImpl.class.getCanonicalName();
    private static final String APP_MAIN_ACTION = "app_main_action";
    private static final String APP_SECOND_ACTION = "app_second_action";
    private static final String APP_RATE_FIRST_LAUNCH = "app_rate_firts_launch";
    private static final String APP_RATE_LAST_LAUNCH = "app_rate_last_launch";
    private static final String APP_RATE_LAST_CRASH = "app_rate_last_crash";
    public static final String APP_RATE_LASTTIME_SHOW = "app_rate_lasttime_show";
    public static final String APP_RATE_SHOW = "app_rate_show";
    /**
     * One day in milliseconds: 1000*60*60*24 = 86,400,000. This fits in int arithmetic before
     * widening to long.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;
    private SharedPreferences mPreferences;
    private Context mContext;

    public AppRateImpl(Application app) {
        mContext = app.getApplicationContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Override
    public void appLaunch() {
        SharedPreferences.Editor editor = mPreferences.edit();
        // An absent key reads as 0, so only the first call records the first-launch time and later
        // launches leave it alone.
        if (mPreferences.getLong(APP_RATE_FIRST_LAUNCH, 0) == 0) {
            editor.putLong(APP_RATE_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putLong(APP_RATE_LAST_LAUNCH, System.currentTimeMillis());
        editor.commit();
    }

    @Override
    public void appCrash() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(APP_RATE_LAST_CRASH, System.currentTimeMillis());
        editor.commit();
    }

    @Override
    public boolean appMainAction() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(APP_MAIN_ACTION, true);
        editor.commit();
        return appRateShow();
    }

    @Override
    public void appSecondAction() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(APP_SECOND_ACTION, true);
        editor.commit();
        appRateShow();
    }

    @Override
    public boolean appRateShow() {
        // RateDialog clears this on its rate and decline buttons, after which this method always
        // returns false.
        boolean available = mPreferences.getBoolean(APP_RATE_SHOW, true);
        if (!available) {
            return false;
        }

        boolean crash = checkCrashCondition();
        boolean later = checkLaterCondition();
        boolean firstLaunch = checkFirstLaunchCondition();
        boolean main = checkMainCondition();
        boolean second = checkSecondCondition();

        // Example: first launch 3 days ago, no crash recorded, never shown, main action done. That
        // gives true for all three gates plus main, so the event is posted.
        if (firstLaunch && crash && later && (main || second)) {
            EventBus.getDefault().post(new AppRateEvent());
            return true;
        } else {
            return false;
        }
    }

    private boolean checkFirstLaunchCondition() {
        // A missing first-launch time defaults to now, giving a difference of about 0. The gate
        // then fails until appLaunch has stored a time more than two days back.
        long firstLaunch = mPreferences.getLong(APP_RATE_FIRST_LAUNCH, System.currentTimeMillis());
        long current = System.currentTimeMillis();
        return (current - firstLaunch) > 2 * DAY;
    }

    private boolean checkLaterCondition() {
        // Never shown reads 0, so current - 0 is far above two days and the gate passes.
        long actionTime = mPreferences.getLong(APP_RATE_LASTTIME_SHOW, 0);
        long current = System.currentTimeMillis();
        return (current - actionTime) > 2 * DAY;
    }

    private boolean checkSecondCondition() {
        return mPreferences.getBoolean(APP_SECOND_ACTION, false);
    }

    private boolean checkMainCondition() {
        return mPreferences.getBoolean(APP_MAIN_ACTION, false);
    }

    private boolean checkCrashCondition() {
        long crashTime = mPreferences.getLong(APP_RATE_LAST_CRASH, 0);
        long current = System.currentTimeMillis();
        // No crash reads 0 and passes. A crash 9 days ago fails; one 11 days ago passes, since the
        // test is strictly greater than 10 days.
        return (current - crashTime) > 10 * DAY;
    }

    /**
     * A non-static inner class, so each instance is tied to the AppRateImpl that created it in
     * appRateShow.
     */
    public class AppRateEvent {
    }
}
