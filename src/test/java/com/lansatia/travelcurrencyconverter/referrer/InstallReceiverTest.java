/*
 * Delivers the install-referrer broadcast to the app under Robolectric and checks its effects.
 * Known codes in onboarding_currencies become the favourites, and the first becomes currency one.
 * The referrer reaches CampaignTrackingReceiver, and a hit is recorded on Tracker. Tracker.HITS
 * and CampaignTrackingReceiver.REFERRERS are static lists shared across tests, so clear() empties
 * them before each one.
 */
package com.lansatia.travelcurrencyconverter.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.Tracker;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        Tracker.HITS.clear();
        CampaignTrackingReceiver.REFERRERS.clear();
    }

    private List<String> favourites() throws Exception {
        final List<String>[] codes = new List[1];
        // The list may arrive after subscribe returns, so StandIn.await waits for codes[0] to
        // become non-null.
        new CurrencyDao(app, new DatabaseHelper(app)).getFavoriteCodes().subscribe(list -> codes[0] = list);
        StandIn.await(() -> codes[0] != null);
        return codes[0];
    }

    private void deliver(Intent intent) {
        // sendBroadcast only queues the intent; idling the main looper runs the receiver before
        // any assertion.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReferrersKnownCurrenciesReplaceTheFavouritesAndTheInstallIsSyncedHandedOnAndTracked() throws Exception {
        favourites();
        // The extra is URL-encoded, so the receiver has to decode it before it reads the
        // parameters.
        String referrer = URLEncoder.encode("utm_source=invite&onboarding_currencies=XYZ,JPY,EUR", "UTF-8");
        deliver(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", referrer));

        // XYZ is unknown and dropped, leaving JPY and EUR in the referrer's order; JPY, the first
        // kept, becomes currency one.
        assertEquals(Arrays.asList("JPY", "EUR"), favourites());
        assertEquals("JPY", SimpleCurrencyPreferences.getCurrencyOne(app));
        assertTrue(StandIn.runStartedServices());
        // The referrer is handed on still encoded, and it is also the label of the last tracked
        // hit.
        assertEquals(Arrays.asList(referrer), CampaignTrackingReceiver.REFERRERS);
        assertEquals(referrer, Tracker.HITS.get(Tracker.HITS.size() - 1).get("label"));
    }

    @Test
    public void withoutExtrasItOnlySyncsAndTracks() throws Exception {
        deliver(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        // With no referrer the five default favourites stay, but the install is still tracked.
        assertEquals(Arrays.asList("USD", "EUR", "GBP", "BRL", "ARS"), favourites());
        assertTrue(StandIn.runStartedServices());
        assertEquals("install", Tracker.HITS.get(Tracker.HITS.size() - 1).get("action"));
    }

    @Test
    public void aReferrerOfUnknownCodesOrABadEscapeOnlyLeavesTheFavourites() throws Exception {
        favourites();
        deliver(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "onboarding_currencies%3DXYZ%2CQQQ"));
        assertEquals(Arrays.asList("USD", "EUR", "GBP", "BRL", "ARS"), favourites());

        // Its result is ignored here, so the check below follows the second delivery.
        StandIn.runStartedServices();
        deliver(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "onboarding_currencies%3DJPY%2"));
        assertEquals(Arrays.asList("USD", "EUR", "GBP", "BRL", "ARS"), favourites());
        assertTrue(StandIn.runStartedServices());
    }
}
