package com.lansatia.travelcurrencyconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import standin.StoreBillingStandIn;

/**
 * The application as a device with the store runs it (robolectric.properties names it): the
 * store's billing service is bound where the store would be, and the billing permission is granted
 * as an install grants it.
 */
public class DeviceApplication extends SimpleCurrencyConverterApplication {

    /** The store; only a test may make it answer paid. */
    public static class Store extends StoreBillingStandIn {
        public static boolean paid;

        Store(DeviceApplication app) {
            super(app);
        }

        @Override
        protected boolean paid() {
            return paid;
        }
    }

    public Store store;

    @Override
    public void onCreate() {
        freshEventBus();
        Store.paid = false;
        store = new Store(this);
        bindStore(this, store);
        shadowOf(this).grantPermissions("com.android.vending.BILLING");
        super.onCreate();
    }

    /** Puts the store's billing service where binding the store reaches it. */
    public static void bindStore(Application app, StoreBillingStandIn store) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(StoreBillingStandIn.BIND_ACTION).setPackage(StoreBillingStandIn.STORE_PACKAGE),
                new ComponentName(StoreBillingStandIn.STORE_PACKAGE, "InAppBillingService"), store);
    }

    /**
     * Each test's application starts with a new default event bus, as a new process does: the
     * bus is static, and a test that ends with an event queued for the main thread would
     * otherwise leave it waiting for good.
     */
    private static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
