/*
 * Contract for the in-app billing service that tracks and sells the single premium SKU; IabService
 * implements it and CommonModule supplies it as one shared instance.
 */
package com.lansatia.common.iab;

import android.app.Activity;
import android.content.Intent;

public interface IIabService {
    // SKU for our product
    String SKU_PREMIUM = "remove_ads";

    boolean isPremium();

    boolean isSetupSucced();

    long getPremiumSince();

    boolean isInitialized();

    void buyPremium(Activity act);

    /**
     * Returns true only when the billing helper consumed the activity result; IabService returns
     * false while its helper is null.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    String getPremiumPrice();
}
