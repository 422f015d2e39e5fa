/*
 * Application class of the currency converter. On creation it builds the app's component from its
 * app, currency, interactor, repository and common modules, and injects itself. It then sets up
 * the currency and chart APIs and creates the job manager. Overriding getComponent means code that
 * asks the base application for its component, such as AdManager, receives this one.
 */
package com.lansatia.travelcurrencyconverter;

import android.content.Context;

import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.injector.CommonModule;
import com.lansatia.travelcurrencyconverter.injector.D2EComponent;
import com.lansatia.travelcurrencyconverter.injector.DaggerD2EComponent;
import com.lansatia.travelcurrencyconverter.injector.module.AppModule;
import com.lansatia.travelcurrencyconverter.injector.module.CurrencyModule;
import com.lansatia.travelcurrencyconverter.injector.module.InteractorModule;
import com.lansatia.travelcurrencyconverter.injector.module.RepositoryModule;
import com.lansatia.travelcurrencyconverter.service.ChartApi;
import com.lansatia.travelcurrencyconverter.service.CurrencyApi;
import com.path.android.jobqueue.JobManager;

public class SimpleCurrencyConverterApplication extends LansatiaApplication {

    private static SimpleCurrencyConverterApplication instance;

    private D2EComponent mComponent;

    private JobManager mJobManager;

    public static D2EComponent component(Context context) {
        return ((SimpleCurrencyConverterApplication) context.getApplicationContext()).getComponent();
    }

    public static SimpleCurrencyConverterApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // The base onCreate runs first; it sets the base instance and error handler and records
        // the app launch before this component exists.
        super.onCreate();
        instance = this;
        mComponent = DaggerD2EComponent.builder()
                .appModule(new AppModule(this))
                .currencyModule(new CurrencyModule(this))
                .interactorModule(new InteractorModule(this))
                .repositoryModule(new RepositoryModule(this))
                .commonModule(new CommonModule(this))
                .build();
        // getComponent and component(context) return null until the component is built here.
        mComponent.injectApplication(this);
        CurrencyApi.init(this);
        ChartApi.init(this);
        mJobManager = new JobManager(this);
    }

    @Override
    public D2EComponent getComponent() {
        return mComponent;
    }

    public JobManager getJobManager() {
        return mJobManager;
    }
}
