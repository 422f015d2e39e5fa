/*
 * Dialog fragment that builds one of three update-related dialogs, chosen by the int stored under
 * "code" in its arguments. VersionChecker.createDialog sets that argument, and onCreateDialog
 * reads it and hands off to a builder method. The update-available dialog takes the latest version
 * from VersionChecker and can open the store page. The not-available dialog shows the installed
 * version name and the current time.
 */
package com.lansatia.common.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.util.Log;

import com.lansatia.common.R;
import com.lansatia.common.gtm.TagVersion;

import java.util.Date;

public class MyAlertDialogFragment extends DialogFragment {
    private static final String TAG = MyAlertDialogFragment.class.getName();

    /**
     * Values of the "code" argument read in onCreateDialog.
     */
    public static final int UPDATE_AVAILABLE = 1;
    public static final int UPDATE_NOT_AVAILABLE = 2;
    public static final int PROGRESS_DIALOG = 3;

    VersionChecker mVersionChecker = new VersionChecker(getActivity());

    public MyAlertDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold "code", as createDialog sets them; any code other than the three
        // constants leaves the result null.
        final int code = getArguments().getInt("code");

        Log.i(TAG, "Create dialog code: "+code);
        Dialog dialog = null;

        switch (code) {
            case UPDATE_AVAILABLE:
                dialog = createUpdateAvailableDialog();
                break;
            case UPDATE_NOT_AVAILABLE:
                dialog = createUpdateNotAvailableDialog();
                break;
            case PROGRESS_DIALOG:
                dialog = createProgressDialog();
                break;
        }

        return dialog;
    }

    /**
     * Shows the checking-updates message and can be cancelled by the user.
     */
    private Dialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(false);
        dialog.setMessage(getString(R.string.checking_updates));
        dialog.setCancelable(true);
        return dialog;
    }

    private Dialog createUpdateNotAvailableDialog() {
        // The package lookup returns null when it fails, and then the title gets an empty version
        // name.
        TagVersion appVersion = VersionChecker.getCurrentVersion(getActivity());

        String versionName = "";
        if (appVersion != null)
            versionName = appVersion.getName();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.update_not_available_title, versionName));
        // The time uses a 12-hour clock with AM/PM, for example 03:45 PM.
        alertDialog.setMessage(getString(R.string.update_not_available_message, DateFormat.format("hh:mm a", new Date(System.currentTimeMillis()))));
        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = alertDialog.create();

        return dialog;
    }

    private Dialog createUpdateAvailableDialog() {
        TagVersion tagVersion = mVersionChecker.getLastVersion(getActivity());
        // With no version in the tag data there is nothing to offer, so no dialog is built.
        if (tagVersion == null) {
            return null;
        }

        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.update_available_title, tagVersion.getName()));
        alertDialog.setMessage(R.string.update_available_message);
        alertDialog.setPositiveButton(R.string.market,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page through the market scheme, using the package name
                        // from the app_package string resource.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getResources().getString(R.string.app_package)));
                        getActivity().startActivity(i);
                    }
                });

        // Cancel only dismisses the dialog.
        alertDialog.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog = alertDialog.create();

        return dialog;
    }
}
