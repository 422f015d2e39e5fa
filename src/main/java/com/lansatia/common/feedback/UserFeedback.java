/*
 * Process-wide holder for the latest UserFeedbackData, created lazily on the first
 * userFeedbackData call. SendUserFeedbackTask later reads its screenshot.
 */
package com.lansatia.common.feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class UserFeedback
{
    private static UserFeedback mUserFeedback;

    private UserFeedback()
    {
        mUserFeedback = this;
    }

    public static UserFeedback userFeedbackData()
    {
        if (mUserFeedback == null)
        {
            mUserFeedback = new UserFeedback();
        }

        return mUserFeedback;
    }

    private UserFeedbackData userFeedbackData;

    /**
     * Captures the screen from view before launching the feedback screen, so the screenshot shows
     * the caller's screen rather than the form.
     */
    public void startFeedbackActivity(Activity activity, View view)
    {
        userFeedbackData = new UserFeedbackData(view);

        activity.startActivity(new Intent(activity, UserFeedbackActivity.class));
    }

    public void setView(View view)
    {
        userFeedbackData = new UserFeedbackData(view);
    }

    public UserFeedbackData getFeedbackData()
    {
        return userFeedbackData;
    }
}
