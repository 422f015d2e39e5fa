/*
 * Sends analytics to two backends: Google Analytics through one Tracker made from the
 * ga_trackingId string resource, and Firebase Analytics. Construction creates both and at once
 * records three Information events carrying the OS release, model and device. Public custom events
 * go to both backends. A screen is sent as a screen view hit and as a track_screen Firebase event.
 * Exceptions and timings go only to Google Analytics, and every call relies on the tracker made in
 * the constructor.
 */
package com.lansatia.common.interactor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.lansatia.common.R;
import com.lansatia.common.track.GaManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class EventTrackerImpl implements EventTracker {
    private static final String TAG = GaManager.class.getCanonicalName();

    private Tracker tracker;

    /**
     * The Firebase instance is assigned before startTracker runs, and mTrackers already exists
     * here because field initializers run before the constructor body.
     */
    @SuppressLint("MissingPermission")
    public EventTrackerImpl(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        startTracker(context);
    }

    private HashMap<GaManager.TrackerName, Tracker> mTrackers = new HashMap<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    @SuppressLint("MissingPermission")
    private void startTracker(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(context.getString(R.string.ga_trackingId));
        tracker.enableAdvertisingIdCollection(true);
        mTrackers.put(GaManager.TrackerName.APP_TRACKER, tracker);

        trackEvent("Information", "version", Build.VERSION.RELEASE);
        trackEvent("Information", "model", Build.MODEL);
        trackEvent("Information", "device", Build.DEVICE);
    }

    /**
     * Google Analytics only. The parameters run category, label, action, so the startup events
     * carry the property name as label and the Build value as action.
     */
    private void trackEvent(String category, String label, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * One hit goes to Google Analytics, and one Firebase event named eventName carries the same
     * three values.
     */
    @Override
    public void trackEvent(String eventName, String category, String label, String action) {
        trackEvent(category, label, action);
        trackFireBaseEvent(eventName, category, label, action);
    }

    @Override
    public void trackScreen(String screenName) {
        Log.d(TAG, "track screen name: " + screenName);
        // The name stays set on the tracker, so this screen view and every later hit carry it
        // until trackActivityStop clears it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        mFirebaseAnalytics.logEvent("track_screen", bundle);
    }

    /**
     * The activity's simple class name, such as MainActivity, becomes the screen name.
     */
    @Override
    public void trackActivityStart(Activity activity) {
        trackScreen(activity.getClass().getSimpleName());
    }

    @Override
    public void trackActivityStop() {
        // Clears the persistent screen name so hits sent after the activity stops are not tagged
        // with it; nothing goes to Firebase.
        tracker.setScreenName(null);
    }

    /**
     * Reported as non-fatal, with a description built from the current thread's name and the
     * exception.
     */
    @Override
    public void trackException(Context context, Exception exception) {
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                        new StandardExceptionParser(context, null)
                                .getDescription(Thread.currentThread().getName(), exception))
                .setFatal(false)
                .build()
        );
    }

    /**
     * The interval is the timing value and timingName its variable; no label is attached.
     */
    @Override
    public void trackTime(String category, long intervalInMillis, String timingName) {
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setValue(intervalInMillis)
                .setVariable(timingName)
                .setLabel(null)
                .build());
    }


    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }


    public Tracker getTracker() {
        return tracker;
    }

    /**
     * Firebase only; the three values are stored under the keys category, label and action.
     */
    public void trackFireBaseEvent(String eventName, String category, String label, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        bundle.putString("action", action);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
