/*
 * Runs the calculator's evaluator and expression builder under Robolectric. evaluate() turns each
 * evaluator outcome into one comparable string, so each assertion checks both the kind of outcome
 * and its value. The second test types into builders and compares the text they keep.
 */
package com.lansatia.travelcurrencyconverter.material;

import static org.junit.Assert.assertEquals;

import android.text.Editable;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.fragment.CalculatorFragment;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorExpressionBuilder;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorExpressionEvaluator;
import com.lansatia.travelcurrencyconverter.material.pad.CalculatorExpressionTokenizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorExpressionEvaluatorTest {

    private final CalculatorExpressionTokenizer tokenizer = new CalculatorExpressionTokenizer(RuntimeEnvironment.getApplication());
    private final CalculatorExpressionEvaluator evaluator = new CalculatorExpressionEvaluator(tokenizer);

    private String evaluate(String shown) {
        final String[] answer = new String[1];
        evaluator.evaluate(shown, new CalculatorExpressionEvaluator.EvaluateCallback() {
            @Override
            public void onEvaluate(String expr, String result, int errorResourceId) {
                // A real error resource id wins and becomes its app string, as for "5÷0";
                // otherwise the result is prefixed, so a null result reads "result null", as the
                // empty input shows.
                answer[0] = errorResourceId != CalculatorFragment.INVALID_RES_ID
                        ? RuntimeEnvironment.getApplication().getString(errorResourceId) : "result " + result;
            }

            @Override
            public void onEvaluate(String expr, double result) {
                // This form reports the expression, not the double: "12+" comes back as "number
                // 12", with the trailing operator dropped.
                answer[0] = "number " + expr;
            }
        });
        // The callback must run before evaluate returns, or this returns null.
        return answer[0];
    }

    @Test
    public void evaluatesTheShownOperatorsAndItsErrors() {
        assertEquals("result 15", evaluate("12+3"));
        assertEquals("result 7.5", evaluate("3×5÷2"));
        assertEquals("result -2", evaluate("3−5"));
        assertEquals("number 12", evaluate("12+"));
        assertEquals("number 1.5", evaluate("1.5"));
        assertEquals("result null", evaluate(""));
        assertEquals("Can't calculate", evaluate("5÷0"));
        assertEquals("Error", evaluate("1.2.3"));
    }

    @Test
    public void theFormulaFieldKeepsOneDecimalPointAndOneOperatorAndAResultIsReplacedByNewInput() {
        // With true the text is still being edited. The leading ×, the second point in 1.5 and the
        // + that × follows are all left out, giving 1.5×2.
        Editable edited = new CalculatorExpressionBuilder("", tokenizer, true);
        edited.append("×");
        edited.append("1").append(".").append("5").append(".").append("+").append("×").append("2");
        assertEquals("1.5×2", edited.toString());

        // With false the text is a finished result: an operator continues it (15+), while a digit
        // replaces it (7).
        Editable result = new CalculatorExpressionBuilder("15", tokenizer, false);
        result.append("+");
        assertEquals("15+", result.toString());
        result = new CalculatorExpressionBuilder("15", tokenizer, false);
        result.append("7");
        assertEquals("7", result.toString());
    }
}
