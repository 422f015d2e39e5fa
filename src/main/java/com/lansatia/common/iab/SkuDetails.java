/*
 * Parses one item-details JSON string into its product ID and price text. Malformed JSON throws
 * from the constructor, and missing keys read as empty strings.
 */
package com.lansatia.common.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item the store sells, read from the store's JSON.
 */
public class SkuDetails {

    private final String mSku;
    private final String mPrice;

    public SkuDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        mSku = object.optString("productId");
        mPrice = object.optString("price");
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
