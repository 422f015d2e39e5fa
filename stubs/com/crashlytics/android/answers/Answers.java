// Stand-in for Crashlytics Answers, which is not served here: each purchase is logged and kept in
// PURCHASES.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {

    public static final List<PurchaseEvent> PURCHASES = Collections.synchronizedList(new ArrayList<PurchaseEvent>());

    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logPurchase(PurchaseEvent event) {
        PURCHASES.add(event);
        Log.i("Answers", "purchase " + event);
    }
}
