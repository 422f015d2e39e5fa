/*
 * Answers a keypad formula through an EvaluateCallback on the calling thread. The tokenizer first
 * turns the shown symbols into ASCII ones, and trailing operators are cut. A plain number is
 * handed back as a double, and anything else goes to exp4j. Results are rounded to 16 significant
 * digits, and failures map to an error string resource.
 */
package com.lansatia.travelcurrencyconverter.material.pad;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.fragment.CalculatorFragment;

import net.objecthunter.exp4j.ExpressionBuilder;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates the keypad's formula. Trailing operators are left out, so "12+" counts as 12.
 */
public class CalculatorExpressionEvaluator {

    private static final String OPERATORS = "+-*/";

    /**
     * A plain number comes back through the second method, as it is; any other formula through the
     * first, with its result or an error string resource.
     */
    public interface EvaluateCallback {
        void onEvaluate(String expr, String result, int errorResourceId);

        void onEvaluate(String expr, double result);
    }

    private final CalculatorExpressionTokenizer mTokenizer;

    public CalculatorExpressionEvaluator(CalculatorExpressionTokenizer tokenizer) {
        mTokenizer = tokenizer;
    }

    public void evaluate(CharSequence expr, EvaluateCallback callback) {
        String normalized = mTokenizer.getNormalizedExpression(expr.toString());
        // Normalizing first lets "−" and "×" be cut too; for example "12+−" becomes "12+-" and
        // then "12".
        while (normalized.length() > 0 && OPERATORS.indexOf(normalized.charAt(normalized.length() - 1)) >= 0) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        // Reached for "" or an operator-only formula such as "+": there is no result and
        // INVALID_RES_ID, so no error message either.
        if (normalized.isEmpty()) {
            callback.onEvaluate(normalized, null, CalculatorFragment.INVALID_RES_ID);
            return;
        }
        try {
            // Signed numbers such as "-3.5" also take this path, so they skip the rounding below.
            callback.onEvaluate(normalized, Double.parseDouble(normalized));
            return;
        } catch (NumberFormatException e) {
            // not a plain number: evaluated below
        }
        try {
            // ArithmeticException is not a subclass of IllegalArgumentException, so the two
            // catches below never overlap.
            double result = new ExpressionBuilder(normalized).build().evaluate();
            if (Double.isNaN(result) || Double.isInfinite(result)) {
                callback.onEvaluate(normalized, null, R.string.error_math);
            } else {
                // new BigDecimal(double) keeps the exact binary value, so 0.1+0.2 gives
                // 0.3000000000000000444…; DECIMAL64 rounds that and stripTrailingZeros leaves 0.3.
                // toPlainString keeps 100 from showing as 1E+2.
                String text = new BigDecimal(result).round(MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
                callback.onEvaluate(normalized, text, CalculatorFragment.INVALID_RES_ID);
            }
        } catch (ArithmeticException e) {
            callback.onEvaluate(normalized, null, R.string.error_math);
        } catch (IllegalArgumentException e) {
            callback.onEvaluate(normalized, null, R.string.error_syntax);
        }
    }
}
