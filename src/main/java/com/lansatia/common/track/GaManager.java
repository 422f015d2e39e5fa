/*
 * Sends analytics both to a Google Analytics tracker and to Firebase Analytics. The constructor
 * fetches the Firebase instance, then builds the tracker from ga_trackingId, enables
 * advertising-id collection and sends three device-info events. The four-argument trackEvent and
 * trackScreen report to both services. Exceptions, timings and the activity-stop reset touch only
 * the GA tracker. All sending relies on tracker having been set in startTracker.
 */
package com.lansatia.common.track;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.lansatia.common.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class GaManager {

    private static final String TAG = GaManager.class.getCanonicalName();
    private Tracker tracker;
    /**
     * Holds only the APP_TRACKER entry, put in startTracker.
     */
    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    public GaManager(Context context) {
        mFirebaseAnalytics =   FirebaseAnalytics.getInstance(context);
        startTracker(context);
    }

    private void startTracker(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_trackingId));
        tracker.enableAdvertisingIdCollection(true);
        mTrackers.put(TrackerName.APP_TRACKER, tracker);
        // These use the three-argument overload, so device details go only to GA. The second
        // argument becomes the label and the device value the action.
        trackEvent("Information", "version", Build.VERSION.RELEASE);
        trackEvent("Information", "model", Build.MODEL);
        trackEvent("Information", "device", Build.DEVICE);
    }

    /**
     * The parameter order is category, label, action. Example: ("Information", "model",
     * Build.MODEL) sends label "model" with the model string as action.
     */
    private void   trackEvent(String category, String label, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * event names only the Firebase event; the GA hit has no event-name field.
     */
    public void   trackEvent(String event,  String category, String label, String action) {
        trackEvent(category, label, action);
        trackFireBaseEvent(event, category, label, action);

    }

    public void trackScreen(String viewName) {
        Log.d(TAG, "track screen name: " + viewName);
        // The screen name stays on the tracker for later hits until trackActivityStop clears it.
        tracker.setScreenName(viewName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", viewName);
        mFirebaseAnalytics.logEvent("track_screen",bundle);
    }

    public void trackActivityStart(Activity activity) {
        trackScreen(activity.getClass().getSimpleName());
    }

    public void trackActivityStop() {
        // Only clears the screen name; no hit is sent.
        tracker.setScreenName(null);
    }

    public void trackException(Context context, Exception exception) {
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                        new StandardExceptionParser(context, null) // Context and optional collection of package names
                                // to be used in reporting the exception.
                                // The name of the thread on which the exception occurred.
                                .getDescription(Thread.currentThread().getName(), exception))
                .setFatal(false)
                .build());
    }


    /**
     * GA timing values are in milliseconds; the label is always null here.
     */
    public void trackTime(String category, long time, String variableName) {
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setValue(time)
                .setVariable(variableName)
                .setLabel(null)
                .build());
    }

    public Tracker getTracker() {
        return tracker;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * The three strings go into a Bundle under keys category, label and action, logged under the
     * given event name.
     */
    public void trackFireBaseEvent(String event,  String category, String label, String action) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("label", label);
        params.putString("action", action);
        mFirebaseAnalytics.logEvent(event, params);
    }

}
