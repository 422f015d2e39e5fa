/*
 * Contract for showing banner and full-screen ads, timing when a full-screen ad is due, and
 * attaching a disclaimer to an activity, with a check for whether ads apply.
 */
package com.lansatia.common.interactor;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdInteractor {

    void startFullScreenAdCountDown();
    void stopFullScreenAdCountDown();

    boolean hasAds();

    void showSmartBannerAd(ViewGroup adLayout, String adId);

    void showInterstitialNow(String adId);

    void prepareInterstitialToShow(String adId);

    boolean showInterstitialNow();

    void attachDisclaimer(Activity activity);

    void unAttachDisclaimer();

}
