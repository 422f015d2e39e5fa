/*
 * Dagger module binding ICurrencyApiRepository to CurrencyApiRepository; the binding is unscoped,
 * so each injection gets a new repository.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.repository.CurrencyApiRepository;
import com.lansatia.travelcurrencyconverter.repository.ICurrencyApiRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class RepositoryModule {

    SimpleCurrencyConverterApplication app;

    public RepositoryModule(SimpleCurrencyConverterApplication app) {
        this.app = app;
    }

    /**
     * Returning the interface type lets consumers such as InteractorModule.getShareLink depend on
     * ICurrencyApiRepository rather than on the concrete class.
     */
    @Provides
    ICurrencyApiRepository getCurrencyApiRepository(){
        return new CurrencyApiRepository();
    }

}
