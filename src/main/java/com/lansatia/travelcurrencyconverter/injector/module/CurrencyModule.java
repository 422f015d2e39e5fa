/*
 * Dagger module that builds the storage objects from the application: one shared DatabaseHelper
 * per component, and a fresh CurrencyDao and CurrencyPreferences on each request.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CurrencyModule {

    SimpleCurrencyConverterApplication app;

    public CurrencyModule(SimpleCurrencyConverterApplication app) {
        this.app = app;
    }

    /**
     * Singleton scope keeps a single DatabaseHelper, so every CurrencyDao created below is given
     * the same helper.
     */
    @Provides
    @Singleton
    DatabaseHelper getDatabase(){
        return new DatabaseHelper(app);
    }

    @Provides
    CurrencyDao getCurrencyDao(DatabaseHelper database){
        return new CurrencyDao(app, database);
    }

    @Provides
    CurrencyPreferences getPreferences(){
        return new CurrencyPreferences(app);
    }
}
