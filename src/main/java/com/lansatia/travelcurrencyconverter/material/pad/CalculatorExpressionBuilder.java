package com.lansatia.travelcurrencyconverter.material.pad;

import android.text.SpannableStringBuilder;

/**
 * The formula field's text. Appended keys are localized; an operator replaces a trailing one and
 * can't start the formula (but a minus can); a second decimal point in one number is dropped; and a
 * key typed on a result that is not being edited starts a new formula.
 */
public class CalculatorExpressionBuilder extends SpannableStringBuilder {

    private final CalculatorExpressionTokenizer mTokenizer;
    private boolean mIsEdited;

    public CalculatorExpressionBuilder(CharSequence text, CalculatorExpressionTokenizer tokenizer, boolean isEdited) {
        super(text);
        mTokenizer = tokenizer;
        mIsEdited = isEdited;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        if (start != length() || end != length()) {
            mIsEdited = true;
            return super.replace(start, end, tb, tbstart, tbend);
        }
        String append = mTokenizer.getNormalizedExpression(tb.subSequence(tbstart, tbend).toString());
        String expr = mTokenizer.getNormalizedExpression(toString());
        if (append.length() == 1) {
            char key = append.charAt(0);
            char last = expr.isEmpty() ? 0 : expr.charAt(expr.length() - 1);
            if (key == '.') {
                int operator = Math.max(Math.max(expr.lastIndexOf('+'), expr.lastIndexOf('-')),
                        Math.max(expr.lastIndexOf('*'), expr.lastIndexOf('/')));
                if (mIsEdited && expr.indexOf('.', operator + 1) >= 0) {
                    append = "";
                }
            } else if ("+-*/".indexOf(key) >= 0) {
                mIsEdited = true;
                if (expr.isEmpty() && key != '-') {
                    append = "";
                } else if ("+-*/".indexOf(last) >= 0) {
                    start = length() - 1;
                }
            }
        }
        if (!mIsEdited && !append.isEmpty()) {
            start = 0;
            mIsEdited = true;
        }
        String localized = mTokenizer.getLocalizedExpression(append);
        return super.replace(start, end, localized, 0, localized.length());
    }
}
