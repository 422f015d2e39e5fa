/*
 * Injects MainActivity's dependencies from five providers: injectMembers first fills the three
 * fields declared on BaseActivity through BaseActivity_MembersInjector, then sets MainActivity's
 * own mAppRate and mCurrencyDao. Each provider's get is called once per injection, so whether
 * objects are shared depends on the providers' scope. create is a static factory matching the
 * constructor, and the two static inject methods set a single field for callers that already hold
 * the value.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.rate.IAppRate;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  private final Provider<IIabService> mIabServiceProvider;

  private final Provider<AdInteractor> mAdInteractorProvider;

  private final Provider<IAppRate> mAppRateProvider;

  private final Provider<CurrencyDao> mCurrencyDaoProvider;

  /**
   * Providers are only stored here and are not queried until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider, Provider<IAppRate> mAppRateProvider, Provider<CurrencyDao> mCurrencyDaoProvider) {  
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
    this.mAppRateProvider = mAppRateProvider;
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider, Provider<IAppRate> mAppRateProvider, Provider<CurrencyDao> mCurrencyDaoProvider) {  
      return new MainActivity_MembersInjector(mCurrencyAnalyticsProvider, mIabServiceProvider, mAdInteractorProvider, mAppRateProvider, mCurrencyDaoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // Base-class fields are set before the subclass's own, following the class hierarchy.
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, mIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, mAdInteractorProvider.get());
    injectMAppRate(instance, mAppRateProvider.get());
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
  }

  public static void injectMAppRate(MainActivity instance, IAppRate mAppRate) {  
    instance.mAppRate = mAppRate;
  }

  public static void injectMCurrencyDao(MainActivity instance, CurrencyDao mCurrencyDao) {  
    instance.mCurrencyDao = mCurrencyDao;
  }

}
