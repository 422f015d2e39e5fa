/*
 * Handles the install broadcast that carries a "referrer" extra. It injects its DAO and analytics
 * through the application's Dagger component and starts the favourites query. It then URL-decodes
 * the referrer and, if it holds an onboarding_currencies list, replaces the stored favourites with
 * the codes the DAO knows and selects the first one. Last, it starts CurrencyService with
 * ACTION_SYNC, reports the referrer to analytics and hands the same intent to the analytics
 * campaign receiver.
 */
package com.lansatia.travelcurrencyconverter.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.helper.rx.DefaultSubscriber;
import com.lansatia.travelcurrencyconverter.service.CurrencyService;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import javax.inject.Inject;

public class InstallReceiver extends BroadcastReceiver {

    private static final String TAG = InstallReceiver.class.getName();
    private static final String ONBOARDING_CURRENCIES = "onboarding_currencies";

    @Inject
    CurrencyDao mCurrencyDao;
    @Inject
    CurrencyAnalytics mCurrencyAnalytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // init dagger
        SimpleCurrencyConverterApplication.component(context).injectReceiver(this);
        

        //init db
        mCurrencyDao.getFavoriteCodes().subscribe(new DefaultSubscriber<List<String>>() {

            @Override
            public void onCompleted() {
                Log.d(TAG, "InstallReceiver: init db default favs");
            }
        });


        // Stays "" when the intent has no extras, but becomes null when extras exist without a
        // referrer; that value is what gets logged and passed to trackInstall.
        String referrer = "";
        Bundle extras = intent.getExtras();
        if (extras != null) {
            referrer = extras.getString("referrer");
            if (referrer != null) {
                analizeReferrer(context, referrer);
            }
        }

        Log.d(TAG, "InstallReceiver: referrer is -> " + referrer);


        Intent syncIntent = new Intent(Intent.ACTION_SYNC, null, context, CurrencyService.class);
        context.startService(syncIntent);
        mCurrencyAnalytics.trackInstall(referrer);

        //let google analytics work
        CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
        // The campaign receiver gets the unmodified intent, so it sees the same referrer extra
        // that was parsed above.
        receiver.onReceive(context, intent);
    }

    /**
     * Decodes the referrer and reads onboarding_currencies from it as a query string. Example:
     * "onboarding_currencies%3DUSD%2CEUR" decodes to "onboarding_currencies=USD,EUR", giving codes
     * ["USD","EUR"]. Codes for which getCurrency returns null are skipped. If every code is
     * unknown, favourites and the selected currency are left as they were.
     */
    private void analizeReferrer(Context context, String referrer) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(referrer, "UTF-8");
            Log.d(TAG, "InstallReceiver: decode referrer is -> " + decoded);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape leaves decoded null, like an unknown charset.
            Log.e(TAG, "analizeReferrer", e);
            Crashlytics.logException(e);
        }


        // When decoding failed, decoded is null and the sanitizer parses "?null", which has no
        // onboarding_currencies key, so nothing is changed.
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer("?" + decoded);
        String onboarding = sanitizer.getValue(ONBOARDING_CURRENCIES);
        Log.d(TAG, "Onboarding currencies: " + onboarding);
        if (onboarding != null) {
            String[] codes = onboarding.split(",");
            if (codes != null && codes.length > 0) {
                Currency first = null;
                for (String code : codes) {
                    Currency currency = mCurrencyDao.getCurrency(code);
                    if (currency != null) {
                        // Favourites are cleared only when the first known code is found, so the
                        // onboarding list replaces the old favourites instead of adding to them.
                        if (first == null) {
                            first = currency;
                            mCurrencyDao.cleanFavorites();
                        }
                        mCurrencyDao.storeFavoriteCurrency(code, true);

                    }
                }

                if (first != null) {
                    // Only the first known code becomes the selected currency; the rest are stored
                    // only as favourites.
                    SimpleCurrencyPreferences.saveSelectedCurrencies(context, first.code);
                }
            }
        }
    }

}
