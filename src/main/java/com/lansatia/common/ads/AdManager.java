/*
 * Puts a banner ad into a given holder and manages one interstitial ad, which is created and
 * loaded on demand. The interstitial is then shown directly or handed to an AdDisclaimerView that
 * the current activity hosts. attachDisclaimer and unAttachDisclaimer keep mDisclaimer and
 * mActivity in step, and the interstitial's close callback reports to that activity when it
 * implements AdManagerListener. The constructor injects the tracker and tag interactor from the
 * application component, so the context's application must be a LansatiaApplication.
 */
package com.lansatia.common.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lansatia.common.R;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.interactor.EventTracker;
import com.lansatia.common.interactor.TagInteractor;
import com.lansatia.common.view.AdDisclaimerView;

import javax.inject.Inject;

/**
 * Loads and shows the banner and the interstitial. An interstitial asked for while a disclaimer is
 * attached is shown after the disclaimer's countdown.
 */
public class AdManager {

    @Inject
    EventTracker mEventTracker;

    @Inject
    TagInteractor mTagInteractor;

    private final Context mContext;
    /**
     * Null until initFullScreenAdView runs, so requestFullScreenAd must come after it;
     * hasFullScreenAd checks for null first.
     */
    private InterstitialAd mInterstitial;
    private AdDisclaimerView mDisclaimer;
    /**
     * The activity hosting the disclaimer, set and cleared together with mDisclaimer; the close
     * callback reports to it.
     */
    private Activity mActivity;

    public interface AdManagerListener {
        void adFullScreenDismiss();
    }

    public AdManager(Context context) {
        mContext = context;
        ((LansatiaApplication) context.getApplicationContext()).getComponent().injectAdManager(this);
    }

    /**
     * Screens without a holder, such as the splash, get no banner.
     */
    public void initSimpleAd(ViewGroup adLayout, String adId) {
        if (adLayout == null) {
            return;
        }
        AdView adView = new AdView(adLayout.getContext());
        adView.setAdUnitId(adId);
        // Clearing first means a repeat call on the same holder replaces the banner instead of
        // adding a second one.
        adLayout.removeAllViews();
        adLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adLayout.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void initFullScreenAdView(String adId) {
        mInterstitial = new InterstitialAd(mContext);
        mInterstitial.setAdUnitId(adId);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                mEventTracker.trackEvent("ad_full_screen", "ads", null, "opened");
            }

            @Override
            public void onAdClosed() {
                // instanceof is false for a null mActivity, so a close with no attached disclaimer
                // notifies nobody.
                if (mActivity instanceof AdManagerListener) {
                    ((AdManagerListener) mActivity).adFullScreenDismiss();
                }
            }
        });
    }

    public void requestFullScreenAd() {
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public boolean hasFullScreenAd() {
        return mInterstitial != null && mInterstitial.isLoaded();
    }

    /**
     * Shows the interstitial through the attached disclaimer's countdown, or at once without one.
     */
    public void showFullScreenAd(String adId) {
        // With no loaded interstitial, a new one for adId is built and its load started, replacing
        // any earlier unloaded one.
        if (!hasFullScreenAd()) {
            initFullScreenAdView(adId);
            requestFullScreenAd();
        }
        if (mDisclaimer != null) {
            mDisclaimer.showAd(mInterstitial);
        } else {
            mInterstitial.show();
        }
    }

    /**
     * Unlike showFullScreenAd this never loads and never goes through the disclaimer; it shows
     * nothing and returns false until an interstitial has finished loading.
     */
    public boolean showFullScreenAdNow() {
        if (!hasFullScreenAd()) {
            return false;
        }
        mInterstitial.show();
        return true;
    }

    public void attachDisclaimer(Activity activity) {
        // Detaching first removes any disclaimer still added to an earlier activity, so at most
        // one is held.
        unAttachDisclaimer();
        mActivity = activity;
        // Inflated with no parent and hidden, then laid over the activity's content; it stays GONE
        // until it is given an ad.
        mDisclaimer = (AdDisclaimerView) LayoutInflater.from(activity).inflate(R.layout.ad_disclaimer, null);
        mDisclaimer.setVisibility(View.GONE);
        activity.addContentView(mDisclaimer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void unAttachDisclaimer() {
        if (mDisclaimer != null && mDisclaimer.getParent() != null) {
            ((ViewGroup) mDisclaimer.getParent()).removeView(mDisclaimer);
        }
        mDisclaimer = null;
        mActivity = null;
    }

    /**
     * Opens the store page of the app.
     */
    public static void buyProVersion(Context context) {
        // The package comes from the app_package string resource, so each build opens its own
        // page; NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getString(R.string.app_package)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
