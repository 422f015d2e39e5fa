/*
 * Adds the preference key names for the stored currency list, the selected coin and its position,
 * and the last version whose what's-new notes were recorded.
 */
package com.lansatia.travelcurrencyconverter.settings;

import com.lansatia.travelcurrencyconverter.util.Constants;

public class SimpleConstant extends Constants{

    public static final String CURRENCY_LIST = "currency_list";
    public static final String SELECTED_COIN = "selected_coin";
    public static final String SELECTED_COIN_POS = "selected_coin_pos";
    public static final String WHATS_NEW_LAST_VERSION = "whats_new_last_version";
}
