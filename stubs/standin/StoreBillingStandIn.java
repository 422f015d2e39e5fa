// Stand-in for the store's in-app billing service (version 3), which can't be had here: the binder
// an app gets when it binds com.android.vending.billing.InAppBillingService.BIND. It sells one item,
// remove_ads, at a fixed price; nothing is owned; and its buy screen ends every purchase cancelled,
// since nothing here can take a payment. Whoever hosts the app registers it where the store would
// be (the tests and the start command do).
package standin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StoreBillingStandIn extends IInAppBillingService.Stub {

    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";
    static final String BUY_ACTION = "com.android.vending.billing.PURCHASE";
    static final String SKU = "remove_ads";
    static final String PRICE = "US$1.99";
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_UNAVAILABLE = 4;
    static final int ITEM_ALREADY_OWNED = 7;

    private final Context mContext;
    private final ArrayList<String> mOwned = new ArrayList<>();
    private String mPendingSku;
    private String mPendingPayload;

    public StoreBillingStandIn(Context context) {
        mContext = context;
    }

    /** Whether the buy screen takes the payment: never here. */
    protected boolean paid() {
        return false;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (SKU.equals(sku)) {
                details.add(json("productId", SKU, "type", type, "price", PRICE, "title", "Remove ads"));
            }
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", OK);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String sku : mOwned) {
            data.add(json("productId", sku, "packageName", packageName, "purchaseState", "0"));
            signatures.add("");
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", OK);
        response.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(mOwned));
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle response = new Bundle();
        if (!SKU.equals(sku)) {
            response.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
        } else if (mOwned.contains(sku)) {
            response.putInt("RESPONSE_CODE", ITEM_ALREADY_OWNED);
        } else {
            mPendingSku = sku;
            mPendingPayload = developerPayload;
            Intent buyScreen = new Intent(BUY_ACTION).setPackage(STORE_PACKAGE).putExtra("sku", sku);
            response.putInt("RESPONSE_CODE", OK);
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, buyScreen, PendingIntent.FLAG_IMMUTABLE));
        }
        return response;
    }

    /**
     * What the buy screen hands back to the app for the pending purchase: its result code is
     * data's RESPONSE_CODE turned into Activity.RESULT_OK (0) or RESULT_CANCELED.
     */
    public Intent finishPurchase() {
        Intent data = new Intent();
        if (mPendingSku != null && paid()) {
            mOwned.add(mPendingSku);
            data.putExtra("RESPONSE_CODE", OK);
            data.putExtra("INAPP_PURCHASE_DATA", json("productId", mPendingSku, "developerPayload", mPendingPayload, "purchaseState", "0"));
            data.putExtra("INAPP_DATA_SIGNATURE", "");
        } else {
            data.putExtra("RESPONSE_CODE", USER_CANCELED);
        }
        mPendingSku = null;
        return data;
    }

    public static int resultCode(Intent data) {
        return data.getIntExtra("RESPONSE_CODE", USER_CANCELED) == OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    private static String json(String... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }
}
