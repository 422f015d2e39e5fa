/*
 * An IntentService that, for each intent it receives, queues an UpdateJob on the application's job
 * manager and returns, so the update itself runs in that job. startUpdate sends the ACTION_SYNC
 * intent that triggers it, the same intent InstallReceiver builds.
 */
package com.lansatia.travelcurrencyconverter.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.jobs.UpdateJob;

public class CurrencyService extends IntentService {

    public static final String SETTINGS = "CurrencySettings";
    public static final String EXTRA_STATUS_RECEIVER = "extra_status_receiver";
    private static final String TAG = CurrencyService.class.getName();

    private static final String name = "CurrencyService";

    public CurrencyService() {
        super(name);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This runs on the service's worker thread, one intent at a time. The cast requires the
        // application to be SimpleCurrencyConverterApplication.
        Log.d(TAG, "onHandleIntent(intent=" + intent.toString() + ")");
        ((SimpleCurrencyConverterApplication) getApplication()).getJobManager().addJob(new UpdateJob(getBaseContext()));
    }



    public static void startUpdate(Context context) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, context, CurrencyService.class);
        context.startService(intent);
    }
}
