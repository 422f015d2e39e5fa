// Stand-in for Google Analytics' campaign receiver: logs and keeps the referrer of each install
// intent handed to it.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    public static final List<String> REFERRERS = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        REFERRERS.add(referrer);
        Log.i("CampaignTracking", "campaign referrer " + referrer);
    }
}
