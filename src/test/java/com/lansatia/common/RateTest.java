/*
 * Checks when AppRateImpl allows the rate prompt and what each RateDialog button does, by reading
 * and backdating the times it keeps in the default SharedPreferences. The daysAgo helper rewrites
 * a stored time so that rules based on elapsed days can be tested without waiting. Robolectric
 * gives each test a fresh application, so the preferences hold only what the app writes while
 * starting; the first test relies on the launch time being written then. The last two tests press
 * the real dialog's buttons and check which activity starts and whether the show flag was cleared.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lansatia.common.feedback.UserFeedbackActivity;
import com.lansatia.common.rate.AppRateImpl;
import com.lansatia.common.rate.RateDialog;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.activity.MainActivity;
import com.lansatia.travelcurrencyconverter.activity.MainScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    /**
     * DAY is a long, so days * DAY is computed in long arithmetic: 11 days gives 950,400,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Stores the time that lies days days before now under key. It uses commit, so the value is
     * written before the next check reads it.
     */
    private void daysAgo(String key, int days) {
        prefs.edit().putLong(key, System.currentTimeMillis() - days * DAY).commit();
    }

    /**
     * Walks through each gate in turn, moving one stored time at a time so that only that rule
     * decides the result.
     */
    @Test
    public void thePromptWaitsTwoDaysFromTheFirstLaunchTenFromACrashTwoFromTheLastShowAndForAnAction() {
        assertTrue("the application records its launch", prefs.getLong("app_rate_firts_launch", 0) > 0);
        AppRateImpl rate = new AppRateImpl(RuntimeEnvironment.getApplication());
        // appMainAction returns false this soon after the launch, but it registers the action that
        // the later checks need.
        assertFalse("launched just now", rate.appMainAction());
        daysAgo("app_rate_firts_launch", 3);
        assertTrue(rate.appRateShow());
        // A crash five days ago holds the prompt back even though the launch is old enough; at
        // eleven days the ten-day wait is over.
        daysAgo("app_rate_last_crash", 5);
        assertFalse(rate.appRateShow());
        daysAgo("app_rate_last_crash", 11);
        // With the crash out of the way, a prompt shown one day ago still blocks; three days back
        // it passes.
        daysAgo(AppRateImpl.APP_RATE_LASTTIME_SHOW, 1);
        assertFalse(rate.appRateShow());
        daysAgo(AppRateImpl.APP_RATE_LASTTIME_SHOW, 3);
        assertTrue(rate.appRateShow());
        // Once APP_RATE_SHOW is false, which the rate and no buttons store, the prompt stays off
        // whatever the dates.
        prefs.edit().putBoolean(AppRateImpl.APP_RATE_SHOW, false).commit();
        assertFalse(rate.appRateShow());
    }

    @Test
    public void withoutAnActionThePromptStaysAway() {
        // Only the launch is backdated and no action has been registered, so the prompt is refused
        // until appSecondAction supplies one.
        daysAgo("app_rate_firts_launch", 3);
        AppRateImpl rate = new AppRateImpl(RuntimeEnvironment.getApplication());
        assertFalse(rate.appRateShow());
        rate.appSecondAction();
        assertTrue(rate.appRateShow());
    }

    @Test
    public void selectingACurrencyShowsTheRateDialogWhoseRateButtonOpensTheStorePage() {
        daysAgo("app_rate_firts_launch", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities queued while the screen started, so the next started activity read
        // later is the one the rate button opened.
        shadowOf(main).clearNextStartedActivities();
        MainScreenTest.rows(main);
        MainScreenTest.row(main, 1).findViewById(R.id.drag_handle).performClick();
        // Runs anything queued on the main looper so that any posted work behind the tap has run
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate_yes).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.lansatia.travelcurrencyconverter", store.getDataString());
        // The default of true means the check fails unless the rate button actually stored false.
        assertFalse(prefs.getBoolean(AppRateImpl.APP_RATE_SHOW, true));
    }

    /**
     * Builds RateDialog directly, which skips the timing rules, so only the buttons' effects are
     * tested.
     */
    @Test
    public void noOpensTheFeedbackScreenAndLaterJustCloses() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        new RateDialog(activity).showRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_no).performClick();
        assertEquals(UserFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean(AppRateImpl.APP_RATE_SHOW, true));

        // Resets the flag so the second half can show that dismissing leaves it as it was.
        prefs.edit().putBoolean(AppRateImpl.APP_RATE_SHOW, true).commit();
        new RateDialog(activity).showRateDialog();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_dismiss).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The default of false means this passes only if true is still stored.
        assertTrue(prefs.getBoolean(AppRateImpl.APP_RATE_SHOW, false));
    }
}
