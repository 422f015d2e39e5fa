/*
 * Shows the what's-new content as a dialog-style activity with a transparent window, hosting
 * WhatsNewFragment inside a holder view. openWhatsNewIfNecessary decides whether to launch it by
 * comparing a stored version number with WHATS_NEW_VERSION. A tap on the background closes the
 * activity, while a tap on the holder runs an empty handler instead.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import butterknife.OnClick;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.fragment.WhatsNewFragment;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;

public class WhatsNewActivity extends BaseActivity {
    /**
     * Raising this value makes openWhatsNewIfNecessary show the screen once more to every user
     * whose stored version is lower. For example, stored 0 and constant 1 opens the screen and
     * then stores 1.
     */
    private static final int WHATS_NEW_VERSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_whats_new_dialog);
        // A transparent window background lets the previous screen show through around the dialog
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getSupportFragmentManager().beginTransaction().replace(R.id.whats_new_dialog_fragment_holder, WhatsNewFragment.newInstance()).commit();
        mCurrencyAnalytics.trackWhatsNewOpen();
    }

    public static void openWhatsNewIfNecessary(Context context) {
        long version = SimpleCurrencyPreferences.getWhatsNewsLastVersion(context);
        if (version < WHATS_NEW_VERSION) {
            context.startActivity(new Intent(context, WhatsNewActivity.class));
            // The version is saved right after the launch is requested, so the screen appears at
            // most once per version, even if the user leaves without reading it.
            SimpleCurrencyPreferences.setWhatsNewsLastVersion(context, WHATS_NEW_VERSION);
        }
    }

    @OnClick(R.id.whats_new_dialog_background)
    public void onBackgroundClic() {
        finish();
    }

    @OnClick(R.id.whats_new_dialog_fragment_holder)
    public void onHolderClic() {
        //do nothing
    }
}
