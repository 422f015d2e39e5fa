/*
 * Shared string constants for analytics events. The ACTION values describe what the user did, and
 * the CATEGORY values describe the area of the app where it happened. CurrencyAnalytics passes
 * them to the event tracker. Because they are interface fields, they are implicitly public, static
 * and final, so callers use them without implementing the interface.
 */
package com.lansatia.travelcurrencyconverter.analytics;

public interface AnalyticsParams {

    //ACTIONS
    String ACTION_CLICK = "click";
    String ACTION_DRAG = "drag";
    String ACTION_SWIPE = "swipe";
    String ACTION_VIEW = "view";
    String ACTION_INSTALL = "install";
    String ACTION_COPY = "copy";
    String ACTION_CHECK = "check";
    String ACTION_UNCHECK = "uncheck";
    String ACTION_QUERY = "query";
    String ACTION_FAIL = "fail";
    String ACTION_SUCCESS = "success";
    String ACTION_SELECT = "select";

    //CATEGORIES
    String CATEGORY_FAVORITE = "favorite-row";
    String CATEGORY_FAVORITE_LIST = "favorite-list";
    String CATEGORY_SEARCH_CURRENCY_ROW = "search-currency-row";
    String CATEGORY_SEARCH_CURRENCY = "search-currency";
    String CATEGORY_BANNER_ROW = "iab-banner-row";
    String CATEGORY_IAB_BUY = "iab-buy";
    String CATEGORY_IAB_SKIP = "iab-skip";
    String CATEGORY_CHART = "chart";
    String CATEGORY_CHART_SWAP = "chart-swap";
    String CATEGORY_FAVORITE_CHART = "favorite-row-chart";
    String CATEGORY_FAVORITE_DELETE = "favorite-row-delete";
    String CATEGORY_FAVORITE_WIKI = "favorite-row-wiki";
    String CATEGORY_ONBOARDING = "onboarding";
    String CATEGORY_SHARE = "share";
}
