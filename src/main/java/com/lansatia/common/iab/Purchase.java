/*
 * Parses one purchase JSON string, keeping only the product ID and developer payload. Malformed
 * JSON throws JSONException from the constructor.
 */
package com.lansatia.common.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item, read from the store's purchase JSON.
 */
public class Purchase {

    private final String mSku;
    private final String mDeveloperPayload;

    public Purchase(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // optString yields an empty string, not null, when a key is missing.
        mSku = object.optString("productId");
        mDeveloperPayload = object.optString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "Purchase " + mSku;
    }
}
