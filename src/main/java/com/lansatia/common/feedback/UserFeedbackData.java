package com.lansatia.common.feedback;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * Holds a bitmap of the whole window taken when this object is created. When the view is null, the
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
        }
    }

    private Bitmap getScreenShot()
    {
        return this.currentView.getDrawingCache();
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
