/*
 * Robolectric tests of the app's ads, driven through real activities. Full-screen ads are counted
 * from the "ad_full_screen" entries in FirebaseAnalytics.EVENTS, which is cleared before each
 * test. Premium is set by writing the flag the billing code keeps in preferences. Each test checks
 * a case with ads on and, where it applies, the same case after makePremium.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lansatia.common.event.ShowFullScreenAd;
import com.lansatia.common.util.LansatiaPreferences;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.activity.MainActivity;
import com.lansatia.travelcurrencyconverter.activity.SearchCurrencyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void clearEvents() {
        // The list is static, so without this the counts from earlier tests would carry over.
        FirebaseAnalytics.EVENTS.clear();
    }

    static int interstitialsShown() {
        int shown = 0;
        for (Bundle event : FirebaseAnalytics.EVENTS) {
            if ("ad_full_screen".equals(event.getString("event"))) {
                shown++;
            }
        }
        return shown;
    }

    /** The state IabService keeps once a purchase of remove_ads went through. */
    public static void makePremium() {
        // commit() writes at once, so an activity built right after this reads the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("iab_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("iab_premium", true).commit();
    }

    @Test
    public void theBannerShowsInTheHolderWhileAdsAreOnAndTheHolderHidesForPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup holder = main.findViewById(R.id.page_view_adholder);
        assertEquals(ViewGroup.VISIBLE, holder.getVisibility());
        assertEquals("Ad", ((TextView) holder.getChildAt(0)).getText().toString());

        makePremium();
        // A new activity is built so the screen is set up again with the flag already written.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        holder = main.findViewById(R.id.page_view_adholder);
        assertEquals(ViewGroup.GONE, holder.getVisibility());
        assertEquals(0, holder.getChildCount());
    }

    @Test
    public void leavingTheSearchScreenShowsTheInterstitialButNotForPremium() {
        SearchCurrencyActivity search = Robolectric.buildActivity(SearchCurrencyActivity.class).setup().get();
        search.onBackPressed();
        assertEquals(1, interstitialsShown());

        makePremium();
        search = Robolectric.buildActivity(SearchCurrencyActivity.class).setup().get();
        search.onBackPressed();
        // The count is not reset, so staying at 1 means the premium back press added no ad.
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void theTimedAdShowsOnTheMainScreenAfterTheDisclaimersCountdown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted sticky so the screen gets it even if it subscribes after the post.
        EventBus.getDefault().postSticky(new ShowFullScreenAd());
        // After 400 ms the disclaimer countdown shows 4 or 5 seconds, depending on where the tick
        // falls, and no ad has shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TextView count = main.findViewById(R.id.ad_disclaimer_count);
        assertTrue(count.isShown());
        assertTrue(count.getText().toString().matches("Ad in [45] seconds"));
        assertEquals(0, interstitialsShown());

        // Six more seconds outlast the countdown, so the ad shows and its hide time is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, interstitialsShown());
        assertTrue(LansatiaPreferences.getAdLastHideTime(main) > 0);
        // The default EventBus outlives the test, so the sticky event is removed before the next
        // tests run.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theMainScreensBackPressShowsTheAdAndTheNextOneLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press shows the ad instead of closing the screen; only the second one
        // finishes it.
        main.onBackPressed();
        assertEquals(1, interstitialsShown());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
