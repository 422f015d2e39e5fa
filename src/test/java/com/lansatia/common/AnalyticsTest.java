/*
 * Checks that the app's tracking calls land in both Tracker.HITS, a list of field maps, and
 * FirebaseAnalytics.EVENTS, a list of bundles. Both are cleared before each test, and lastHit and
 * lastEvent read the newest entry. Each block of assertions therefore checks only the call just
 * above it.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lansatia.common.interactor.EventTrackerImpl;
import com.lansatia.common.track.GaManager;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void clear() {
        Tracker.HITS.clear();
        FirebaseAnalytics.EVENTS.clear();
    }

    private static Map<String, String> lastHit() {
        // On an empty list this throws, which fails the test when a call records nothing.
        return Tracker.HITS.get(Tracker.HITS.size() - 1);
    }

    private static Bundle lastEvent() {
        return FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
    }

    @Test
    public void theAppsEventsScreensExceptionsAndTimingsReachBothStandIns() {
        EventTrackerImpl tracker = new EventTrackerImpl(RuntimeEnvironment.getApplication());
        // An install is an event with category onboarding, action install and the given label.
        new CurrencyAnalytics(tracker).trackInstall("onboarding_currencies=EUR");
        assertEquals("onboarding", lastHit().get("category"));
        assertEquals("install", lastHit().get("action"));
        assertEquals("onboarding_currencies=EUR", lastHit().get("label"));
        assertEquals("install", lastEvent().getString("event"));
        assertEquals("onboarding_currencies=EUR", lastEvent().getString("label"));

        tracker.trackScreen("MainActivity");
        // Screen views carry hit type "screenview" and the screen name under "cd".
        assertEquals("screenview", lastHit().get("t"));
        assertEquals("MainActivity", lastHit().get("cd"));
        assertEquals("MainActivity", lastEvent().getString("screen_name"));

        tracker.trackException(RuntimeEnvironment.getApplication(), new IllegalStateException("broken"));
        assertEquals("exception", lastHit().get("t"));
        // Exceptions go out non-fatal, with the exception's class name in the description.
        assertEquals("false", lastHit().get("fatal"));
        assertTrue(lastHit().get("description").contains("IllegalStateException"));

        tracker.trackTime("update", 1200, "rates");
        assertEquals("timing", lastHit().get("t"));
        // The time arrives as the string "1200"; the first argument is not checked here.
        assertEquals("1200", lastHit().get("value"));
        assertEquals("rates", lastHit().get("variable"));
    }

    @Test
    public void gaManagerTracksTheSameWay() {
        GaManager ga = new GaManager(RuntimeEnvironment.getApplication());
        // The first argument becomes the Firebase event name, and the second the hit category.
        ga.trackEvent("share_link", "share", null, "click");
        assertEquals("share", lastHit().get("category"));
        assertEquals("share_link", lastEvent().getString("event"));
        ga.trackTime("chart", 30, "load");
        assertEquals("30", lastHit().get("value"));
    }
}
