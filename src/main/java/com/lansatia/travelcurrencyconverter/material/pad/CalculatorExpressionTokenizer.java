/*
 * Maps between the evaluator's ASCII formula and the shown one through one ordered table, one
 * direction per method. String.replace swaps every occurrence, so with a comma decimal separator
 * "1,5×2" normalizes to "1.5*2" and localizes back.
 */
package com.lansatia.travelcurrencyconverter.material.pad;

import android.content.Context;

import com.lansatia.travelcurrencyconverter.util.CurrencyFormatterHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the formula as shown (×, ÷, −, the locale's decimal point) into the one the evaluator reads
 * (*, /, -, .), and back.
 */
public class CalculatorExpressionTokenizer {

    private final Map<String, String> mReplacements = new LinkedHashMap<>();

    public CalculatorExpressionTokenizer(Context context) {
        // The decimal separator comes from the symbols CurrencyFormatterHelper gives for this
        // context, so the formula matches the app's number format.
        mReplacements.put(".", String.valueOf(CurrencyFormatterHelper.getDecimalFormatSymbols(context).getDecimalSeparator()));
        mReplacements.put("*", "×");
        mReplacements.put("/", "÷");
        mReplacements.put("-", "−");
    }

    public String getNormalizedExpression(String expr) {
        for (Map.Entry<String, String> replacement : mReplacements.entrySet()) {
            expr = expr.replace(replacement.getValue(), replacement.getKey());
        }
        return expr;
    }

    public String getLocalizedExpression(String expr) {
        for (Map.Entry<String, String> replacement : mReplacements.entrySet()) {
            expr = expr.replace(replacement.getKey(), replacement.getValue());
        }
        return expr;
    }
}
