/*
 * Checks the what's-new screen. The first main-screen start opens it and a second start does not.
 * Its button moves through the pages, reads "Done" on the last page and closes the screen there. A
 * tap on the dim background closes it, while a tap on the dialog does not. The main looper is
 * idled after each click so the page change or finish has taken effect before the assertions.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {

    @Test
    public void opensOnTheFirstStartOnlyAndPagesThroughToDone() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent whatsNew = shadowOf(first).getNextStartedActivity();
        assertEquals(WhatsNewActivity.class.getName(), whatsNew.getComponent().getClassName());
        // No activity is started the second time, which shows the first start recorded that the
        // screen had been shown.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());

        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class, whatsNew).setup().get();
        TextView next = activity.findViewById(R.id.whats_new_next);
        assertEquals("Next", next.getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two clicks reach the page where the button reads "Done". It does not finish the activity
        // until it is clicked there.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done", next.getText().toString());
        assertFalse(activity.isFinishing());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOutsideClosesItAndATapInsideDoesNot() {
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // A click on the dialog holder must not close the screen. Only the background behind it
        // closes it.
        activity.findViewById(R.id.whats_new_dialog_fragment_holder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.whats_new_dialog_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
