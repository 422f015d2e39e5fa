/*
 * Checks that starting the application registers it as the singleton returned by both its own
 * getInstance and LansatiaApplication's, and that its component, its job manager and both API
 * clients exist.
 */
package com.lansatia.travelcurrencyconverter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.travelcurrencyconverter.service.ChartApi;
import com.lansatia.travelcurrencyconverter.service.CurrencyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationBuildsItsComponentJobManagerAndApis() {
        SimpleCurrencyConverterApplication app = (SimpleCurrencyConverterApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SimpleCurrencyConverterApplication.getInstance());
        assertSame(app, LansatiaApplication.getInstance());
        assertNotNull(app.getComponent());
        // component(app) must return the very same object as getComponent, not build a new one.
        assertSame(app.getComponent(), SimpleCurrencyConverterApplication.component(app));
        assertNotNull(app.getJobManager());
        assertNotNull(CurrencyApi.get());
        assertNotNull(ChartApi.get());
    }
}
