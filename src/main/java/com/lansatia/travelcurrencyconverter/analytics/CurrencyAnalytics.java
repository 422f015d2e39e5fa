/*
 * Turns user actions in the converter into tracking calls. Most methods forward to the injected
 * EventTracker with a fixed event name, one of the AnalyticsParams categories and two further
 * values. Activity start and stop are forwarded to the tracker unchanged. Methods that take a
 * Currency send its code, so a null currency throws a NullPointerException before anything is
 * tracked.
 */
package com.lansatia.travelcurrencyconverter.analytics;

import android.app.Activity;

import com.lansatia.common.interactor.EventTracker;
import com.lansatia.travelcurrencyconverter.database.model.Currency;

public class CurrencyAnalytics {
    /**
     * Set once in the constructor, and every method calls through it, so a null tracker makes
     * every method throw.
     */
    private EventTracker mEventTracker;

    public CurrencyAnalytics(EventTracker eventTracker) {
        mEventTracker = eventTracker;
    }

    public void trackSwipeCurrency(Currency currency) {
        mEventTracker.trackEvent("swipe_currency", AnalyticsParams.CATEGORY_FAVORITE, AnalyticsParams.ACTION_SWIPE, currency.code);
    }

    public void trackCurrencyButtonsClics(Currency currency, String pCategory) {
        // The category comes from the caller, so the same event name can be grouped under
        // different AnalyticsParams categories.
        mEventTracker.trackEvent("currency_button_click", pCategory, AnalyticsParams.ACTION_CLICK, currency.code);
    }

    public void trackActivityStart(Activity pActivity) {
        mEventTracker.trackActivityStart(pActivity);
    }

    public void trackActivityStop() {
        mEventTracker.trackActivityStop();
    }

    public void trackDragCurrency() {
        mEventTracker.trackEvent("currency_drag", AnalyticsParams.CATEGORY_FAVORITE, null, AnalyticsParams.ACTION_DRAG);
    }

    public void trackDragList() {
        mEventTracker.trackEvent("favorites_list_drag_to_refresh", AnalyticsParams.CATEGORY_FAVORITE_LIST, null, AnalyticsParams.ACTION_DRAG);
    }

    public void trackCurrencyCheck(String pCurrency, boolean pCheck) {
        // pCheck picks the action: true sends "check" and false sends "uncheck". The currency
        // string goes last.
        mEventTracker.trackEvent("search_currency_click", AnalyticsParams.CATEGORY_SEARCH_CURRENCY_ROW, pCheck ? AnalyticsParams.ACTION_CHECK : AnalyticsParams.ACTION_UNCHECK, pCurrency);
    }

    public void trackCurrencySearch(String pCurrencyQuery) {
        mEventTracker.trackEvent("search_query", AnalyticsParams.CATEGORY_SEARCH_CURRENCY, AnalyticsParams.ACTION_QUERY, pCurrencyQuery);
    }

    public void trackSelectCurrency(Currency pCurrency) {
        mEventTracker.trackEvent("favorites_list_select_currency", AnalyticsParams.CATEGORY_FAVORITE_LIST, AnalyticsParams.ACTION_SELECT, pCurrency.code);
    }

    public void trackIABBuy() {
        mEventTracker.trackEvent("iab_buy", AnalyticsParams.CATEGORY_IAB_BUY, null, AnalyticsParams.ACTION_CLICK);
    }

    public void trackIABSkip() {
        mEventTracker.trackEvent("iab_skip", AnalyticsParams.CATEGORY_IAB_SKIP, null, AnalyticsParams.ACTION_CLICK);
    }

    public void trackIABFinish(boolean pSuccess) {
        // pSuccess picks ACTION_SUCCESS or ACTION_FAIL. Both outcomes are filed under the iab-buy
        // category, next to the buy clicks.
        mEventTracker.trackEvent("iab_finish", AnalyticsParams.CATEGORY_IAB_BUY, null, pSuccess ? AnalyticsParams.ACTION_SUCCESS : AnalyticsParams.ACTION_FAIL);
    }

    public void trackChart() {
        mEventTracker.trackEvent("chart", AnalyticsParams.CATEGORY_CHART, null, AnalyticsParams.ACTION_VIEW);
    }

    public void trackChartSwap() {
        mEventTracker.trackEvent("currency_swap", AnalyticsParams.CATEGORY_CHART_SWAP, null, AnalyticsParams.ACTION_CLICK);
    }

    public void trackInstall(String pValue) {
        // Unlike the other fixed events, the caller's value is passed in the third position
        // instead of null.
        mEventTracker.trackEvent("install", AnalyticsParams.CATEGORY_ONBOARDING, pValue, AnalyticsParams.ACTION_INSTALL);
    }

    public void trackCopyToClipboard(String pValue, String pLabel) {
        mEventTracker.trackEvent("copy_to_clipboard", AnalyticsParams.CATEGORY_FAVORITE_LIST, null, AnalyticsParams.ACTION_COPY);
    }

    public void trackWiki() {
        mEventTracker.trackEvent("currency_wiki", AnalyticsParams.CATEGORY_FAVORITE_LIST, null, AnalyticsParams.ACTION_CLICK);
    }

    public void trackRemove() {
        mEventTracker.trackEvent("currency_remove", AnalyticsParams.CATEGORY_FAVORITE_LIST, null, AnalyticsParams.ACTION_CLICK);
    }

    public void trackIabBanner() {
        mEventTracker.trackEvent("iab_banner", AnalyticsParams.CATEGORY_FAVORITE_LIST, null, AnalyticsParams.ACTION_CLICK);
    }

    public void trackWhatsNew(int position, int size) {
        // Sends one event per page, with the position built into the event name, so position 2
        // gives whats_new_page_2. The completed event is sent only when position equals size, so
        // the last of 3 pages must be reported as position 3, which means positions count from 1.
        mEventTracker.trackEvent("whats_new_page_" + position, AnalyticsParams.CATEGORY_ONBOARDING, null, AnalyticsParams.ACTION_VIEW);
        if (position == size) {
            mEventTracker.trackEvent("whats_new_page_completed", AnalyticsParams.CATEGORY_ONBOARDING, null, AnalyticsParams.ACTION_VIEW);
        }
    }

    public void trackWhatsNewOpen() {
        // Called from WhatsNewActivity.onCreate, so it marks the start of a viewing before any
        // page events are sent.
        mEventTracker.trackEvent("whats_new_page_start", AnalyticsParams.CATEGORY_ONBOARDING, null, AnalyticsParams.ACTION_VIEW);
    }

    public void trackShareLink() {
        mEventTracker.trackEvent("share_link", AnalyticsParams.CATEGORY_SHARE, null, AnalyticsParams.ACTION_CLICK);
    }
}
