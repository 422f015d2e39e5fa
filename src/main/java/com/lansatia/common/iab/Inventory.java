package com.lansatia.common.iab;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the store sells and the ones the user owns, by SKU.
 */
public class Inventory {

    final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
