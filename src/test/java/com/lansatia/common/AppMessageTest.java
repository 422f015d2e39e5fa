/*
 * Tests AppMessage's dialogs on TestActivity. reminderAfter backdates the two default-preference
 * times by whole days and asks showAdReminder whether to show, so the assertions map out its day
 * gates. The other test shows the pro and tag dialogs and follows the pro dialog's button.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lansatia.common.ads.AppMessage;
import com.lansatia.common.gtm.TagMessage;
import com.lansatia.travelcurrencyconverter.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMessageTest {

    /**
     * A long, so days * DAY is long math: 30 days is 2,592,000,000 ms, past the int range.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private boolean reminderAfter(TestActivity activity, int daysSinceHidden, int daysSinceMessage) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        long now = System.currentTimeMillis();
        // These record when ads were last hidden and when a message was last shown.
        prefs.edit().putLong("lansatia_ad_last_hide_time", now - daysSinceHidden * DAY)
                .putLong("lansatia_last_msg_time", now - daysSinceMessage * DAY).commit();
        return AppMessage.showAdReminder(activity);
    }

    @Test
    public void theAdReminderShowsOnlyPastItsDayGates() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Ten days since hiding is too few even with an old message, while fifteen is enough.
        // Three days since the last message is too few, while eight is enough.
        assertFalse(reminderAfter(activity, 10, 30));
        assertFalse(reminderAfter(activity, 15, 3));
        assertTrue(reminderAfter(activity, 15, 8));
        assertFalse(reminderAfter(activity, 30, 3));
        assertTrue(reminderAfter(activity, 30, 8));

        // This is the dialog of the last call that returned true.
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tired of ads?", shadowOf(reminder).getTitle().toString());
        long shownAt = PreferenceManager.getDefaultSharedPreferences(activity).getLong("lansatia_last_msg_time", 0);
        // Showing the reminder sets the last message time to now.
        assertTrue(System.currentTimeMillis() - shownAt < DAY);
    }

    @Test
    public void theProFeatureAndTagDialogsShowAndGoProOpensTheStorePage() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        AppMessage.showProFeatureMessage(activity);
        AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pro.isShowing());
        assertEquals("Pro feature", shadowOf(pro).getTitle().toString());
        pro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent's data is the app's store page.
        assertEquals("market://details?id=com.lansatia.travelcurrencyconverter",
                shadowOf(activity).getNextStartedActivity().getDataString());

        TagMessage message = new TagMessage();
        message.setTitle("Summer sale");
        message.setDescription("Pro is half price");
        // The dialog comes back unshown, so show() runs before its title and message are read.
        Dialog tag = AppMessage.createTagMessage(activity, message);
        tag.show();
        assertEquals("Summer sale", shadowOf((AlertDialog) tag).getTitle().toString());
        assertEquals("Pro is half price", shadowOf((AlertDialog) tag).getMessage().toString());
    }
}
