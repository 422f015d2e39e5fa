/*
 * Dagger module that holds the application object and supplies one CurrencyAnalytics per
 * component, built from whatever EventTracker the graph provides.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.common.interactor.EventTracker;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    SimpleCurrencyConverterApplication app;

    public AppModule(SimpleCurrencyConverterApplication app) {
        this.app = app;
    }

    /**
     * Singleton scope makes the component build this once and reuse it; the EventTracker parameter
     * has no provider in this module, so another module in the graph must bind it.
     */
    @Singleton
    @Provides
    CurrencyAnalytics getAppAnalytics(EventTracker tracker){
        return new CurrencyAnalytics(tracker);
    }


}
