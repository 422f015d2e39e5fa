/*
 * Defines the Dagger object graph built from the app, currency, interactor, repository and common
 * modules. It inherits whatever CommonD2EComponent declares. Each method takes an existing Android
 * object, view, adapter, job or receiver and fills its @Inject members from that graph. Bindings
 * marked @Singleton are created once per component instance and shared by everything injected
 * through it.
 */
package com.lansatia.travelcurrencyconverter.injector;

import com.lansatia.common.injector.CommonD2EComponent;
import com.lansatia.common.injector.CommonModule;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.activity.BaseActivity;
import com.lansatia.travelcurrencyconverter.activity.ChartActivity;
import com.lansatia.travelcurrencyconverter.activity.CustomPriceActivity;
import com.lansatia.travelcurrencyconverter.activity.IABActivity;
import com.lansatia.travelcurrencyconverter.activity.MainActivity;
import com.lansatia.travelcurrencyconverter.activity.SearchCurrencyActivity;
import com.lansatia.travelcurrencyconverter.activity.SplashActivity;
import com.lansatia.travelcurrencyconverter.fragment.BaseFragment;
import com.lansatia.travelcurrencyconverter.fragment.FavoriteCurrenciesFragment;
import com.lansatia.travelcurrencyconverter.injector.module.AppModule;
import com.lansatia.travelcurrencyconverter.injector.module.CurrencyModule;
import com.lansatia.travelcurrencyconverter.injector.module.InteractorModule;
import com.lansatia.travelcurrencyconverter.injector.module.RepositoryModule;
import com.lansatia.travelcurrencyconverter.jobs.SearchCurrencyJob;
import com.lansatia.travelcurrencyconverter.jobs.UpdateJob;
import com.lansatia.travelcurrencyconverter.referrer.InstallReceiver;
import com.lansatia.travelcurrencyconverter.view.CurrencyQuantityView;
import com.lansatia.travelcurrencyconverter.view.adapters.CursorAdapter;
import com.lansatia.travelcurrencyconverter.view.dialog.ShareDialog;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, CurrencyModule.class, InteractorModule.class, RepositoryModule.class, CommonModule.class})
public interface D2EComponent extends CommonD2EComponent {

    void injectView(CurrencyQuantityView currencyQuantityView);

    // Dagger injects only the members of the declared parameter type and its supertypes. A
    // subclass passed here gets just the BaseFragment fields, which is why
    // FavoriteCurrenciesFragment has its own overload below.
    void injectFragment(BaseFragment baseFragment);

    // Java picks this overload over the BaseFragment one whenever the argument's static type is
    // FavoriteCurrenciesFragment, so its own @Inject fields are filled too.
    void injectFragment(FavoriteCurrenciesFragment favoriteCurrenciesFragment);

    void injectApplication(SimpleCurrencyConverterApplication simpleCurrencyConverterApplication);

    void injectAdapter(CursorAdapter cursorAdapter);

    void injectActivity(MainActivity mainActivity);

    void injectActivity(CustomPriceActivity customPriceActivity);

    void injectActivity(SearchCurrencyActivity searchCurrencyActivity);

    void injectActivity(IABActivity iabActivity);

    // As with BaseFragment, an activity passed through this overload under its BaseActivity type
    // gets only the fields declared on BaseActivity and above.
    void injectActivity(BaseActivity baseActivity);

    void injectActivity(ChartActivity chartActivity);

    void injectDialog(ShareDialog shareDialog);

    void injectActivity(SplashActivity splashActivity);

    // The job overloads are resolved by static type as well, so each job class needs its own
    // method for its fields to be injected.
    void injectJob(UpdateJob updateJob);

    void injectJob(SearchCurrencyJob searchCurrencyJob);

    void injectReceiver(InstallReceiver installReceiver);

}
