/*
 * Converts amounts between two Currency records and renders them as text. calculate adds the
 * target currency's commission percentage and scales by the price ratio. calculateValue formats
 * that result with a decimal count chosen from its magnitude. formatSelectedCurrency re-renders
 * the typed quantity instead, keeping the fraction digits the user actually entered.
 */
package com.lansatia.travelcurrencyconverter.util;

import android.util.Log;

import com.lansatia.travelcurrencyconverter.database.model.Currency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CurrencyUtil {
    private static final String TAG = CurrencyUtil.class.getCanonicalName();

    public static String formatSelectedCurrency(DecimalFormatSymbols dfs, Currency currency, String strQuantity, double quantity, String keyPadQuantity, boolean showCurrency) {
        String formattedQty = CurrencyFormatterHelper.getDecimalFormatter().format(quantity);
        // The raw typed text always uses "." as its separator, while the formatted text uses the
        // locale separator from dfs.
        int strQtySeparator = strQuantity != null ? strQuantity.indexOf(".") : -1;

        int strQtyDecimalSeparator = formattedQty.indexOf(dfs.getDecimalSeparator());

        boolean hasDecimalSeparator = strQtyDecimalSeparator >= 0 || strQtySeparator >= 0;

        //Update the quantity and separator keeping the decimal part
        if (hasDecimalSeparator && keyPadQuantity.isEmpty()) {
            if (strQtySeparator >= 0 && strQtyDecimalSeparator >= 0) {
                formattedQty = formattedQty.substring(0, strQtyDecimalSeparator)
                        + dfs.getDecimalSeparator() + strQuantity.substring(strQtySeparator + 1);
            } else if (strQtySeparator >= 0 && strQuantity.length() > strQtySeparator + 1) {
                formattedQty += dfs.getDecimalSeparator() + strQuantity.substring(strQtySeparator + 1);
            } else {
                formattedQty += dfs.getDecimalSeparator();
            }
        }

        if (showCurrency) {
            // The symbol is prefixed with no space, unlike calculateValue.
            formattedQty = currency.symbol + formattedQty;
        }
        return formattedQty;
    }

    public static final String calculateValue(Currency fromCurrency, Currency toCurrency, double quantity, boolean showCurrency) {
        double convertedVal = calculate(fromCurrency, toCurrency, quantity);
        // The float cast is used only to choose how many decimals to show, and the full double is
        // still formatted.
        DecimalFormat finalFormatter = CurrencyFormatterHelper.getDecimalFormatter((float) convertedVal,true);
        final String currencySymbol = showCurrency ? toCurrency.symbol + " " : "";
        // Only the input quantity is tested, and an infinite or NaN quantity yields the symbol
        // followed by "0".
        if (!Double.isInfinite(quantity) && !Double.isNaN(quantity)) {
            return currencySymbol + finalFormatter.format(convertedVal);
        } else return currencySymbol + "0";
    }

    /**
     * The commission is a percentage added on top of the quantity, and the sum is multiplied by
     * the ratio of the target price to the source price. For example, quantity 100 with commission
     * 2 gives 102, and with prices 0.9 (to) and 1.0 (from) the result is 91.8.
     */
    private static double calculate(Currency fromCurrency, Currency toCurrency, double quantity) {
        //Calculate exchange rate
        double commission = toCurrency.commission / 100f;
        Log.d(TAG, "Exchange rate " + toCurrency.code + " " + commission);
        commission = quantity * commission;

        double price = toCurrency.getPrice() / fromCurrency.getPrice();
        //Calculate the exchange
        final double convertedVal = (quantity + commission) * price;

        return convertedVal;
    }

}
