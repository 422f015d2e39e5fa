/*
 * Dagger module holding the application and telling the component how to build each common
 * service. IabService, AdInteractor and TagInteractor are marked singleton, so one component
 * creates each once, while AppRate and EventTracker are unscoped and each request builds a new
 * instance. The billing service needs an EventTracker, and the ad interactor needs the billing
 * service and the tag interactor, so those are resolved before it.
 */
package com.lansatia.common.injector;

import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.iab.IIabService;
import com.lansatia.common.iab.IabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.interactor.AdInteractorImpl;
import com.lansatia.common.interactor.EventTracker;
import com.lansatia.common.interactor.EventTrackerImpl;
import com.lansatia.common.interactor.TagInteractor;
import com.lansatia.common.interactor.TagInteractorImpl;
import com.lansatia.common.rate.AppRateImpl;
import com.lansatia.common.rate.IAppRate;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CommonModule {

    /**
     * Handed to every service this module constructs, so it must be set before the component
     * builds anything.
     */
    LansatiaApplication app;

    public CommonModule(LansatiaApplication application) {
        app = application;
    }

    // Iab Service
    @Singleton
    @Provides
    IIabService getIabService(EventTracker eventTracker) {
        // Constructing IabService immediately starts asynchronous billing setup, so this runs on
        // the first request for the service.
        return new IabService(app, eventTracker);
    }

    // App Rate
    @Provides
    IAppRate getAppRate() {
        return new AppRateImpl(app);
    }

    // Event Tracker
    @Provides
    EventTracker getEventTracker() {
        return new EventTrackerImpl(app);
    }

    @Singleton
    @Provides
    AdInteractor getAdInteractor(IIabService iabService, TagInteractor tagInteractor) {
        return new AdInteractorImpl(app, iabService, tagInteractor);
    }

    @Singleton
    @Provides
    TagInteractor getTagInteractor() {
        return new TagInteractorImpl(app);
    }
}
