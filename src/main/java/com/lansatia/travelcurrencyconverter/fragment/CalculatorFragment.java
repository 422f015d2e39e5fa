/*
 * Keypad calculator screen that turns an expression into an amount. Buttons and the formula field
 * edit the expression. Every edit sets the INPUT state and runs the evaluator, whose onEvaluate
 * callback shows the result and passes it to sendResult. sendResult stores the result in
 * preferences and posts an AmountChangeEvent on the default EventBus. The Enter key switches to
 * EVALUATE, so a finished evaluation either replaces the formula with its result or turns both
 * fields to the error color. The state and the expression text survive recreation through the
 * saved-instance Bundle.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.event.AmountChangeEvent;
import com.lansatia.travelcurrencyconverter.material.pad.AnimatorListenerWrapper;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorEditText;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorExpressionBuilder;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorExpressionEvaluator;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorExpressionTokenizer;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import org.greenrobot.eventbus.EventBus;

public class CalculatorFragment extends BaseFragment
        implements CalculatorEditText.OnTextSizeChangeListener,
        CalculatorExpressionEvaluator.EvaluateCallback,
        View.OnLongClickListener {

    private static final String NAME = CalculatorFragment.class.getName();
    /**
     * Both keys carry the class name as a prefix so they do not clash with other entries in the
     * shared instance-state Bundle.
     */
    private static final String KEY_CURRENT_STATE = NAME + "_currentState";
    private static final String KEY_CURRENT_EXPRESSION = NAME + "_currentExpression";
    /**
     * Sentinel for onEvaluate's errorResourceId, meaning the evaluation produced no error.
     */
    public static final int INVALID_RES_ID = -1;
    private static final String TAG = CalculatorFragment.class.getName();

    private String formulaFormatted;

    @Bind(R.id.display)
    RelativeLayout mDisplayView;
    @Bind(R.id.formula)
    CalculatorEditText mFormulaEditText;
    @Bind(R.id.result)
    CalculatorEditText mResultEditText;
    @Bind(R.id.del)
    View mDeleteButton;
    @Bind(R.id.clr)
    View mClearButton;

    private CalculatorState mCurrentState;
    private CalculatorExpressionTokenizer mTokenizer;
    private CalculatorExpressionEvaluator mEvaluator;


    /**
     * Saved by ordinal in onSaveInstanceState and looked up by ordinal on restore, so reordering
     * these constants breaks restoring saved state.
     */
    protected enum CalculatorState {
        INPUT, EVALUATE, RESULT, ERROR
    }

    private final TextWatcher mFormulaTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the text, typed or from a button, returns the state to INPUT before
            // evaluating. Unless the state changes before the callback, onEvaluate then takes its
            // INPUT branch and posts the new amount.
            setState(CalculatorState.INPUT);
            mEvaluator.evaluate(s, CalculatorFragment.this);
        }
    };

    private final View.OnKeyListener mFormulaOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    // Only key-up triggers evaluation, but down and up events both return true, so
                    // Enter never reaches the field's own key handling.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        onEquals();
                    }
                    return true;

            }
            return false;
        }
    };

    private final Editable.Factory mFormulaEditableFactory = new Editable.Factory() {
        @Override
        public Editable newEditable(CharSequence source) {
            // Text counts as edited only while the state is INPUT or ERROR; in EVALUATE and RESULT
            // the builder receives false.
            final boolean isEdited = mCurrentState == CalculatorState.INPUT
                    || mCurrentState == CalculatorState.ERROR;
            return new CalculatorExpressionBuilder(source, mTokenizer, isEdited);
        }
    };

    /**
     * Returns the formula with spaces around each operator when it contains at least one of + - ×
     * ÷. For example, 12+3×2 becomes 12 + 3 × 2, and a bare number such as 42 yields an empty
     * string.
     */
    public String getFormulaFormatted() {
        String formula = mFormulaEditText.getText().toString();
        // The hyphen at the end of the character class is literal, so minus counts as an operator
        // and a leading minus alone also matches: -5 becomes " - 5".
        if (formula.matches(".*[÷×\\+-].*"))
            return formula
                    .replace("+", " + ")
                    .replace("-", " - ")
                    .replace("×", " × ")
                    .replace("÷", " ÷ ");
        return "";
    }

    void cancelAnimation() {
    }

    void reveal(View sourceView, int colorRes, AnimatorListenerWrapper listener) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDisplayView.setVisibility(View.GONE);

        // Initialize the expression tokenizer and evaluator.
        mTokenizer = new CalculatorExpressionTokenizer(getActivity());
        mEvaluator = new CalculatorExpressionEvaluator(mTokenizer);

        // Substituting Bundle.EMPTY lets the reads below fall back to their defaults on first
        // creation: state INPUT and a null expression, which becomes an empty string.
        savedInstanceState = savedInstanceState == null ? Bundle.EMPTY : savedInstanceState;
        final CalculatorState currentState = CalculatorState.values()[savedInstanceState
                .getInt(KEY_CURRENT_STATE, CalculatorState.INPUT.ordinal())];
        // mCurrentState starts null, so this first setState always applies the text colors, even
        // for INPUT.
        setState(currentState);

        final String currentExpression = savedInstanceState.getString(KEY_CURRENT_EXPRESSION);
        mFormulaEditText.setText(mTokenizer.getLocalizedExpression(
                currentExpression != null ? currentExpression : ""));
        // Evaluated explicitly once because the text watcher, added just below, did not see the
        // restored text.
        mEvaluator.evaluate(mFormulaEditText.getText(), this);
        mFormulaEditText.setEditableFactory(mFormulaEditableFactory);
        mFormulaEditText.addTextChangedListener(mFormulaTextWatcher);
        mFormulaEditText.setOnKeyListener(mFormulaOnKeyListener);
        mFormulaEditText.setOnTextSizeChangeListener(this);
        // Long-pressing delete clears the whole formula, while a normal click still deletes one
        // character through onButtonClick.
        mDeleteButton.setOnLongClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the displayed text; on restore it is passed through getLocalizedExpression again
        // before being shown.
        outState.putString(KEY_CURRENT_EXPRESSION, mFormulaEditText.getText().toString());
        outState.putInt(KEY_CURRENT_STATE, mCurrentState.ordinal());
    }

    protected void setState(CalculatorState state) {
        // Colors are only changed on a real transition, so repeated calls with the same state do
        // nothing.
        if (mCurrentState != state) {
            mCurrentState = state;

            // ERROR paints the formula and result in the error color; every other state sets the
            // normal formula and result colors.
            if (state == CalculatorState.ERROR) {
                final int errorColor = getResources().getColor(R.color.calculator_error_color);
                mFormulaEditText.setTextColor(errorColor);
                mResultEditText.setTextColor(errorColor);
            } else {
                mFormulaEditText.setTextColor(
                        getResources().getColor(R.color.display_formula_text_color));
                mResultEditText.setTextColor(
                        getResources().getColor(R.color.display_result_text_color));
            }
        }
    }

    @OnClick({R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9,
            R.id.dec_point, R.id.del, R.id.clr,
            R.id.op_add, R.id.op_div, R.id.op_mul, R.id.op_sub
    })
    public void onButtonClick(View view) {
        // Delete and clear act on the formula. Any other bound button (digits, decimal point and
        // operators) appends its own label as text.
        switch (view.getId()) {
            case R.id.del:
                onDelete();
                break;
            case R.id.clr:
                onClear();
                break;
            case R.id.fun_cos:
            case R.id.fun_ln:
            case R.id.fun_log:
            case R.id.fun_sin:
            case R.id.fun_tan:
                mFormulaEditText.append(((Button) view).getText() + "(");
                break;
            default:
                mFormulaEditText.append(((Button) view).getText());
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so Android does not also deliver a click that
        // would delete one more character.
        if (view.getId() == R.id.del) {
            onClear();
            return true;
        }
        return false;
    }

    @Override
    public void onEvaluate(String expr, String result, int errorResourceId) {
        // While typing, the result is shown as the evaluator returned it, even when empty, and
        // posted as the amount. Outside INPUT, an error id is checked first. Then a non-empty
        // result replaces the formula, and an empty result while in EVALUATE returns the state to
        // INPUT.
        if (mCurrentState == CalculatorState.INPUT) {
            mResultEditText.setText(result);
            sendResult(result);
        } else if (errorResourceId != INVALID_RES_ID) {
            onError(errorResourceId);
        } else if (!TextUtils.isEmpty(result)) {
            onResult(result);
        } else if (mCurrentState == CalculatorState.EVALUATE) {
            setState(CalculatorState.INPUT);
        }

        mFormulaEditText.requestFocus();
    }

    @Override
    public void onEvaluate(String expr, double result) {
        // Posts the expression string, not the double. sendResult parses that string, so an
        // expression that is not a plain number is sent as amount 0.
        sendResult(expr);

    }

    @Override
    public void onTextSizeChanged(final TextView textView, float oldSize) {
        if (mCurrentState != CalculatorState.INPUT) {
            // Only animate text changes that occur from user input.
            return;
        }

        // Calculate the values needed to perform the scale and translation animations,
        // maintaining the same apparent baseline for the displayed text.
        final float textScale = oldSize / textView.getTextSize();
        // Example: a font shrinking from 48 to 32 gives textScale 1.5. With width 400 and end
        // padding 16, translationX = (1 - 1.5) × (200 - 16) = -92, which is animated back to 0.
        final float translationX = (1.0f - textScale) *
                (textView.getWidth() / 2.0f - ViewCompat.getPaddingEnd(textView));
        final float translationY = (1.0f - textScale) *
                (textView.getHeight() / 2.0f - textView.getPaddingBottom());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(textView, "scaleX", textScale, 1.0f),
                ObjectAnimator.ofFloat(textView, "scaleY", textScale, 1.0f),
                ObjectAnimator.ofFloat(textView, "translationX", translationX, 0.0f),
                ObjectAnimator.ofFloat(textView, "translationY", translationY, 0.0f));
        animatorSet.setDuration(
                getResources().getInteger(android.R.integer.config_mediumAnimTime));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    void onResult(String result) {
        // The result replaces the formula so further input continues from the computed value, and
        // the state is then forced back to INPUT.
        mFormulaEditText.setText(result);
        setState(CalculatorState.INPUT);
        sendResult(result);
    }

    private void sendResult(String result) {
        // Stays 0 when result is null or cannot be parsed. For example, "12.5" gives 12.5, while
        // an empty string logs the NumberFormatException and keeps 0.
        double res = 0;
        if (result != null) {
            try {
                res = Double.valueOf(result);
            } catch (NumberFormatException e) {
                Log.e(TAG, "onResult", e);
            }
        }

        Log.d(TAG, "Send result: " + result);

        //Save result
        SimpleCurrencyPreferences.saveKeyPadValues(getActivity(), res + "", null);

        // Preferences have just received res + "", so 7 is stored as 7.0 and a failed parse as
        // 0.0. The event carries the parsed amount, the raw string and the spaced formula, which
        // is empty when the formula has no operator.
        EventBus.getDefault().post(new AmountChangeEvent(res, result, getFormulaFormatted()));
    }

    private void onEquals() {
        // Enter has no effect outside INPUT. After an error, editing the text first returns the
        // state to INPUT through the watcher.
        if (mCurrentState == CalculatorState.INPUT) {
            setState(CalculatorState.EVALUATE);
            mEvaluator.evaluate(mFormulaEditText.getText(), this);
        }
    }

    private void onDelete() {
        // Delete works like backspace; remove the last character from the expression.
        final Editable formulaText = mFormulaEditText.getEditableText();
        final int formulaLength = formulaText.length();
        // Deleting from an empty formula does nothing; otherwise the removal fires the text
        // watcher, which re-evaluates.
        if (formulaLength > 0) {
            formulaText.delete(formulaLength - 1, formulaLength);
        }
    }

    private void onClear() {
        // Returns early when the formula is empty; otherwise clearing fires the text watcher,
        // which re-evaluates the now empty formula.
        if (TextUtils.isEmpty(mFormulaEditText.getText())) {
            return;
        }
        final Editable formulaText = mFormulaEditText.getEditableText();
        formulaText.clear();
    }

    private void onError(final int errorResourceId) {
        // Outside EVALUATE the message is shown without changing the state or colors; only an
        // Enter-triggered evaluation switches to ERROR.
        if (mCurrentState != CalculatorState.EVALUATE) {
            mResultEditText.setText(errorResourceId);
            return;
        }
        setState(CalculatorState.ERROR);
        mResultEditText.setText(errorResourceId);
    }


}
