/*
 * Fills the dependency fields of a SplashActivity. The constructor or create stores four
 * providers, and injectMembers takes one instance from each provider and assigns it to the
 * activity. The first three values go through BaseActivity's injector helpers, so the inherited
 * fields are set by the same code that other activities use. Only the currency DAO is a field
 * declared on SplashActivity itself. Each injectMembers call asks every provider again, so whether
 * instances are shared depends on how the providers are scoped.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  private final Provider<IIabService> mIabServiceProvider;

  private final Provider<AdInteractor> mAdInteractorProvider;

  private final Provider<CurrencyDao> mCurrencyDaoProvider;

  public SplashActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider,
      Provider<CurrencyDao> mCurrencyDaoProvider) {
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the object typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider,
      Provider<CurrencyDao> mCurrencyDaoProvider) {
    return new SplashActivity_MembersInjector(
        mCurrencyAnalyticsProvider,
        mIabServiceProvider,
        mAdInteractorProvider,
        mCurrencyDaoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(
        instance, mCurrencyAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(
        instance, mIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(
        instance, mAdInteractorProvider.get());
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
  }

  /**
   * Static, so other code can set this single field without building an injector. It writes the
   * field directly, so mCurrencyDao must stay visible within this package.
   */
  public static void injectMCurrencyDao(
      SplashActivity instance, CurrencyDao mCurrencyDao) {
    instance.mCurrencyDao = mCurrencyDao;
  }
}
