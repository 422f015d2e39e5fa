/*
 * Background job that guesses the user's local currency and broadcasts the result on the default
 * EventBus. search reverse-geocodes the last network location into a country code and falls back
 * to PricesService.getLocationCode. It then asks the DAO for that country's currencies and loads
 * the first one. The result and any error code accumulate in the single mSearchEvent field. onRun
 * posts it with FINISHED status, and onCancel posts it with ERROR_CONNECTION. Because
 * shouldReRunOnThrowable returns true, a thrown failure reruns the job, and the canceled event is
 * only sent once the queue gives up.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.service.PricesService;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SearchCurrencyJob extends Job {

    private static final long serialVersionUID = 1L;
    /**
     * One event object is shared by every run and by onCancel, so fields written in one path
     * remain on whatever is posted later.
     */
    private SearchEvent mSearchEvent = new SearchEvent();

    @Inject
    CurrencyDao mCurrencyDao;

    private Context mContext;

    public SearchCurrencyJob(Context context) {
        // Params carries the job priority, here 2. The DAO is injected in the constructor so it is
        // ready before onRun.
        super(new Params(2));
        mContext = context;

        SimpleCurrencyConverterApplication.component(mContext).injectJob(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel() {
        mSearchEvent.error = SearchEvent.ERROR_CONNECTION;
        mSearchEvent.status = SearchEvent.FINISHED;
        EventBus.getDefault().post(mSearchEvent);
    }

    @Override
    public void onRun() throws Throwable{
        search();

        mSearchEvent.status = SearchEvent.FINISHED;

        EventBus.getDefault().post(mSearchEvent);

    }

    private void search(){
        String countryCode = getLastCountryCode(mContext);

        // Geocoding yields null when there is no cached location, no address or an IO failure, and
        // that null triggers the service lookup.
        if (countryCode == null) {
            countryCode = PricesService.getLocationCode();
        }

        Currency currency = null;

        // An empty string is treated like a missing code and reported as ERROR_COUNTRY.
        if (countryCode != null && countryCode.length() > 0) {

            Vector<String> currCodes = mCurrencyDao.getCountryCurrencies(countryCode);

            if (currCodes != null && currCodes.size() > 0) {
                // Only the first currency listed for the country is used, even when the country
                // has several.
                currency = mCurrencyDao.getCurrency(currCodes.get(0));
                if (currency == null) {
                    mSearchEvent.error = SearchEvent.ERROR_CURRENCY;
                }

            } else {
                mSearchEvent.error = SearchEvent.ERROR_COUNTRY;
            }
        } else {
            mSearchEvent.error = SearchEvent.ERROR_COUNTRY;
        }

        // On success nothing writes error, so it keeps its prior value, which is 0 on a fresh job.
        mSearchEvent.currency = currency;
    }

    private String getLastCountryCode(Context context) {
        String ret = null;
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the cached network-provider fix is read and no new location is requested, so this
        // is null when none is cached.
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        if (lastKnownLocation != null) {
            try {
                // Asks for at most one address, whose country code becomes the result.
                List<Address> options = geocoder.getFromLocation(
                        lastKnownLocation.getLatitude(),
                        lastKnownLocation.getLongitude(),
                        1);
                if (options != null && options.size() > 0) {
                    ret = options.get(0).getCountryCode();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return true;
    }

    /**
     * This job sets status to FINISHED, and error holds one of the ERROR_ constants when a lookup
     * step fails.
     */
    public class SearchEvent {

        public static final int ERROR_CONNECTION = 1;
        public static final int ERROR_COUNTRY = 2;
        public static final int ERROR_CURRENCY = 3;
        public static final int STARTED = 4;
        public static final int FINISHED = 5;

        public int status;
        public int error;
        public Currency currency;
    }

}
