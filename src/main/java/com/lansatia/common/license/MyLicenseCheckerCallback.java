/*
 * Reacts to Google Play licensing results for one activity by logging them and showing a dialog
 * where the result calls for one. An allowed result is only logged. A not-licensed result offers a
 * store link that then finishes the activity. An application error offers a retry that calls the
 * MyLicenseCheckerInterface listener. All dialogs are built by one helper, so cancelling any of
 * them finishes the activity.
 */
package com.lansatia.common.license;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lansatia.common.R;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;

public class MyLicenseCheckerCallback implements LicenseCheckerCallback {

    private static final String TAG = MyLicenseCheckerCallback.class.getCanonicalName();
    private Activity activity;
    private MyLicenseCheckerInterface listener;

    public MyLicenseCheckerCallback(Activity activity, MyLicenseCheckerInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Reached when the license is accepted; only the reason code is logged and nothing is shown.
     */
    @Override
    public void allow(int reason) {
        if (activity.isFinishing()) {
            // Don't update UI if Activity is finishing.
            return;
        }
        Log.i(TAG, "Allow acces code reason: " + reason);
    }

    /**
     * Only Policy.NOT_LICENSED shows a dialog; other refusal reasons are only logged.
     */
    @Override
    public void dontAllow(int reason) {
        if (activity.isFinishing()) {
            // Don't update UI if Activity is finishing.
            return;
        }
        Log.e(TAG, "Don't allow acces code reason: " + reason);
        if (reason == Policy.NOT_LICENSED) {
            createGoToMarketDialog().show();
        }
    }

    /**
     * Logs the error code and offers a button that asks the listener to run the check again.
     */
    @Override
    public void applicationError(int errorCode) {
        Log.e(TAG, "Error code: " + errorCode);
        createErrorDialog().show();
    }

    /**
     * A click re-runs the check through the listener unless the activity is finishing, so no new
     * check starts for a closing activity.
     */
    private Dialog createErrorDialog() {
        return createLicenseDialog(activity, R.string.license_error, R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!activity.isFinishing()) {
                    listener.retry();
                }
            }
        });
    }

    private Dialog createRetryDialog() {
        return createLicenseDialog(activity, R.string.license_retry, R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!activity.isFinishing()) {
                    listener.retry();
                }
            }
        });
    }

    /**
     * The button opens the app's store page, built from the app_package string, and then finishes
     * this activity.
     */
    private Dialog createGoToMarketDialog() {
        return createLicenseDialog(activity, R.string.license_dont_allow, R.string.market, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!activity.isFinishing()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getResources().getString(R.string.app_package)));
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * The listener parameter is the button's click handler, not the retry listener field. The
     * dialog is cancelable, and cancelling finishes the activity, so each license dialog ends
     * either in its button action or in closing the activity.
     */
    private Dialog createLicenseDialog(final Activity context, int stringId, int textId, DialogInterface.OnClickListener listener) {
        AlertDialog alert = new AlertDialog.Builder(context).setMessage(context.getString(stringId))
                .setPositiveButton(context.getString(textId), listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!context.isFinishing()) {
                            context.finish();
                        }
                    }
                }).create();
        alert.setIcon(R.drawable.icon);
        alert.setTitle(context.getString(R.string.License));
        alert.setCancelable(true);
        return alert;
    }

    /**
     * LansatiaLicense implements retry by running checkLicense again.
     */
    public interface MyLicenseCheckerInterface {
        public void retry();
    }
}
