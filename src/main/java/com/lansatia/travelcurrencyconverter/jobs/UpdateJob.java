/*
 * Background job that refreshes stored exchange rates from the currency API and reports progress
 * on the default EventBus. update downloads the list synchronously and copies each item's code and
 * last price into Currency rows. It writes those rows through the DAO and records the update time
 * in preferences, posting DOWNLOADING, UPDATING and FINISHED in that order. Any throwable from
 * these steps is logged to Crashlytics and the job is rerun. When the queue abandons the job,
 * onCancel posts STATUS_ERROR.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.service.CurrencyApi;
import com.lansatia.travelcurrencyconverter.service.model.CurrencyResponse;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Date;
import java.util.Vector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UpdateJob extends Job {

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_ERROR = 4;

    private static final long serialVersionUID = 1L;
    private static final String TAG = UpdateJob.class.getCanonicalName();

    @Inject
    CurrencyDao mCurrencyDao;

    private Context mContext;

    public UpdateJob(Context context) {
        super(new Params(1));
        mContext = context;
        SimpleCurrencyConverterApplication.component(mContext).injectJob(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel() {
        publishProgress(STATUS_ERROR);
    }

    @Override
    public void onRun() throws Throwable{
        update();

    }

    private boolean update()  throws Throwable {
        long startTime = System.currentTimeMillis();
        publishProgress(STATUS_DOWNLOADING);

        // Blocking call on the job's thread. A null body or null items list throws in the loop
        // below, and that throwable goes through the rerun path.
        CurrencyResponse currenciesResult = CurrencyApi.get().getCurrencies().execute().body();


        Vector<Currency> aCurrencies = new Vector<Currency>();
        Currency currency;

        for (CurrencyResponse.Currency curr : currenciesResult.items) {
            currency = new Currency();

            currency.code = curr.code;
            currency.lastPrice = curr.lastPrice;

            aCurrencies.add(currency);
            Log.i(TAG, "CURRENCY " + curr.code + " price: " + curr.lastPrice);
        }

        publishProgress(STATUS_UPDATING);
        // Prices are saved before the timestamp, so a failure here leaves the last-update time at
        // its previous value.
        mCurrencyDao.updatePrices(aCurrencies);
        long currentTime = new Date().getTime();

        CurrencyPreferences.setLastUpdate(mContext, currentTime);
        publishProgress(STATUS_FINISHED);
        long endTime = System.currentTimeMillis();
        Log.i(TAG, "Update total time: " + (endTime - startTime));
        return true;
    }

    /**
     * Returning true after logging means every throwable reruns the job until getRetryLimit is
     * reached.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        Crashlytics.getInstance();
        Crashlytics.logException(throwable);
        return true;
    }

    private void publishProgress(int status) {
        // Every event is built with 0 as the request id, so subscribers can tell events apart only
        // by status.
        EventBus.getDefault().post(new UpdateEvent(0, status));
    }

    @Override
    protected int getRetryLimit() {
        // Bounds how often a failing job is retried before the queue cancels it and onCancel
        // reports STATUS_ERROR.
        return 3;
    }

    public class UpdateEvent {
        public int requestId;
        public int status;

        public UpdateEvent(int requestId, int status) {
            this.status = status;
        }
    }
}
