/*
 * Shows the rate prompt as an AlertDialog built from layout dialog_rate, with three buttons that
 * write AppRateImpl.APP_RATE_SHOW into the default shared preferences. Each path also reports
 * through the injected EventTracker. The constructor must finish injection before showRateDialog
 * runs, because every tracking call uses mAnalytics. Showing the dialog stores
 * APP_RATE_LASTTIME_SHOW, which AppRateImpl's two-day repeat gate measures from.
 */
package com.lansatia.common.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import com.lansatia.common.R;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.feedback.UserFeedbackActivity;
import com.lansatia.common.interactor.EventTracker;

import javax.inject.Inject;

/**
 * Builds the rate prompt. Rating and declining clear AppRateImpl.APP_RATE_SHOW, which stops
 * AppRateImpl from posting further prompts; "later" keeps it set.
 */
public class RateDialog {

    /**
     * Category, action and label strings for EventTracker.trackEvent; every call uses the event
     * name "rate_dialog".
     */
    private static final String CATEGORY_RATE = "category_rate";
    private static final String ACTION_SHOW = "action_show";
    private static final String ACTION_CLIC = "action_clic";
    private static final String LABEL_DIALOG = "label_dialog";
    private static final String LABEL_MARKET_RATING = "label_market_rating";
    private static final String LABEL_MARKET_DECLINE = "label_market_decline";
    private static final String LABEL_REMIND_LATER = "label_remind_later";
    /**
     * Package-private so the members injector can assign it; it stays null until injectRateDialog
     * runs in the constructor.
     */
    @Inject
    EventTracker mAnalytics;
    private Context mContext;

    public RateDialog(Context context) {
        mContext = context;
        LansatiaApplication.getInstance().getComponent().injectRateDialog(this);
    }

    public void showRateDialog() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Kept final so the anonymous click listeners can dismiss the same dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With a null parent, the root view's layout_ attributes from dialog_rate are not applied.
        View view = inflater.inflate(R.layout.dialog_rate, null);
        dialog.setView(view);

        View rateYes = view.findViewById(R.id.rate_yes);
        rateYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the store app for this app's own package id.
                Uri market = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, market);
                try {
                    mContext.startActivity(marketIntent);
                    trackRateAttemptedRating();
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext
                            .getPackageName())));
                }

                // Written after either branch, so the prompt is switched off whether the store app
                // or the web page opened.
                prefs.edit().putBoolean(AppRateImpl.APP_RATE_SHOW, false).commit();
                dialog.dismiss();
            }
        });

        View rateNo = view.findViewById(R.id.rate_no);
        rateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining switches the prompt off as well, then sends the user to
                // UserFeedbackActivity.
                prefs.edit().putBoolean(AppRateImpl.APP_RATE_SHOW, false).commit();
                trackRateDecline();
                mContext.startActivity(new Intent(mContext, UserFeedbackActivity.class));
                dialog.dismiss();
            }
        });


        View rateLater = view.findViewById(R.id.rate_dismiss);
        rateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, "later" keeps APP_RATE_SHOW set, so AppRateImpl's
                // two-day repeat gate brings the prompt back.
                prefs.edit().putBoolean(AppRateImpl.APP_RATE_SHOW, true).commit();
                trackRateRemind();
                dialog.dismiss();
            }
        });

        dialog.show();
        // The timestamp is taken when the dialog is shown, not when a button is pressed. If the
        // dialog is closed without a button, APP_RATE_SHOW keeps its previous value and the
        // two-day gate still counts from this moment.
        prefs.edit().putLong(AppRateImpl.APP_RATE_LASTTIME_SHOW, System.currentTimeMillis()).commit();
        trackRatePrompt();
    }

    /**
     * Each tracker below sends the same event name and category, differing only in label and
     * action.
     */
    private void trackRatePrompt() {
        mAnalytics.trackEvent("rate_dialog", CATEGORY_RATE, LABEL_DIALOG, ACTION_SHOW);
    }

    private void trackRateAttemptedRating() {
        mAnalytics.trackEvent("rate_dialog", CATEGORY_RATE, LABEL_MARKET_RATING, ACTION_CLIC);
    }

    private void trackRateDecline() {
        mAnalytics.trackEvent("rate_dialog", CATEGORY_RATE, LABEL_MARKET_DECLINE, ACTION_CLIC);
    }

    private void trackRateRemind() {
        mAnalytics.trackEvent("rate_dialog", CATEGORY_RATE, LABEL_REMIND_LATER, ACTION_CLIC);
    }
}
