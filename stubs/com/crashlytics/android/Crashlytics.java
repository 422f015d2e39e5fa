// Stand-in for Crashlytics, which is not served here: each log line and exception is logged and
// kept in LOGS.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {

    public static final List<String> LOGS = Collections.synchronizedList(new ArrayList<String>());

    private static final Crashlytics instance = new Crashlytics();

    public static Crashlytics getInstance() {
        return instance;
    }

    public static void log(String message) {
        LOGS.add(message);
        Log.i("Crashlytics", message);
    }

    public static void logException(Throwable throwable) {
        LOGS.add(String.valueOf(throwable));
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
