/*
 * Tests IabService against StoreBillingStandIn objects, each test overriding one store answer.
 * serviceWith binds the store to the application, builds a service and waits until it reports
 * itself initialized. The @Before step first lets the application's own service post its
 * IabPremium answer, so that answer does not arrive mid-test.
 */
package com.lansatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lansatia.common.iab.IabService;
import com.lansatia.common.interactor.EventTrackerImpl;
import com.lansatia.travelcurrencyconverter.DeviceApplication;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.activity.TestActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.StoreBillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class IabServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * EventBus calls onEvent for each posted IabPremium, which sets seen.
     */
    public static class Answer {
        public boolean seen;

        @Subscribe
        public void onEvent(IabService.IabPremium premium) {
            seen = true;
        }
    }

    /** Lets the application's own billing service finish its first answer before a test. */
    @Before
    public void settleTheApplicationsService() throws Exception {
        Answer answer = new Answer();
        EventBus.getDefault().register(answer);
        StandIn.await(() -> answer.seen);
        // Unregistered so later IabPremium posts no longer reach it.
        EventBus.getDefault().unregister(answer);
    }

    private IabService serviceWith(StoreBillingStandIn store) throws Exception {
        // The store is bound before the service is built, so the new service meets this store.
        DeviceApplication.bindStore(app, store);
        final IabService service = new IabService(app, new EventTrackerImpl(app));
        StandIn.await(service::isInitialized);
        return service;
    }

    @Test
    public void aFailedSetupEndsInitialisedNotPremiumAndBuysNothing() throws Exception {
        IabService service = serviceWith(new StoreBillingStandIn(app) {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                // With 3 here the service reports that setup failed and has no price, and
                // buyPremium starts no purchase.
                return 3;
            }
        });
        assertFalse(service.isSetupSucced());
        assertNull(service.getPremiumPrice());
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        service.buyPremium(activity);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void anInventoryErrorKeepsThePremiumStateThatAnAnswerWouldReplace() throws Exception {
        // The stored premium flag is set first, and the inventory answer carries RESPONSE_CODE 6.
        AdsTest.makePremium();
        IabService service = serviceWith(new StoreBillingStandIn(app) {
            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle error = new Bundle();
                error.putInt("RESPONSE_CODE", 6);
                return error;
            }
        });
        assertTrue(service.isSetupSucced());
        assertTrue(service.isPremium());
        // A service over an unmodified store ends not premium, so a normal answer does replace the
        // stored flag.
        assertFalse(serviceWith(new StoreBillingStandIn(app)).isPremium());
    }

    @Test
    public void aPurchaseTheStoreCancelsLeavesTheUserUnpaid() throws Exception {
        IabService service = serviceWith(new StoreBillingStandIn(app));
        assertEquals("US$1.99", service.getPremiumPrice());
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        service.buyPremium(activity);
        // buyPremium started an IntentSender request, and its code is what the result must carry.
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        Intent cancelled = new Intent().putExtra("RESPONSE_CODE", 1);
        // The service handles its own request code even for a cancelled purchase, and the user
        // stays unpaid.
        assertTrue(service.handleActivityResult(requestCode, android.app.Activity.RESULT_CANCELED, cancelled));
        assertFalse(service.isPremium());
        // The same request code is not handled a second time, even with RESULT_OK.
        assertFalse(service.handleActivityResult(requestCode, android.app.Activity.RESULT_OK, cancelled));
    }
}
