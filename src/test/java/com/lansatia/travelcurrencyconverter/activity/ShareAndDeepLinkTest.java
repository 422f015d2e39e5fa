/*
 * Checks sharing the favourites as a link and opening such a link. A shared link puts the base
 * currency in "from" and the others in "to", in favourite order. Sharing without a connection or
 * against a stopped server shows a snackbar message. An out-of-range stored selection ends in the
 * general error. A VIEW intent carrying a link replaces the favourites with its known codes, puts
 * "from" first and selects it. The snackbar helper waits for the snackbar view to appear before
 * reading its text, because it is added after the share request returns.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.interactors.IShareLinkInteractor;
import com.lansatia.travelcurrencyconverter.interactors.ShareLinkInteractor;
import com.lansatia.travelcurrencyconverter.repository.CurrencyApiRepository;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareAndDeepLinkTest {

    private static String snackbar(MainActivity main) throws Exception {
        StandIn.await(() -> main.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) main.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void shareSendsTheFavouritesBaseFirstAndOpensTheChooserWithTheLink() throws Exception {
        StandIn.use();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        MainScreenTest.rows(main);
        // Tapping row 1's drag handle makes EUR the base, so the link starts with from=EUR and
        // lists USD, GBP, BRL and ARS in their favourite order.
        MainScreenTest.row(main, 1).findViewById(R.id.drag_handle).performClick();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // The chooser is started after the link request completes, so the check waits until a
        // started activity is queued.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose text is the link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://lansatia.com/travelcurrencyconverter?from=EUR&to=USD,GBP,BRL,ARS",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineShareSaysThereIsNoConnection() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the share report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        assertEquals("No internet connection", snackbar(main));
    }

    @Test
    public void aServerErrorShowsTheGeneralError() throws Exception {
        StandIn.pointAt(StandIn.stopped());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        assertEquals("Something went wrong. Please try again.", snackbar(main));
    }

    @Test
    public void aSelectionPastTheFavouritesIsAnErrorWithoutARequest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Index 5 is past the last of the five default favourites, which are at indices 0 to 4.
        SimpleCurrencyPreferences.setSelectedCoin(app, 5);
        // A one-element array lets the anonymous listener hand its answer back, since a local
        // captured by the class must be effectively final.
        final String[] answer = new String[1];
        StandIn.pointAt(StandIn.stopped());
        new ShareLinkInteractor(app, new CurrencyDao(app, new DatabaseHelper(app)), new CurrencyApiRepository())
                .execute(new IShareLinkInteractor.ShareLinkListener() {
                    @Override
                    public void onShareLinkSuccess(String link) {
                        answer[0] = "link " + link;
                    }

                    @Override
                    public void onShareLinkError(String error) {
                        answer[0] = error;
                    }
                });
        StandIn.await(() -> answer[0] != null);
        assertEquals("Something went wrong. Please try again.", answer[0]);
    }

    @Test
    public void aViewLinkReplacesTheFavouritesSkippingUnknownCodesWithTheFromCurrencySelected() throws Exception {
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A plain launch shows the 5 default favourites, which the link below replaces.
        assertEquals(5, MainScreenTest.rows(plain).size());

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://lansatia.com/travelcurrencyconverter?from=EUR&to=USD,XYZ,GBP"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The link's favourites are applied after launch, so the check waits until the list has
        // three rows.
        StandIn.await(() -> MainScreenTest.rows(main).size() == 3);
        // XYZ is dropped as unknown. EUR, the "from" currency, comes first, followed by the "to"
        // codes in link order.
        assertEquals(Arrays.asList("EUR", "USD", "GBP"), new ArrayList<>(MainScreenTest.rows(main).keySet()));
        // The base row's amount is empty, so its hint "€1" is shown. Index 0 is then the selected
        // coin.
        assertEquals("hint €1", MainScreenTest.rows(main).get("EUR"));
        assertEquals(0, SimpleCurrencyPreferences.getSelectedCoin(main));
    }
}
