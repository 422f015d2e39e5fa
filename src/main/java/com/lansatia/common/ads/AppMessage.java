/*
 * Builds and shows the go-pro dialogs for the ads package. showAdReminder reads two stored times,
 * the last ad hide and the last message, to decide whether a reminder is due, then shows it and
 * records it. createAdReminder, createTagMessage and showProFeatureMessage each build an
 * AlertDialog whose go_pro button calls AdManager.buyProVersion. The create methods return the
 * dialog unshown, while showProFeatureMessage shows its own. Each one casts the application
 * context to LansatiaApplication.
 */
package com.lansatia.common.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.lansatia.common.R;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.gtm.TagMessage;
import com.lansatia.common.util.DateUtil;
import com.lansatia.common.util.LansatiaPreferences;

public class AppMessage {

    private static final int GRACE_PERIOD_LAST_MSG = 7; // days
    /**
     * Equals 21 days with the base of 7, and marks where the hide gap moves from the first branch
     * to the second.
     */
    private static final int GRACE_PERIOD_LAST_CLIC_MSG = 3 * GRACE_PERIOD_LAST_MSG; // days
    /**
     * Equals 14 days: no reminder is shown until at least this long after the ad was last hidden.
     */
    private static final int GRACE_PERIOD_LAST_CLIC = 2 * GRACE_PERIOD_LAST_MSG; // days
    /**
     * Has the same value as GRACE_PERIOD_LAST_MSG, so both branches below require the same 7-day
     * gap since the last message.
     */
    private static final int GRACE_PERIOD_LAST_MSG_WITHOUT_CLIC = GRACE_PERIOD_LAST_MSG; // days

    /**
     * Returns true only when it has just shown the reminder. For example, an ad hidden 16 days ago
     * with the last message 10 days ago passes 16 > 14, takes the under-21 branch and passes 10 >
     * 7, so the dialog shows. An ad hidden 10 days ago fails the first test and returns false.
     * Because both inner tests use 7 days, the split at 21 days does not change the result.
     */
    public static boolean showAdReminder(Context context){

        // Milliseconds since the ad was last hidden.
        long sinceLastHide = System.currentTimeMillis() - LansatiaPreferences.getAdLastHideTime(context);

        if(DateUtil.isMoreThan(sinceLastHide, GRACE_PERIOD_LAST_CLIC)){  // 14 days
            // time elapsed since the last message was shown
            long sinceLastMsg = System.currentTimeMillis() -  LansatiaPreferences.getLastMsgTime(context);

            // For a hide gap between 14 and 21 days, a message gap of 7 days or less skips the
            // inner block and reaches the final return false.
            if(DateUtil.isLessThan(sinceLastHide, GRACE_PERIOD_LAST_CLIC_MSG)) { // 21 days
                if (DateUtil.isMoreThan(sinceLastMsg, GRACE_PERIOD_LAST_MSG_WITHOUT_CLIC)) { // if 7 days
                    //show again
                    createAdReminder(context).show();
                    // show() returns at once without waiting for a button, so the reminder is
                    // recorded before the user has chosen anything.
                    LansatiaPreferences.adReminderShowed(context);
                    return true;
                }
            } else if(DateUtil.isMoreThan(sinceLastMsg, GRACE_PERIOD_LAST_MSG)) { // 7 days
                // show again
                createAdReminder(context).show();
                LansatiaPreferences.adReminderShowed(context);
                return true;
            } else {
                return  false;
            }
        }
        return  false;
    }

    /**
     * Builds the dialog without showing it, so the caller must call show(). The cast throws
     * ClassCastException unless the application class is LansatiaApplication.
     */
    public static Dialog createAdReminder(final Context context) {
        final LansatiaApplication application = (LansatiaApplication)context.getApplicationContext();
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(
                        context.getString(R.string.AdReminderContent)
                ).
                setPositiveButton(context.getString(R.string.go_pro),
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int id) {
                               // AlertDialog closes itself after a button click, so the listener
                               // only needs to start the purchase.
                               AdManager.buyProVersion(context);
                            }
                        }).setNegativeButton(context.getString(android.R.string.cancel),
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int id) {
                                // Do nothing
                            }
                        })
                .create();
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle(context.getString(R.string.AdReminderTitle));
        return dialog;
    }

    public static boolean showTagMessage(Context context){

        // Always returns false, whatever the context.
        return  false;



    }

    /**
     * The title and text come from the TagMessage, so message must not be null. Unlike the other
     * dialogs, this one has no cancel button.
     */
    public static Dialog createTagMessage(final Context context, TagMessage message) {
        LansatiaApplication application = (LansatiaApplication)context.getApplicationContext();

        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message.getDescription())
                        .setPositiveButton(context.getString(R.string.go_pro),
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int id) {
                                AdManager.buyProVersion(context);
                            }
                        })
                .create();
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle(message.getTitle());
        return dialog;
    }

    /**
     * Unlike the create methods, this builds and shows the dialog at once and returns nothing, so
     * the caller cannot keep or dismiss it.
     */
    public static void showProFeatureMessage(final Context context) {
        final LansatiaApplication application =
                (LansatiaApplication) context.getApplicationContext();
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(
                context.getString(R.string.ProFeature))
                .setPositiveButton(context.getString(R.string.go_pro),
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int id) {
                                AdManager.buyProVersion(context);
                            }
                        }).setNegativeButton(context.getString(android.R.string.cancel),
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int id) {
                                // Do nothing
                            }
                        })
                .create();
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle(context.getString(R.string.ProFeatureTitle));
        dialog.show();
    }


}
