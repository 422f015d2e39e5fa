/*
 * Acts as the launch screen: after injection it subscribes to the favourite codes query and, when
 * that completes, opens MainActivity and finishes itself so back does not return here.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.helper.rx.DefaultSubscriber;

import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getName();

    @Inject CurrencyDao mCurrencyDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleCurrencyConverterApplication.getInstance().getComponent().injectActivity(this);
        initializeDb();
    }

    private void initializeDb() {
        Log.d(TAG, "Database start initialization");
        // The emitted codes are ignored; only completion matters, taken as the sign that the
        // database is ready.
        mCurrencyDao.getFavoriteCodes().subscribe(new DefaultSubscriber<List<String>>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "Database initialized");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });
    }
}
