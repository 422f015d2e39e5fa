/*
 * Base screen for the app's activities. onCreate injects the analytics, billing and ad
 * collaborators and preloads an interstitial, and setContentView binds the annotated views. The
 * lifecycle callbacks report start and stop to analytics, and pause and resume to the application
 * object. On each resume the banner slot with id page_view_adholder is either filled or collapsed,
 * depending on whether ads are enabled. Subclasses call showFullAd to show the preloaded
 * interstitial, and Home/Up presses navigate to the declared parent activity.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lansatia.common.ads.AdManager;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity implements AdManager.AdManagerListener {

    private static final String TAG = BaseActivity.class.getName();

    @Inject
    CurrencyAnalytics mCurrencyAnalytics;
    @Inject
    IIabService mIabService;
    @Inject
    AdInteractor mAdInteractor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the next line, because mAdInteractor stays null until the
        // component fills it.
        SimpleCurrencyConverterApplication.component(this).injectActivity(this);

        mAdInteractor.prepareInterstitialToShow(getString(R.string.lansatia_ad_interstitial_id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Binding runs only after the layout is inflated, so subclasses may touch their bound
        // views only after calling setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // When Up would leave the app's task, or this activity is the only one in its task, a
            // fresh back stack of parents is built and started; otherwise the existing parent is
            // brought forward.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Returning true consumes Home so the superclass does not handle it as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCurrencyAnalytics.trackActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCurrencyAnalytics.trackActivityStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ((LansatiaApplication) getApplication()).pauseActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ((LansatiaApplication) getApplication()).resumeActivity();
        // This runs on every resume, so ad state is checked again each time the screen comes back.
        initAds();
    }

    protected void initAds() {
        // With ads disabled the holder is set to GONE so it takes no layout space.
        if(mAdInteractor.hasAds()) {
            View view =  findViewById(R.id.page_view_adholder);
            mAdInteractor.showSmartBannerAd((ViewGroup )view, null);
        } else{
            hideAds();
        }
    }

    protected boolean canShowInterstitialHere() {
        return false;
    }

    protected void hideAds() {
        View view =  findViewById(R.id.page_view_adholder);
        // Layouts without the holder id are left untouched.
        if(view != null)
            view.setVisibility(View.GONE);
    }

    @Override
    public void adFullScreenDismiss() {
        Log.i(TAG, "adFullScreenDismiss");
    }

    public void showFullAd() {
        // The interstitial is shown only when ads are enabled; the log line below runs either way.
        if(mAdInteractor.hasAds()) {
            mAdInteractor.showInterstitialNow(getString(R.string.lansatia_ad_interstitial_id));
        }
        Log.d(TAG, "Ad: showFullAd ");
    }
}
