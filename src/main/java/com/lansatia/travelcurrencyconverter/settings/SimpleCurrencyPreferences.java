/*
 * Keeps the user's currency list, the selected coin position and the last recorded what's-new
 * version in the private settings file that CurrencyPreferences.getPref opens. saveCurrencyList
 * reduces Currency objects to their codes, and convertToString joins them with single spaces.
 * getCoins splits the stored string back on spaces, so codes must not contain spaces. Every write
 * goes through an editor and commit, so it is written synchronously before the method returns.
 */
package com.lansatia.travelcurrencyconverter.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleCurrencyPreferences extends CurrencyPreferences {

    private static int selectedCoin;

    public SimpleCurrencyPreferences(Context context) {
        super(context);
    }

    public static void saveCurrencyList(Context context, List<Currency> stringList) {
        saveCoinsList(context, getCodes(stringList));
    }

    public static void saveCoinsList(Context context, Iterable<String> stringList) {
        SharedPreferences.Editor e = getPref(context).edit();
        e.putString(SimpleConstant.CURRENCY_LIST, convertToString(stringList));
        e.commit();
    }

    /**
     * Appends the coin, after a space when the list isn't empty, only if the stored string does not
     * already contain it.
     * The write and commit happen either way.
     */
    public static void addCoinToList(Context context,String coin) {
        String currencies = getPref(context).getString(SimpleConstant.CURRENCY_LIST, "");
        // contains matches any substring, so with "USD EUR" stored, adding "EUR" leaves the string
        // as it is, and so does adding "US".
        if (!currencies.contains(coin)) {
            currencies = currencies.isEmpty() ? coin : currencies + " " + coin;
        }

        SharedPreferences.Editor e = getPref(context).edit();
        e.putString(SimpleConstant.CURRENCY_LIST, currencies);
        e.commit();
    }

    public static List<String> getCoins(Context context) {
        // Arrays.asList gives a fixed-size list. When nothing is stored, "".split(" ") yields one
        // empty string, so the result is [""] and not an empty list.
        return Arrays.asList(getPref(context).getString(SimpleConstant.CURRENCY_LIST, "").split(" "));
    }

    /**
     * A null list gives "". For example, ["USD", "EUR"] builds "USD EUR " and then trims it to
     * "USD EUR".
     */
    private static String convertToString(Iterable<String> list) {
        String res = "";
        if(list != null) {
            for (String s : list) {
                res = res + s + " ";
            }
            // Drop the trailing space
            if (!res.isEmpty()) {
                res = res.substring(0, res.length() - 1);
            }
        }
        return res;
    }

    public static void saveSelectedCurrencies(Context context, String code1) {
        // Passing null as the second code makes SharedPreferences drop that key, so getCurrencyTwo
        // falls back to "EUR" afterwards.
        saveSelectedCurrencies(context, code1, null);
    }

    private static List<String> getCodes(List<Currency> list) {
        List<String> coins = new ArrayList<>();
        for (Currency currency : list) {
            coins.add(currency.code);
        }

        return coins;
    }

    /**
     * Returns the position stored before this write, or 0 if none was stored. The class-level lock
     * keeps this read-then-write pair from interleaving with the other synchronized methods here.
     */
    public static synchronized int setSelectedCoin(Context context, int coin) {
        int lastCoin = getPref(context).getInt(SimpleConstant.SELECTED_COIN_POS, 0);
        SharedPreferences.Editor e = getPref(context).edit();
        e.putInt(SimpleConstant.SELECTED_COIN_POS, coin);
        e.commit();
        return lastCoin;
    }

    public static synchronized int getSelectedCoin(Context context) {
        return getPref(context).getInt(SimpleConstant.SELECTED_COIN_POS, 0);
    }

    public static int getWhatsNewsLastVersion(Context context){
        // 0 means no version has been recorded yet.
        return getPref(context).getInt(SimpleConstant.WHATS_NEW_LAST_VERSION,0);
    }

    public static synchronized void setWhatsNewsLastVersion(Context context, int newversion){
        SharedPreferences.Editor e = getPref(context).edit();
        e.putInt(SimpleConstant.WHATS_NEW_LAST_VERSION,newversion);
        e.commit();
        return;
    }
}
