/*
 * Gates all ad display on whether the user should see ads, and hands the banner and interstitial
 * work to an AdManager built from the given context. Each show or prepare method checks hasAds
 * first. A Timer countdown takes its delay from the tag ad data supplied by the TagInteractor.
 * When the countdown expires, it posts a sticky ShowFullScreenAd event on the EventBus.
 * Interstitials are loaded by prepareInterstitialToShow and later displayed by the no-argument
 * showInterstitialNow.
 */
package com.lansatia.common.interactor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lansatia.common.ads.AdManager;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.event.ShowFullScreenAd;
import com.lansatia.common.gtm.TagAdData;
import com.lansatia.common.iab.IIabService;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AdInteractorImpl implements AdInteractor {

    private static final String TAG = AdInteractorImpl.class.getCanonicalName();

    IIabService mIabService;

    TagInteractor mTagInteractor;

    AdManager mAdManager;

    Timer mFullAdTimer;

    public AdInteractorImpl(Context context, IIabService iabService, TagInteractor tagInteractor) {
        this.mIabService = iabService;
        this.mTagInteractor = tagInteractor;
        this.mAdManager = new AdManager(context);
    }

    /**
     * Pro is checked before the purchase service, so a pro build never asks for premium status;
     * ads apply only when neither holds.
     */
    @Override
    public boolean hasAds() {
        if (LansatiaApplication.getInstance().isPro()) {
            return false;
        }
        return !mIabService.isPremium();
    }

    /**
     * Synchronized so that two concurrent starts cannot each create a timer. Without ads it
     * returns at once, and with no tag ad data loaded it logs an error and schedules nothing.
     */
    @Override
    public synchronized void startFullScreenAdCountDown() {
        Log.d(TAG, "startFullScreenAdCountDown");
        if (!hasAds()) {
            return;
        }

        TagAdData tagAdData = mTagInteractor.getTagAdData();

        if (tagAdData != null) {
            // The show time is the Timer delay in milliseconds: 30000 posts the event about 30
            // seconds after this call, while zero or less schedules nothing.
            long time = tagAdData.getFullScreenAd().getShowTime();
            Log.d(TAG, "startFullScreenAdCountDown time " + time);

            if (time > 0) {
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // A stop nulls this field, so a run that races a stop posts nothing; the
                        // event is sticky, so a subscriber that registers later still receives it.
                        if (mFullAdTimer != null) {
                            Log.d(TAG, "startFullScreenAdCountDown send Event");
                            EventBus.getDefault().postSticky(new ShowFullScreenAd());
                        }

                    }
                };

                // The task runs on this Timer's own background thread, not the UI thread. An earlier
                // countdown is cancelled first, so only one Timer runs.
                stopFullScreenAdCountDown();
                mFullAdTimer = new Timer();

                mFullAdTimer.schedule(timerTask, time);
            }
            Log.d(TAG, "startFullScreenAdCountDown in " + time);
        } else {
            Log.e(TAG, "startFullScreenAdCountDown tagAdData IS NULL");
        }


    }

    @Override
    public void stopFullScreenAdCountDown() {
        // Cancelling drops the pending task, and nulling the field makes the next start create a
        // fresh Timer, since a cancelled Timer cannot be scheduled again.
        if (mFullAdTimer != null) {
            mFullAdTimer.cancel();
            mFullAdTimer = null;
        }
    }

    /**
     * Without ads, the container is set to GONE so it takes no layout space; a null container is
     * skipped.
     */
    @Override
    public void showSmartBannerAd(ViewGroup adLayout, String adId) {
        if (hasAds()) {
            mAdManager.initSimpleAd(adLayout, adId);
        } else {
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showInterstitialNow(String adId) {
        if (hasAds()) {
            mAdManager.showFullScreenAd(adId);
        }
    }

    /**
     * Loads only when no interstitial is held, so repeated calls keep an already loaded ad; the
     * view is set up before the request.
     */
    @Override
    public void prepareInterstitialToShow(String adId) {
        if (hasAds() && !mAdManager.hasFullScreenAd()) {
            mAdManager.initFullScreenAdView(adId);
            mAdManager.requestFullScreenAd();
        }
    }

    /**
     * Returns AdManager's result, or false when ads are off or nothing has been loaded.
     */
    @Override
    public boolean showInterstitialNow() {
        if (hasAds() && mAdManager.hasFullScreenAd()) {
            return mAdManager.showFullScreenAdNow();
        }
        return false;
    }

    @Override
    public void attachDisclaimer(Activity activity) {
        mAdManager.attachDisclaimer(activity);
    }

    @Override
    public void unAttachDisclaimer() {
        mAdManager.unAttachDisclaimer();
    }
}
