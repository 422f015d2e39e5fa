/*
 * Builds DecimalFormat instances for showing amounts. The no-argument form allows up to ten
 * fraction digits. The other forms build a pattern whose optional fraction digits come from a
 * given count, or from a count inferred from how small the value is.
 */
package com.lansatia.travelcurrencyconverter.util;

import android.content.Context;
import android.content.res.Configuration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CurrencyFormatterHelper {
    private static final int MAX_DECIMALS = 10;

    public static DecimalFormat getDecimalFormatter(){
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(MAX_DECIMALS);
        return decimalFormat;
    }

    public static DecimalFormat getDecimalFormatter(int decimalCount, boolean grouping){
        // The count is capped at ten '#' characters, and a negative count makes substring throw.
        // For example, 3 with grouping gives "#,###.###", so 1234.5 prints as "1,234.5".
        StringBuilder pattern = new StringBuilder("##########".substring(0,Math.min(decimalCount,MAX_DECIMALS)));
        DecimalFormat decimalFormat;
        if(grouping){
            decimalFormat = decimalCount > 0?new DecimalFormat("#,###."+ pattern):new DecimalFormat("#,###");
        }else{
            decimalFormat = decimalCount > 0?new DecimalFormat("#."+ pattern):new DecimalFormat("#");
        }
        return decimalFormat;
    }

    public static DecimalFormat getDecimalFormatter(float value, boolean grouping){
        return getDecimalFormatter(getDecimals(value),grouping);
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols(Context context){
        Configuration config = context.getResources().getConfiguration();
        return DecimalFormatSymbols.getInstance(config.locale);
    }

    /**
     * Counts how many times the value must be scaled before it reaches 1, using factors of 10,
     * 100, 1000 and so on. Values of 1 or more, and 0, give 2. For 0.05, step 2 makes it 0.5 and
     * step 3 makes it 50, so the result is 4. Negative values never reach 1 and end at 11, which
     * getDecimalFormatter then caps at 10.
     */
    private static int getDecimals(float value){
        if (value != 0) {
            int digit = 10;
            int i = 2;
            for (; i <= MAX_DECIMALS; i++) {
                if (value < 1) {
                    value *= digit;
                    digit *= 10;
                } else {
                    return i;
                }
            }
            return i;
        }
        return 2;
    }
}
