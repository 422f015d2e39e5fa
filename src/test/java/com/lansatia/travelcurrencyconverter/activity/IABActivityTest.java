/*
 * Tests the remove-ads screen against DeviceApplication's Store, whose static paid flag decides
 * how a purchase ends. DeviceApplication's onCreate resets the flag to false, so only a test that
 * sets it sees a paid purchase. openFromTheBannerRow waits until the main screen's billing service
 * has a premium price, then opens the screen from row 5. unlock acts for the store by returning
 * finishPurchase's answer through onActivityResult.
 */
package com.lansatia.travelcurrencyconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.DeviceApplication;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StoreBillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class IABActivityTest {

    private final DeviceApplication app = (DeviceApplication) RuntimeEnvironment.getApplication();

    /** Opens the remove-ads screen from the banner row, once the store's answers are in. */
    private IABActivity openFromTheBannerRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> main.mIabService.getPremiumPrice() != null);
        Intent intent = MainScreenTest.startedFromRow(main, 5, 0);
        return Robolectric.buildActivity(IABActivity.class, intent).setup().get();
    }

    /** Unlocks, and hands the store's buy screen answer back as the store would. */
    private void unlock(IABActivity iab) {
        iab.findViewById(R.id.activity_iab_unlock).performClick();
        // The unlock tap launches the store's buy screen through an intent sender. The answer must
        // come back with that request's code to be matched.
        ShadowActivity.IntentSenderRequest request = shadowOf(iab).getLastIntentSenderRequest();
        Intent answer = app.store.finishPurchase();
        shadowOf(iab).callOnActivityResult(request.requestCode, StoreBillingStandIn.resultCode(answer), answer);
        // Runs the work posted after the result so that the following asserts see its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannerRowOpensTheScreenWhosePurchaseEndsUnpaidAndSkipCloses() throws Exception {
        IABActivity iab = openFromTheBannerRow();
        TextView button = iab.findViewById(R.id.activity_iab_unlock);
        assertEquals("Unlock for US$1.99", button.getText().toString());

        // With paid false, the purchase ends unpaid, so the screen stays open until skip is
        // tapped.
        unlock(iab);
        assertFalse(iab.isFinishing());
        iab.findViewById(R.id.activity_iab_skip).performClick();
        assertTrue(iab.isFinishing());
    }

    @Test
    public void aPaidPurchaseMakesThePremiumUserAndTheAdsGo() throws Exception {
        // Set before the screen opens, so the Store answers paid for this purchase.
        DeviceApplication.Store.paid = true;
        IABActivity iab = openFromTheBannerRow();
        unlock(iab);
        assertTrue(iab.isFinishing());

        // A new main screen must show the ad holder gone. The adapter count must equal the five
        // currency rows, so no banner row is left.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.page_view_adholder).getVisibility());
        assertEquals(5, MainScreenTest.rows(main).size());
        assertEquals(5, ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.favorite_currencies_list)).getAdapter().getItemCount());
    }
}
