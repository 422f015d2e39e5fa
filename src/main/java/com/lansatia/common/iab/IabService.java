package com.lansatia.common.iab;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lansatia.common.R;
import com.lansatia.common.interactor.EventTracker;
import com.lansatia.common.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class IabService implements IIabService {
    // Debug tag, for logging
    private static final String TAG = IabService.class.getCanonicalName();

    // (arbitrary) request code for the purchase flow
    public static final int RC_REQUEST = 10001;

    // The helper object
    private IabHelper mHelper;

    // Shared Preferences
    private static final String IAB_PREFERENCE = "iab_preference";
    private SharedPreferences mSharePreferences;
    private static final String IAB_PREMIUM = "iab_premium";
    private static final String IAB_PREMIUM_SINCE = "iab_premium_since";

    private Context mContext;

    private boolean mIsInitialized = false;
    private boolean mIsSetupSucced = false;
    private Inventory mInventory;

    private EventTracker mEventTracker;

    /**
     * IabService class
     * @param context
     * @param eventTracker to tracker analytics
     */
    public IabService(Application context, EventTracker eventTracker) {
        Log.d(TAG, "Creating IAB helper.");
        mContext = context;
        mEventTracker = eventTracker;
        mSharePreferences = mContext.getSharedPreferences(IAB_PREFERENCE,
                Context.MODE_PRIVATE);

        // Initial mHelper; the public key is stored in two shifted halves
        mHelper = new IabHelper(mContext, CommonUtil.decrementEachChar(mContext.getString(R.string.key1))
                + CommonUtil.incrementEachChar(mContext.getString(R.string.key2)));

        mHelper.enableDebugLogging(true);

        // start setup. This is asynchronous and the specified listener will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(mSetupFinishListener);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            mInventory = inventory;
            mIsInitialized = true;

            // Have we been disposed of in the meantime? If so, quit
            if (mHelper == null) return;

            // Is it a failure?
            if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ERROR) {
                Log.d(TAG, "BILLING_RESPONSE_RESULT_ERROR");
                return;
            }

            boolean isPremium = false;
            if (result.isSuccess()) {
                Log.d(TAG, "Query inventory was successful.");

                // does the user have the premium upgrade?
                Purchase PremiumPurchase = inventory.getPurchase(SKU_PREMIUM);
                isPremium = (PremiumPurchase != null && verifyDeveloperPayload(PremiumPurchase));
                Log.d(TAG, "User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM"));
            }

            // Update isPremium to share preference
            mSharePreferences.edit().putBoolean(IAB_PREMIUM, isPremium).commit();

            // post event to update UI
            EventBus.getDefault().post(new IabPremium(isPremium));
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            mEventTracker.trackEvent("iab_service", "iab", null, "iab_finished");

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (!result.isFailure() && verifyDeveloperPayload(purchase)) {
                Log.d(TAG, "Purchase successful.");

                if (purchase.getSku().equals(SKU_PREMIUM)) {
                    // bought the premium upgrade!
                    Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                    mSharePreferences.edit().putBoolean(IAB_PREMIUM, true).commit();

                    // Add event tracking
                    mEventTracker.trackEvent("iab_service", "iab", null, "iab_purchased");
                }
            }

            EventBus.getDefault().post(new IabPremium(isPremium(), result.getMessage()));
        }
    };

    // Listener that's called when we finish setting up.
    private IabHelper.OnIabSetupFinishedListener mSetupFinishListener
            = new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
            Log.d(TAG, "Setup finished.");

            mIsSetupSucced = result.isSuccess();
            if (!mIsSetupSucced) {
                // Oh noes, there was a problem.
                mIsInitialized = true;
                EventBus.getDefault().post(new IabPremium(false));
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            Log.d(TAG, "Setup successful. Querying inventory.");
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Verifies the developer payload of a purchase. The payload is read but
     * not checked, so every purchase is accepted.
     *
     * @param p purchase in question
     * @return always true
     */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    public boolean isPremium() {
        boolean isPremium = mSharePreferences.getBoolean(IAB_PREMIUM, false);
        if (isPremium) {
            if (mSharePreferences.getLong(IAB_PREMIUM_SINCE, 0) <= 0) {
                mSharePreferences.edit()
                        .putLong(IAB_PREMIUM_SINCE, System.currentTimeMillis())
                        .apply();
            }
        }

        return isPremium;
    }

    public long getPremiumSince() {
        return mSharePreferences.getLong(IAB_PREMIUM_SINCE, 0);
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public void buyPremium(Activity act) {
        if (mIsSetupSucced) {
            mHelper.flagEndAsync();
            mHelper.launchPurchaseFlow(act, SKU_PREMIUM, RC_REQUEST,
                    mPurchaseFinishedListener, "");

            mEventTracker.trackEvent("iab_service", "iab", null, "iab_start");
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        return mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public static final String[] getKeys(String keyFromXML) {
        int splitIndex = keyFromXML.length() / 2;

        String key1 = CommonUtil.incrementEachChar(keyFromXML.substring(0, splitIndex));
        String key2 = CommonUtil.decrementEachChar(keyFromXML.substring(splitIndex));

        return new String[] {key1, key2};
    }

    @Override
    public String getPremiumPrice() {
        String price = null;
        if (mInventory != null) {
            SkuDetails details = mInventory.getSkuDetails(SKU_PREMIUM);
            if (details != null) {
                price = details.getPrice();
            }
        }

        return price;
    }

    @Override
    public boolean isSetupSucced() {
        return mIsSetupSucced;
    }

    public class IabPremium {
        public boolean isPremium;
        public String errorMessage;

        public IabPremium(boolean isPremium) {
            this.isPremium = isPremium;
        }

        public IabPremium(boolean isPremium, String errorMsg) {
            this.isPremium = isPremium;
            this.errorMessage = errorMsg;
        }
    }
}
