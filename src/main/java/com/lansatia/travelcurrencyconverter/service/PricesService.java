/*
 * Fetches currency prices over HTTP and writes them into each Currency's lastPrice. For a vector
 * of currencies, updateYahooPrices splits the work into chunks. For each chunk, createUrl builds
 * one quotes CSV query, makeRequest fetches the body as text, and parsePrices matches response
 * lines to the chunk's currencies by index. Bitcoin and blue dollar prices are handed to other
 * service classes. The static makeRequest is also shared by those services and by getLocationCode.
 * Network failures are logged and reported as false or null, never thrown.
 */
package com.lansatia.travelcurrencyconverter.service;

import android.content.Context;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.service.bitcoin.BlockChainService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class PricesService {

    /**
     * Used by the static request code, which cannot reach an instance.
     */
    private static final String TAG = PricesService.class.getName();

    private static final String LOG_TAG = "PricesService";

    /**
     * Caps how many currencies, and so how many symbols, go into one request URL.
     */
    private final static int CHUNK_SIZE = 180;
    private static final String LOCATION_URL = "http://dns.co.in/geolocation/ip-to-country.php";

    /**
     * Requests rates in chunks of CHUNK_SIZE. For 400 currencies that is [0,180), [180,360) and
     * [360,400). Every chunk is requested even after one fails. The result is true only if all
     * succeed, and an empty vector gives true.
     */
    public boolean updateYahooPrices(Vector<Currency> currencies) {
        long s = System.currentTimeMillis();
        Vector<Boolean> results = new Vector<>();
        for (int i = 0; i < currencies.size(); ) {
            int start = i;
            i += CHUNK_SIZE;
            // The end index is clamped to the vector size, so only the last chunk can be shorter
            // than CHUNK_SIZE. Results are stored in chunk order.
            results.add(updatePrices(currencies, start, i > currencies.size() ? currencies.size() : i));
        }
        Log.i(LOG_TAG, "Request & Parse Total time: " + (System.currentTimeMillis() - s));
        for (int i = 0; i < results.size(); i++)
            if (!results.get(i)) return false;
        return true;
    }

    /**
     * Uses a fresh BlockChainService on each call and returns its success flag.
     */
    public boolean updateBTCPrice(Currency currency) {
        BlockChainService blockChainPriceService = new BlockChainService();
        return blockChainPriceService.updateBTCPrice(currency);
    }

    /**
     * Passes the context and the whole vector to DollarBlueService and returns its result
     * unchanged.
     */
    public boolean updateBlueDollarPrice(Context context, Vector<Currency> currencies) {
        DollarBlueService dollarBluePriceService = new DollarBlueService();
        return dollarBluePriceService.updateDollarBluePrice(context, currencies);
    }

    /**
     * The body is one line, which readStream ends with a newline: the code comes back without it.
     */
    public static String getLocationCode() {
        // A failed request returns null, which is passed straight through.
        String code = makeRequest(LOCATION_URL);
        return code != null ? code.trim() : null;
    }

    /**
     * True only when a body arrives and its line count equals end - start. Unparseable lines
     * inside a matching body still count as success.
     */
    private boolean updatePrices(Vector<Currency> currencies, int start, int end) {
        String url = createUrl(currencies, start, end);
        // The response holds this chunk's lines only, so it is matched against the chunk.
        boolean result = parsePrices(makeRequest(url), new Vector<>(currencies.subList(start, end))) != null;
        // Prices are already in the caller's Currency objects, because the copied vector holds the
        // same references.
        Log.i(LOG_TAG, "UpdatePrices result: " + result + " url: " + url);
        return result;
    }

    /**
     * Each symbol pairs USD with the code. For codes EUR and GBP the query is
     * s=USDEUR=X,USDGBP=X&f=l1&e=.csv.
     */
    private String createUrl(Vector<Currency> currencies, int start, int end) {
        StringBuffer url = new StringBuffer();
        url.append("http://download.finance.yahoo.com/d/quotes.csv?s=");
        String log = "";
        for (int i = start; i < end; i++) {
            Currency currency = currencies.get(i);
            url.append("USD").append(currency.code).append("=X,");
            log += currencies.get(i).code + ", ";
        }
        Log.i(LOG_TAG, "Yahoo: " + log);
        // Drop the trailing comma before adding the query format
        return url.substring(0, url.length() - 1) + "&f=l1&e=.csv";
    }

    public static String makeRequest(String url) {
        return makeRequest(url, null);
    }

    /**
     * With a non-null factory the URL must open an HTTPS connection. Otherwise the cast throws
     * ClassCastException, which the IOException handler does not catch.
     */
    public static String makeRequest(String url, SSLSocketFactory sslSocketFactory) {
        String result = null;
        URL mURL = null;
        HttpURLConnection urlConnection = null;
        try {
            mURL = new URL(ServerUrl.of(url));
            if (sslSocketFactory == null) {
                urlConnection = (HttpURLConnection) mURL.openConnection();
            } else {
                urlConnection = (HttpsURLConnection) mURL.openConnection();
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
            }
            // getInputStream throws IOException for HTTP error statuses, so those also end with a
            // null result.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            result = readStream(in);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        } finally {
            // Runs on both success and failure, so a connection opened before an error is still
            // released.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return result;
    }

    private static String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Every line, the last one included, gets a newline, so a non-empty body always ends
            // with one.
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    private Vector<Currency> parsePrices(String csv, Vector<Currency> currencies) {
        Vector<Currency> result = null;
        if (csv != null) {
            // split drops trailing empty strings, so "1.2\n3.4\n" gives two lines, not three. An
            // empty body gives one empty line, which then fails to parse.
            String lines[] = csv.split("\n");
            // On a count mismatch no price is touched and null is returned.
            if (lines.length == currencies.size()) {
                int i;
                for (i = 0; i < currencies.size(); i++) {
                    try {
                        float val = Float.valueOf(lines[i]);
                        // Zero or negative values keep the previous price, while unparseable text
                        // sets it to 0.
                        if (val > 0)
                            currencies.get(i).lastPrice = val;
                    } catch (NumberFormatException e) {
                        Log.e(LOG_TAG, "parsePrices NumberFormatException -> " + currencies.get(i));
                        currencies.get(i).lastPrice = 0;
                    }
                }
                result = currencies;
            }
        }
        return result;
    }

}
