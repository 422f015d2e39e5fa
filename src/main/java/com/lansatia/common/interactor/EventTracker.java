/*
 * Contract for sending analytics: custom events, screens, activity start and stop, non-fatal
 * exceptions and timings.
 */
package com.lansatia.common.interactor;

import android.app.Activity;
import android.content.Context;

public interface EventTracker {

    void trackEvent(String eventName, String category, String label, String action);

    void trackScreen(String screenName);

    void trackActivityStart(Activity activity);

    void trackActivityStop();

    void trackException(Context context, Exception exception);

    void trackTime(String category, long intervalInMillis, String timingName);
}
