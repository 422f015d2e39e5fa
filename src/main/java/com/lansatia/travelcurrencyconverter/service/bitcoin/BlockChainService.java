/*
 * Gets a BTC price from a JSON ticker object and stores its reciprocal in the given Currency. It
 * fetches through PricesService.makeRequest with the default socket factory, reads the "last"
 * field of the USD object, and returns true once that value is stored.
 */
package com.lansatia.travelcurrencyconverter.service.bitcoin;

import android.util.Log;

import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.service.PricesService;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockChainService implements BitcoinService {

    private static final String TAG = BlockChainService.class.getName();

    private static final String BLOCK_CHAIN_URL = "https://blockchain.info/es/ticker";
    private static final String USD_FIELD = "USD";
    private static final String LAST_FIELD = "last";

    @Override
    public boolean updateBTCPrice(Currency currency) {
        String jsonString = PricesService.makeRequest(BLOCK_CHAIN_URL);
        return parseBtcPrice(jsonString, currency);
    }

    private boolean parseBtcPrice(String jsonString, Currency currency) {
        boolean success = false;
        double lastPrice = 0;
        try {
            // A failed fetch or a null currency only logs a warning and returns false.
            if (jsonString != null && currency != null) {
                // Throws JSONException, and so returns false, when the body is not an object or
                // has no USD object.
                JSONObject jsonData = new JSONObject(jsonString).getJSONObject(USD_FIELD);
                // A missing or non-numeric field gives NaN, so lastPrice becomes NaN while success
                // is still true.
                lastPrice = jsonData.optDouble(LAST_FIELD);
                // A last price of 40000 stores 0.000025.
                currency.lastPrice = 1.0F / (float) lastPrice;
                success = true;
            } else {
                Log.w(TAG, "requestData: " + jsonString + " Currency: " + currency);
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseBtcPrice", e);
        }
        Log.i(TAG, "Last BTC price: " + lastPrice);
        return success;
    }
}
