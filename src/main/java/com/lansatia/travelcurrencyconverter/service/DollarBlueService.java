/*
 * Fetches rates over TLS with a socket factory that trusts one bundled certificate, parses the
 * JSON with Gson and writes seller prices into the Currency objects passed in. Each entry is
 * matched by a code made from the first three letters of its api field, upper-cased, plus 'B'. The
 * caller's currencies are changed in place. The boolean result shows only whether a response body
 * arrived.
 */
package com.lansatia.travelcurrencyconverter.service;

import android.content.Context;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class DollarBlueService {


    private static final String DOLLAR_BLUE_URL = "https://www.kimonolabs.com/api/YOUR_API_ID?apikey=YOUR_API_KEY";
    private static final String TAG = DollarBlueService.class.getName();

    public boolean updateDollarBluePrice(Context context, Vector<Currency> currencies) {
        // initSslContext returns null on failure, and that null is passed to makeRequest as it is.
        String input = PricesService.makeRequest(DOLLAR_BLUE_URL, initSslContext(context));
        return parseDollarBluePrice(input, currencies);
    }

    private boolean parseDollarBluePrice(String input, Vector<Currency> currencies) {

        // A map from code to Currency lets each entry be matched in one lookup; if two currencies
        // share a code, the later one in the vector wins.
        Map<String, Currency> currencyMap = new HashMap<>();
        for (Currency c : currencies) {
            currencyMap.put(c.code, c);
        }


        Gson gson = new Gson();
        boolean result = false;
        if (input != null) {
            DollarBlueResponse dollarBlueResponse = gson.fromJson(input, DollarBlueResponse.class);
            if (dollarBlueResponse != null && dollarBlueResponse.results != null
                    && dollarBlueResponse.results.dollar != null) {
                // A results object without a dollar list gives no rates.
                for (DollarBlueResponse.DollarBlue blue : dollarBlueResponse.results.dollar) {
                    // Example: api "usd_blue" gives "USD" + 'B' = "USDB". An api shorter than
                    // three characters throws StringIndexOutOfBoundsException, and a null api
                    // throws NullPointerException; neither is caught here.
                    String code = blue.api.substring(0,3).toUpperCase(Locale.US) + 'B';
                    // seller is parsed as a float. An empty or non-numeric value skips this rate.
                    float price;
                    try {
                        // Example: seller "15.25" gives 15.25f; a null seller throws
                        // NullPointerException, which this catch does not handle.
                        price = Float.valueOf(blue.seller);
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    Currency currency = currencyMap.get(code);
                    // Entries whose code matches no currency in the vector are only logged.
                    if (currency != null) {
                        currency.lastPrice = price;
                    }

                    Log.w(TAG, "parseDollarBluePrice " + code + ": " + price);
                }
            }


            // True once any body arrived, even if it held no usable entries or matched no
            // currency.
            result = true;
        } else {
            Log.w(TAG, "parseDollarBluePrice: " + input);
        }

        return result;
    }

    /**
     * Builds a TLS socket factory that trusts only the bundled certificate resource; on any
     * failure it logs and returns null, without reporting to Crashlytics.
     */
    private SSLSocketFactory initSslContext(Context context) {
        SSLSocketFactory socketFactory = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(context.getResources().openRawResource(R.raw.kimonolabs));
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
                Log.i(TAG, "ca=" + "loaded");
            } finally {
                caInput.close();
            }

// Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

// Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

// Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

// Create a SSLSocketFactory that uses our own trust manager (used to connect to the server)
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, "initSslContext", e);
        }

        return socketFactory;
    }
}
