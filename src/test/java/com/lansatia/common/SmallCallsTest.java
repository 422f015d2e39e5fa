/*
 * Exercises small shared helpers, one per test: ISO 8601 parsing and formatting, FeedbackView's
 * display modes, the shrinking in AutoSizeTextView, and KeyboardUtil together with TestActivity's
 * layout. Each view is built on a TestActivity so it has an activity context. Only the keyboard
 * test attaches its view to the activity's content.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lansatia.common.util.ISO8601DateParser;
import com.lansatia.common.util.KeyboardUtil;
import com.lansatia.common.view.AutoSizeTextView;
import com.lansatia.common.view.FeedbackView;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

    @Test
    public void iso8601ParsesZuluOffsetsAndMillisAndFormatsInUtc() throws Exception {
        // The same instant, written in UTC and at +02:00, must parse to equal dates. A fraction of
        // .250 adds 250 ms. format writes the offset as +00:00 rather than Z.
        Date zulu = ISO8601DateParser.parse("2015-03-01T10:00:00Z");
        assertEquals(zulu, ISO8601DateParser.parse("2015-03-01T12:00:00+02:00"));
        assertEquals(zulu.getTime() + 250, ISO8601DateParser.parse("2015-03-01T10:00:00.250Z").getTime());
        assertEquals("2015-03-01T10:00:00+00:00", ISO8601DateParser.format(zulu));
    }

    @Test
    public void feedbackViewShowsLoadingAMessageOrTheRetryContent() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        FeedbackView view = new FeedbackView(activity, null);
        // LOADING shows the spinner and a default loading text. Switching to MESSAGE shows the
        // text that was set before it and hides the spinner.
        view.setMessageType(FeedbackView.LOADING);
        assertTrue(view.isShowingLoading());
        assertEquals("Loading…", view.getMessage());

        view.setMessage("No data");
        view.setMessageType(FeedbackView.MESSAGE);
        assertEquals(false, view.isShowingLoading());
        assertEquals("No data", view.getMessage());
        // An IllegalStateException that carries no message is shown as the generic try-again text.
        view.setExceptionMessage(new IllegalStateException());
        assertEquals("Something went wrong. Please try again.", view.getMessage());

        // RETRY is checked through visibility: the no-connection content shows and the loading
        // content is gone.
        view.setMessageType(FeedbackView.RETRY);
        assertEquals(View.VISIBLE, view.findViewById(R.id.feedback_noconnection_content).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.feedback_loading_content).getVisibility());
    }

    /**
     * Native graphics mode gives real font measurement, which the width-based shrinking depends
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoSizeTextShrinksALongTextToItsWidth() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        AutoSizeTextView text = new AutoSizeTextView(activity);
        text.setTextSize(40);
        // The view is laid out by hand at 200 px wide because it is never attached. One digit fits
        // at size 40, but twenty do not, so the size must drop while the full text is kept.
        text.layout(0, 0, 200, 100);
        text.setAutoText("8");
        float size = text.getTextSize();
        text.setAutoText("88888888888888888888");
        assertTrue(text.getTextSize() < size);
        assertEquals("88888888888888888888", text.getText().toString());
    }

    /**
     * The field is added to the activity's content view so that it can take focus, which
     * openKeyboard needs before the soft input counts as visible. closeKeyboard is only called,
     * not checked.
     */
    @Test
    public void keyboardOpensOnTheFieldAndTestActivityShowsTheDisplayLayout() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.display_currency_code) != null);
        EditText field = new EditText(activity);
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(field);
        KeyboardUtil.openKeyboard(activity, field);
        assertTrue(field.hasFocus());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        KeyboardUtil.closeKeyboard(activity, field);
    }
}
