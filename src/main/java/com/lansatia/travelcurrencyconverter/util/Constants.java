/*
 * Holds millisecond durations, preference key names and activity request codes used by the
 * preference helpers. SimpleConstant extends it to add its own keys.
 */
package com.lansatia.travelcurrencyconverter.util;

public class Constants {

    /**
     * 86,400,000 ms. The product fits in an int before it is widened to long.
     */
    public static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * Because DAY is long, this multiplies in long arithmetic: 2,592,000,000 ms. A month is a
     * fixed 30 days and a year a fixed 365 days.
     */
    public static final long MONTH = 30 * DAY;
    public static final long YEAR = 365 * DAY;

    /**
     * These four keys are read from the app's default preferences through getSetPref, not from the
     * SETTINGS file.
     */
    public static final String AUTO_UPDATE = "autoupdate";
    public static final String FREC_UPDATE = "updatefrec";
    public static final String DISPLAY_DECIMALS = "displaydecimals";
    public static final String MILES_INDICATOR = "milesindicator";

    //Currency preferences
    public static final String SETTINGS = "CurrencySettings";
    /**
     * The keys from here to EXCHANGE_RATE live in the SETTINGS preference file opened by getPref.
     */
    public static final String LAST_UPDATE = "last_update";
    public static final String CURRENCY_SYMBOL_1 = "currency_symbol_1";
    public static final String CURRENCY_SYMBOL_2 = "currency_symbol_2";
    public static final String STR_QUANTITY = "str_quantity";
    public static final String CUSTOM_COEF = "custom_coef";
    public static final String KEY_PAD_QUANTITY = "key_pad_quantity";
    public static final String CUSTOM_PRICE = "custom_price";
    public static final String EXCHANGE_RATE = "exchange_rate";

    //Activity request codes
    public static final int CODEREQ_CALCULATOR_COIN_1 = 1;
    public static final int CODEREQ_CALCULATOR_COIN_2 = 2;
    public static final int CODEREQ_SETTINGS = 3;

}
