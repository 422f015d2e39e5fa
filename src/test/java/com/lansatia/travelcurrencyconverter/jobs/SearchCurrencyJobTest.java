/*
 * Checks that SearchCurrencyJob finds the currency of the device's country. CountryGeocoder
 * replaces Geocoder so that any location resolves to the country set by locatedIn. With no known
 * location, the answer comes from the IP country service, and a country without a currency ends in
 * ERROR_COUNTRY. Each search registers a Found on the default EventBus, queues the job on the
 * application's job manager and waits for the first SearchEvent. The location permission is
 * granted before each test.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchCurrencyJobTest.CountryGeocoder.class)
public class SearchCurrencyJobTest {

    /** The device's geocoder: the country is the one whose code the test put as latitude. */
    @Implements(Geocoder.class)
    public static class CountryGeocoder {
        /**
         * Static and set by locatedIn. It keeps its value between tests until it is set again.
         */
        static String country;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setCountryCode(country);
            return Collections.singletonList(address);
        }
    }

    public static class Found {
        public SearchCurrencyJob.SearchEvent event;

        @Subscribe
        public void onEvent(SearchCurrencyJob.SearchEvent event) {
            this.event = event;
        }
    }

    private final SimpleCurrencyConverterApplication app = (SimpleCurrencyConverterApplication) RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private SearchCurrencyJob.SearchEvent search() throws Exception {
        Found found = new Found();
        EventBus.getDefault().register(found);
        app.getJobManager().addJob(new SearchCurrencyJob(app));
        StandIn.await(() -> found.event != null);
        return found.event;
    }

    private void locatedIn(String country) {
        CountryGeocoder.country = country;
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // The network provider's last known location is what the job reads. An empty Location is
        // enough because the geocoder ignores the coordinates.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    @Test
    public void theCurrencyOfTheLastNetworkLocationsCountryIsFound() throws Exception {
        locatedIn("JP");
        SearchCurrencyJob.SearchEvent event = search();
        assertEquals(SearchCurrencyJob.SearchEvent.FINISHED, event.status);
        assertEquals("JPY", event.currency.code);
    }

    @Test
    public void withoutALocationTheIpCountryServiceAnswers() throws Exception {
        StandIn.use();
        // No location is set here, so the country comes from the IP service. The expected answer
        // is ARS, with error code 0.
        SearchCurrencyJob.SearchEvent event = search();
        assertEquals("ARS", event.currency.code);
        assertEquals(0, event.error);
    }

    @Test
    public void aCountryWithoutACurrencyIsTheCountryError() throws Exception {
        locatedIn("AQ");
        // AQ resolves to a country with no currency, so the event carries ERROR_COUNTRY and no
        // currency.
        SearchCurrencyJob.SearchEvent event = search();
        assertEquals(SearchCurrencyJob.SearchEvent.ERROR_COUNTRY, event.error);
        assertNull(event.currency);
    }
}
