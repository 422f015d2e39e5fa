/*
 * Drives UserFeedbackActivity with Robolectric. Send leads to a chooser around a mail intent,
 * started for result with SEND_REPORT. The tests wait with StandIn.await until that start is
 * recorded, then read the message text, the device lines and any screenshot attachment. Cancel and
 * a cancelled chooser both end the screen.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lansatia.common.feedback.SendUserFeedbackTask;
import com.lansatia.common.feedback.UserFeedback;
import com.lansatia.common.feedback.UserFeedbackActivity;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendOpensAMailChooserWithTheMessageAndTheAppAndDeviceLines() throws Exception {
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.gf_feedback)).setText("The keypad is great");
        activity.findViewById(R.id.gf_send).performClick();
        // peek leaves the start in place, so the next line can still take it.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SendUserFeedbackTask.SEND_REPORT, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent mail = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The first recipient is the feedback address.
        assertEquals("feedback@lansatia.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The user's text comes first, then two blank lines, then the app line with version 1.0
        // and the OS line.
        assertTrue(text, text.startsWith("The keypad is great\n\n\nTravel Currency Converter: 1.0\nOS: "));
        assertTrue(text, text.contains("\ndevice: " + Build.DEVICE + "\nDevice id: "));

        // A cancelled chooser result finishes the screen.
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScreenshotTakenBeforeItsScreenClosesIsSentAsAJpeg() throws Exception {
        ActivityController<TestActivity> shown = Robolectric.buildActivity(TestActivity.class).setup();
        // The view is handed over before its screen is destroyed; the test shows a screenshot
        // still goes out afterwards.
        UserFeedback.userFeedbackData().setView(shown.get().findViewById(android.R.id.content));
        shown.pause().stop().destroy();

        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.gf_send_screenshot)).setChecked(true);
        activity.findViewById(R.id.gf_send).performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        // The mail intent sits inside the chooser under EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // There is one attachment, and it is a JPEG file.
        assertTrue(files.get(0).getPath(), files.get(0).getPath().endsWith(".jpg"));
    }

    @Test
    public void cancelClosesTheScreen() {
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        activity.findViewById(R.id.gf_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
