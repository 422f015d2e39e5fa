/*
 * Dagger module supplying interactor implementations behind their interfaces: a new
 * CacheImageManagerInteractor for ICacheImageManager, and a ShareLinkInteractor built from the
 * application, a CurrencyDao and an ICurrencyApiRepository for IShareLinkInteractor. Neither
 * binding is scoped, so each request builds a new object.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.interactors.CacheImageManagerInteractor;
import com.lansatia.travelcurrencyconverter.interactors.ICacheImageManager;
import com.lansatia.travelcurrencyconverter.interactors.IShareLinkInteractor;
import com.lansatia.travelcurrencyconverter.interactors.ShareLinkInteractor;
import com.lansatia.travelcurrencyconverter.repository.ICurrencyApiRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class InteractorModule {

    SimpleCurrencyConverterApplication app;

    public InteractorModule(SimpleCurrencyConverterApplication app) {
        this.app = app;
    }

    @Provides
    ICacheImageManager getCacheManager(){
        return new CacheImageManagerInteractor();
    }

    /**
     * Depends on CurrencyModule for the dao and on RepositoryModule for the rates repository, so
     * both must be installed in the same component as this module.
     */
    @Provides
    IShareLinkInteractor getShareLink(CurrencyDao dao, ICurrencyApiRepository ratesRepository) {
        return new ShareLinkInteractor(app, dao, ratesRepository);
    }
}
