package com.lansatia.common.feedback;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * Holds a copy of the whole window's bitmap taken when this object is created, so a later redraw or
 * the window's end doesn't change it. When the view is null, or has no drawing cache, the
 * screenshot stays null.
 */
public class UserFeedbackData
{
    private Bitmap screenshot;
    private View currentView;

    public UserFeedbackData(View currentView)
    {
        if (currentView != null)
        {
            // The root view is used so the capture covers the full window, not just the given
            // view.
            this.currentView = currentView.getRootView();
            this.currentView.setDrawingCacheEnabled(true);
            screenshot = getScreenShot();
            // The view is not kept, so the UserFeedback singleton holding this object doesn't keep
            // the captured screen's activity alive.
            this.currentView = null;
        }
    }

    private Bitmap getScreenShot()
    {
        // The drawing cache is the view's live bitmap, reused on redraw and recycled when the view
        // leaves its window, so a copy is kept.
        Bitmap cache = this.currentView.getDrawingCache();
        return cache != null ? cache.copy(cache.getConfig(), false) : null;
    }

    public Bitmap getScreenshot()
    {
        return this.screenshot;
    }

    public File getLogFile()
    {
        return null;
    }

    public File getScreenShotFile()
    {
        return null;
    }
}
