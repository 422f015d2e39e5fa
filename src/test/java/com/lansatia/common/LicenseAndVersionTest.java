/*
 * Tests the licence check and the version checker on TestActivity. In this setup the licence check
 * ends refused, and the dialog's button opens the store page and finishes the activity. The
 * version check finds no tag data and shows nothing, while the not-available dialog can still be
 * shown directly.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lansatia.common.license.LansatiaLicense;
import com.lansatia.common.version.VersionChecker;
import com.lansatia.travelcurrencyconverter.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseAndVersionTest {

    @Test
    public void theLicenceCheckEndsInTheRefusalDialogWhoseButtonOpensTheStorePage() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        new LansatiaLicense(activity).checkLicense();
        // Idles the main looper so posted work, including the dialog, runs before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This copy of the app is not licensed. Please get it from the store.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button opens the app's store page and closes the activity.
        assertEquals("market://details?id=com.lansatia.travelcurrencyconverter", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNotAvailableDialogNamesTheInstalledVersionAndNoUpdateShowsWithoutTagData() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        VersionChecker checker = new VersionChecker(activity);
        checker.checkLastVersionAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog at all means the check stayed silent.
        assertNull(ShadowDialog.getLatestDialog());

        checker.showNotUpdateMessage();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title carries the installed version name, 1.0.
        assertEquals("Version 1.0", shadowOf(dialog).getTitle().toString());
    }
}
