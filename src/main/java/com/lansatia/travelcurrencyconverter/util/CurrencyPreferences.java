/*
 * Offers static access to two preference stores. getPref opens the private "CurrencySettings"
 * file, which holds currency codes, quantities, the custom coefficient, the exchange rate and the
 * last update time. getSetPref opens the app's default preferences, which hold user settings such
 * as auto-update, update frequency, decimals and the miles indicator. Getters supply defaults when
 * a key is absent, for example USD/EUR, quantity "1" and coefficient 1. Every accessor is static
 * and takes its own context, and the constructor only stores the context it is given.
 */
package com.lansatia.travelcurrencyconverter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CurrencyPreferences {
    private static final String TAG = CurrencyPreferences.class.getCanonicalName();

    private Context mContext;

    public CurrencyPreferences(Context context){
        this.mContext = context;
    }

    public static SharedPreferences getPref(Context context){
        return context.getSharedPreferences(Constants.SETTINGS, Context.MODE_PRIVATE);
    }

    public static long getLastUpdate(Context context) {
        return getPref(context).getLong(Constants.LAST_UPDATE, 0);
    }

    public static void setLastUpdate(Context context, long lastUpdate) {
        CurrencyPreferences.getPref(context).edit().putLong(Constants.LAST_UPDATE, lastUpdate).commit();
    }

    public static String getCurrencyOne(Context context) {
        return getPref(context).getString(Constants.CURRENCY_SYMBOL_1, "USD");
    }

    public static String getCurrencyTwo(Context context) {
        return getPref(context).getString(Constants.CURRENCY_SYMBOL_2, "EUR");
    }

    /**
     * A null code removes that key, so the matching getter returns its default.
     */
    public static void saveSelectedCurrencies(Context context, String code1, String code2) {
        SharedPreferences.Editor e = getPref(context).edit();
        e.putString(Constants.CURRENCY_SYMBOL_1, code1);
        e.putString(Constants.CURRENCY_SYMBOL_2, code2);
        e.commit();
    }

    public static String getQuantity(Context context) {
        return getPref(context).getString(Constants.STR_QUANTITY, "1");
    }

    public static void saveCustomCoef(Context context, float customCoef) {
        SharedPreferences.Editor e = getPref(context).edit();
        e.putFloat(Constants.CUSTOM_COEF, customCoef);
        e.commit();
    }

    public static float getCustomCoef(Context context) {
        return getPref(context).getFloat(Constants.CUSTOM_COEF, 1);
    }

    /**
     * Both strings go in one commit, so they are stored together.
     */
    public static void saveKeyPadValues(Context context, String quantity, String keyPadQuantity) {
        SharedPreferences.Editor e = getPref(context).edit();
        e.putString(Constants.STR_QUANTITY, quantity);
        e.putString(Constants.KEY_PAD_QUANTITY, keyPadQuantity);
        e.commit();
    }

    public static SharedPreferences getSetPref(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isAutoUpdate(Context context){
        return getSetPref(context).getBoolean(Constants.AUTO_UPDATE,true);
    }

    public static int getUpdateFrecuence(Context context){
        // The setting is stored as a string and parsed here. A non-numeric value throws
        // NumberFormatException, and an absent key gives 0.
        return Integer.parseInt(getSetPref(context).getString(Constants.FREC_UPDATE,"0"));
    }

    public static int getDecimals(Context context){
        // An absent setting gives 3 decimals. The same parsing rule as getUpdateFrecuence applies.
        return Integer.parseInt(getSetPref(context).getString(Constants.DISPLAY_DECIMALS, "3"));
    }

    public static boolean hasMilesIndicator(Context context){
        return getSetPref(context).getBoolean(Constants.MILES_INDICATOR,true);
    }

    public static float getExchangeRate(Context context) {
        return getPref(context).getFloat(Constants.EXCHANGE_RATE, 0f);
    }

}
