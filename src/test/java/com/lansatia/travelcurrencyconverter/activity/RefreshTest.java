/*
 * Checks how rates are refreshed: pull to refresh stores the server's rates and updates the
 * toolbar label, a stopped server shows a snackbar whose retry starts the update again, the screen
 * refreshes by itself once the last update is old enough, and the label wording covers ages from a
 * day to years. mainScreen builds the activity and drains the service starts made at launch.
 * StandIn.runStartedServices then only sees what each test triggers. labelFor sets a stored
 * last-update time and redraws the label from it.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.jobs.UpdateJob;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * One minute in milliseconds, 60,000; DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /** A main screen whose own background update (if any) has already been handed on. */
    private static MainActivity mainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of main-looper time lets the launch's delayed work run before the service
        // queue is drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each getNextStartedService call removes one queued service intent, so the loop ends once
        // the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the launch's own update is not this test's
        }
        return main;
    }

    @Test
    public void pullToRefreshStoresTheServersRatesAndTheLabelReadsUpdatedToday() throws Exception {
        StandIn.use();
        MainActivity main = mainScreen();
        // Calls the swipe-refresh callback directly, as a pull gesture would.
        main.onRefresh();
        StandIn.runStartedServices();
        TextView label = main.findViewById(R.id.toolbar_lastupdate);
        StandIn.await(() -> label.getVisibility() == View.VISIBLE);

        // The expected time is formatted as HH:mm from the stored last-update time, so the label
        // must be built from that same stored value.
        String time = new SimpleDateFormat("HH:mm").format(new Date(CurrencyPreferences.getLastUpdate(main)));
        assertEquals("Updated today at " + time, label.getText().toString());
        // After the refresh, EUR shows the server's rate, 0.929, for one USD.
        assertEquals("€ 0.929", MainScreenTest.rows(main).get("EUR"));
    }

    @Test
    public void withTheServerDownASnackbarSaysSoAndItsRetryTriesAgain() throws Exception {
        StandIn.pointAt(StandIn.stopped());
        MainActivity main = mainScreen();
        main.onRefresh();
        StandIn.runStartedServices();
        // The end of the refreshing indicator marks the failed update's result as handled before
        // the snackbar is read.
        StandIn.await(() -> ((android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.main_pulltorefresh)).isRefreshing() == false);

        View snackbarText = main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Could not update the rates", ((TextView) snackbarText).getText().toString());
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // The snackbar action must start the update service again, which
        // StandIn.runStartedServices reports as true.
        assertTrue(StandIn.runStartedServices());
    }

    @Test
    public void theAppUpdatesByItselfThirtyMinutesAfterTheLastUpdate() throws Exception {
        // An update 10 minutes old must not trigger a new one on launch, while 31 minutes below
        // must. This puts the threshold between the two.
        CurrencyPreferences.setLastUpdate(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 10 * MINUTE);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(StandIn.runStartedServices());

        CurrencyPreferences.setLastUpdate(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 31 * MINUTE);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StandIn.runStartedServices());
    }

    private static String labelFor(MainActivity main, long age) {
        CurrencyPreferences.setLastUpdate(main, System.currentTimeMillis() - age);
        // Reporting STATUS_FINISHED makes the activity redraw the label from the stored time, with
        // no download.
        main.onUpdate(UpdateJob.STATUS_FINISHED);
        return ((TextView) main.findViewById(R.id.toolbar_lastupdate)).getText().toString();
    }

    @Test
    public void theLastUpdateLabelSpansDaysMonthsAndYears() throws Exception {
        MainActivity main = mainScreen();
        // 47 hours back is expected to read as yesterday. 3 days and a minute reads as "3 days
        // ago". 45 and 70 days read as 1 and 2 months, and 400 and 800 days as 1 and 2 years.
        assertTrue(labelFor(main, 47 * 60 * MINUTE).startsWith("Updated yesterday at "));
        assertEquals("Updated 3 days ago", labelFor(main, 3 * DAY + MINUTE));
        assertEquals("Updated 1 month ago", labelFor(main, 45 * DAY));
        assertEquals("Updated 2 months ago", labelFor(main, 70 * DAY));
        assertEquals("Updated 1 year ago", labelFor(main, 400 * DAY));
        assertEquals("Updated 2 years ago", labelFor(main, 800 * DAY));
    }
}
