/*
 * Shows a progress dialog while a share link is fetched, then passes the link to the system share
 * chooser or shows the error. onCreateDialog injects the dependencies, builds the dialog and
 * starts the interactor with this fragment as its listener. Either callback then dismisses the
 * stored dialog.
 */
package com.lansatia.travelcurrencyconverter.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.interactors.IShareLinkInteractor;

import javax.inject.Inject;

public class ShareDialog extends DialogFragment implements IShareLinkInteractor.ShareLinkListener {

    public static ShareDialog newInstance() {
        ShareDialog dialog = new ShareDialog();
        return dialog;
    }

    @Inject IShareLinkInteractor mShareLinkInteractor;
    @Inject CurrencyAnalytics mCurrencyAnalytics;

    Dialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection has to happen before the interactor call below, which uses the injected field.
        SimpleCurrencyConverterApplication.component(getActivity()).injectDialog(this);

        // The dialog is stored in mDialog before the interactor starts, so a callback can dismiss
        // it even if it arrives straight away.
        mDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.share_dialog_title)
                .content(R.string.share_dialog_description)
                .progress(true, 0)
                .build();

        // Passes this fragment as the listener, so exactly one of the two callbacks below is
        // expected to close the dialog.
        mShareLinkInteractor.execute(this);

        return mDialog;
    }

    @Override
    public void onShareLinkSuccess(String link) {
        mCurrencyAnalytics.trackShareLink();
        mDialog.dismiss();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, link);

        // The link goes out as plain text, and the chooser lets the user pick the target app each
        // time.
        startActivity(Intent.createChooser(share, getString(R.string.share_intent_title)));
    }

    @Override
    public void onShareLinkError(String errorMessage) {
        // Closes the progress dialog before reporting the message on the screen beneath it (a
        // dialog fragment has no view of its own).
        mDialog.dismiss();
        Snackbar.make(getActivity().findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_SHORT).show();
    }
}
