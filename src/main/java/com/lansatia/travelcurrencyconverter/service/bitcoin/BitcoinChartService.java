/*
 * Gets a BTC price from a JSON array of markets and stores its reciprocal in the given Currency.
 * makeRequest fetches the text. parseBtcPrice looks for the first entry whose symbol equals
 * DEFAULT_SYMBOL and reads its average. A failed request, no matching entry, or malformed JSON all
 * give false.
 */
package com.lansatia.travelcurrencyconverter.service.bitcoin;

import android.util.Log;

import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.service.PricesService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BitcoinChartService implements BitcoinService {

    private static final String TAG = BitcoinChartService.class.getName();

    private static final String BITCOIN_CHART_URL = "http://bitcoincharts.com/t/markets.json";
    /**
     * Only the market entry with exactly this symbol is read.
     */
    private static final String DEFAULT_SYMBOL = "mtgoxUSD";
    private static final String SYMBOL_FIELD = "symbol";
    private static final String AVG_FIELD = "avg";

    @Override
    public boolean updateBTCPrice(Currency currency) {
        String jsonString = PricesService.makeRequest(BITCOIN_CHART_URL);
        return parseBtcPrice(jsonString, currency);
    }

    /**
     * Returns true only if an entry with the DEFAULT_SYMBOL symbol and an average is found. Only
     * the first match is used.
     */
    private boolean parseBtcPrice(String jsonString, Currency currency) {
        boolean success = false;
        // Stays 0 when nothing matches, so the log then shows 0.
        double lastPrice = 0;
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // optString returns an empty string for a missing symbol, so such entries are
                    // skipped instead of throwing.
                    String symbol = jsonObject.optString(SYMBOL_FIELD);
                    if (DEFAULT_SYMBOL.equals(symbol)) {
                        // A missing or null average throws here, and the update fails.
                        lastPrice = jsonObject.getDouble(AVG_FIELD);
                        // The stored value is BTC per unit of the average's currency. An average
                        // of 20000 gives 0.00005, and an average of 0 gives Infinity.
                        currency.lastPrice = 1.0F / (float) lastPrice;
                        success = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                // Also reached when the text is not a JSON array or an element is not an object.
                // success stays false.
                Log.e(TAG, "parseBtcPrice", e);
            }
        }
        Log.i(TAG, "Last BTC price: " + lastPrice);
        return success;
    }
}
