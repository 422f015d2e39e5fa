// Stand-in for Firebase Analytics, which is not served here: each event is logged and kept in
// EVENTS with its name and parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {

    public static final List<Bundle> EVENTS = Collections.synchronizedList(new ArrayList<Bundle>());

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("event", name);
        EVENTS.add(event);
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
