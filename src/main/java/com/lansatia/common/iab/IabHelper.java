/*
 * Binds the store's billing service and then serves three requests. Setup checks that in-app
 * billing is supported. An inventory read fetches the owned purchases plus the details of
 * IIabService.SKU_PREMIUM. A purchase runs through the buy screen. The mAsyncInProgress flag lets
 * one inventory read or purchase run at a time: flagStartAsync sets it, or throws when it is
 * already set, and it is cleared when the result is delivered. startSetup must have connected
 * mService before queryInventoryAsync or launchPurchaseFlow run, since both use it directly. A
 * purchase result arrives only when the activity passes its onActivityResult data to
 * handleActivityResult.
 */
package com.lansatia.common.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Talks to the store's billing service (version 3): binds it, asks what is sold and owned, and
 * runs a purchase through the store's buy screen. One asynchronous call at a time.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    /**
     * Store response codes here are zero or positive; the negative IABHELPER codes below are set
     * by this class itself when a call fails on the app side.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    static final String ITEM_TYPE_INAPP = "inapp";
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String STORE_PACKAGE = "com.android.vending";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Context mContext;
    /**
     * Tied to the main looper, so the inventory result built on a worker thread reaches its
     * listener on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Off by default; only logDebug reads it.
     */
    private boolean mDebugLog;
    private boolean mAsyncInProgress;
    private IInAppBillingService mService;
    /**
     * Request code of the purchase in flight; handleActivityResult ignores results carrying any
     * other code. It stays zero until a purchase starts.
     */
    private int mRequestCode;
    /**
     * Non-null only while a buy screen is open; handleActivityResult clears it, so each result is
     * delivered once.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * The key would verify the store's signatures; purchases are taken as the store answers them.
     */
    public IabHelper(Context context, String base64PublicKey) {
        // Only the application context is kept; the key argument is not stored.
        mContext = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    private void logDebug(String message) {
        if (mDebugLog) {
            Log.d(TAG, message);
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                logDebug("Billing service connected.");
                // A null from asInterface is reported below as billing unavailable, and the
                // support check is skipped.
                mService = IInAppBillingService.Stub.asInterface(binder);
                int response;
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                try {
                    // Checks version 3 in-app support. A RemoteException turns into
                    // IABHELPER_REMOTE_EXCEPTION, so the listener is called on every path.
                    response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                listener.onIabSetupFinished(new IabResult(response,
                        response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared when the connection is lost; onServiceConnected sets it again, and calls
                // the listener again, if the system reconnects.
                mService = null;
            }
        };
        // setPackage limits the bind to the store app, so only its service can answer this action.
        Intent intent = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        // bindService returns false when nothing could be bound; no connection callback follows
        // then, so the failure is reported here.
        if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Public: clears the single-operation lock without delivering any result; the result and
     * failure paths below also call it.
     */
    public void flagEndAsync() {
        mAsyncInProgress = false;
    }

    private void flagStartAsync(String operation) {
        // Example: a second queryInventoryAsync before the first one's result is posted throws,
        // naming "refresh inventory".
        if (mAsyncInProgress) {
            throw new IllegalStateException("Can't start " + operation + " while another async operation is in progress.");
        }
        mAsyncInProgress = true;
    }

    /**
     * Reads on a worker thread what the store sells and what the user owns, and answers on the
     * main thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    // The blocking service calls run here on the worker thread; the two checked
                    // exceptions become local failure codes.
                    result = queryInventory(inventory);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // Copied into a final local so the posted Runnable can capture it.
                final IabResult finalResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The lock is released on the main thread just before the listener runs,
                        // so the listener may start the next operation.
                        flagEndAsync();
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    private IabResult queryInventory(Inventory inventory) throws RemoteException, JSONException {
        String packageName = mContext.getPackageName();
        // A null continuation token asks for the list from its start; any token the store returns
        // is not read.
        Bundle owned = mService.getPurchases(3, packageName, ITEM_TYPE_INAPP, null);
        // A missing RESPONSE_CODE reads as 0, the same as BILLING_RESPONSE_RESULT_OK.
        int response = owned.getInt("RESPONSE_CODE");
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying owned items).");
        }
        // Purchases are keyed by SKU, so a repeated SKU keeps the last entry.
        for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
            Purchase purchase = new Purchase(data);
            inventory.mPurchaseMap.put(purchase.getSku(), purchase);
        }
        Bundle query = new Bundle();
        // Only the premium SKU's details are requested; the list is wrapped in an ArrayList
        // because putStringArrayList takes that type.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList(IIabService.SKU_PREMIUM)));
        Bundle details = mService.getSkuDetails(3, packageName, ITEM_TYPE_INAPP, query);
        response = details.getInt("RESPONSE_CODE");
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying prices of items).");
        }
        for (String json : details.getStringArrayList("DETAILS_LIST")) {
            SkuDetails sku = new SkuDetails(json);
            inventory.mSkuMap.put(sku.getSku(), sku);
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Opens the store's buy screen; its answer comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // Set before the service call. Every failure path below clears it again, while success
        // leaves it set until handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        IabResult failure;
        try {
            // extraData is sent as the developer payload, the field Purchase reads back from
            // purchase JSON.
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Stored before the screen opens so handleActivityResult can match the returned
                // result to this purchase.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                // The screen's answer goes to the activity's onActivityResult under requestCode,
                // not to this class.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            failure = new IabResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            failure = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Reached only on failure; a null listener means the failure is not reported.
        flagEndAsync();
        if (listener != null) {
            listener.onIabPurchaseFinished(failure, null);
        }
    }

    /**
     * Takes the buy screen's answer. False when the request code is not the purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is taken only when its code matches and a purchase is pending; before any
        // purchase, every code returns false.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        flagEndAsync();
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // Null data is reported as a bad response even when resultCode is OK.
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE extra reads as OK, so the outcome then rests on resultCode and
        // the purchase data.
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        // Example: RESULT_CANCELED reports IABHELPER_USER_CANCELLED whatever the code; RESULT_OK
        // with code 7 falls through and reports 7.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK && purchaseData != null) {
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
        }
        return true;
    }
}
