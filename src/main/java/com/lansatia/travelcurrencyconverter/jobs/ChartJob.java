/*
 * Background job that downloads chart data for one currency pair over a chosen period and
 * broadcasts it on the default EventBus. onRun posts a ChartEvent even when the fetch throws an
 * exception; in that case the event carries a null response. The job is never rerun, so
 * subscribers must handle null data. The request window runs from a GMT start derived from the
 * period up to the current GMT time, both in epoch seconds.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import android.util.Log;

import com.lansatia.travelcurrencyconverter.service.ChartApi;
import com.lansatia.travelcurrencyconverter.service.model.chart.ChartResponse;
import com.lansatia.travelcurrencyconverter.util.DateUtil;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ChartJob extends Job {
    private static final String TAG = ChartJob.class.getCanonicalName();

    String mCoins;
    ChartPeriod mPeriod;

    public ChartJob(String coins, ChartPeriod period) {
        // Params carries the job priority, here 1.
        super(new Params(1));

        mCoins = coins;
        mPeriod = period;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        ChartResponse chartResponse = null;
        try {
            chartResponse = getChart(mCoins, mPeriod);
        } catch (Exception e) {
            Log.e(TAG, "onrun: ", e);
        }

        EventBus.getDefault().post(new ChartEvent(mCoins, mPeriod, chartResponse));
    }

    ChartResponse getChart(String coin, ChartPeriod period) throws Throwable {
        // The quote symbol appends =X to the coins string, e.g. a coins value of EURUSD becomes
        // EURUSD=X.
        String symbol = coin + "=X";

        Calendar gmtCalendar = DateUtil.getGMTCalendar();
        long end = gmtCalendar.getTimeInMillis() / 1000;
        // Both bounds are milliseconds divided by 1000, so the API receives epoch seconds.
        long start = getStartPeriod(period.period) / 1000;

        // Runs the call synchronously on the job's thread and returns only the response body.
        return ChartApi.get().getChart(symbol,
                start,
                end,
                period.interval).execute().body();
    }

    /**
     * Returns now minus the period, in GMT milliseconds. An unrecognised string leaves the
     * calendar unchanged, so the start equals the current time.
     */
    public long getStartPeriod(String period) {
        Calendar gmtCalendar = DateUtil.getGMTCalendar();

        if ("1d".equals(period)) {
            gmtCalendar.add(Calendar.DAY_OF_MONTH, -1);
        } else if ("5d".equals(period)) {
            gmtCalendar.add(Calendar.DAY_OF_MONTH, -5);
        } else if ("3m".equals(period)) {
            gmtCalendar.add(Calendar.MONTH, -3);
        } else if ("1y".equals(period)) {
            gmtCalendar.add(Calendar.YEAR, -1);
        } else if ("2y".equals(period)) {
            gmtCalendar.add(Calendar.YEAR, -2);
        } else if ("5y".equals(period)) {
            gmtCalendar.add(Calendar.YEAR, -5);
        }

        return gmtCalendar.getTimeInMillis();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    /**
     * Payload for EventBus subscribers. coins and period echo the request so a response can be
     * matched to what was asked.
     */
    public class ChartEvent {
        public String coins;
        public ChartPeriod period;
        public ChartResponse chartResponse;

        public ChartEvent(String coins, ChartPeriod period, ChartResponse chartResponse) {
            this.coins = coins;
            this.period = period;
            this.chartResponse = chartResponse;
        }
    }
}
