/*
 * Fills ChartActivity's injectable fields. It sets the three fields inherited from BaseActivity
 * through BaseActivity_MembersInjector's static setters, then sets its own CurrencyDao. One
 * provider is held per field, and each injectMembers call takes a value from every provider.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartActivity_MembersInjector implements MembersInjector<ChartActivity> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;
  private final Provider<IIabService> mIabServiceProvider;
  private final Provider<AdInteractor> mAdInteractorProvider;
  private final Provider<CurrencyDao> mCurrencyDaoProvider;

  public ChartActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider,
      Provider<AdInteractor> mAdInteractorProvider,
      Provider<CurrencyDao> mCurrencyDaoProvider) {  
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
  }

  public static MembersInjector<ChartActivity> create(
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider,
      Provider<AdInteractor> mAdInteractorProvider,
      Provider<CurrencyDao> mCurrencyDaoProvider) {
    return new ChartActivity_MembersInjector(
        mCurrencyAnalyticsProvider,
        mIabServiceProvider,
        mAdInteractorProvider,
        mCurrencyDaoProvider);
  }

  @Override
  public void injectMembers(ChartActivity instance) {
    // Reusing the base setters keeps a single assignment path for the inherited fields; adding a
    // field to BaseActivity means adding its provider and setter call here too.
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, mIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, mAdInteractorProvider.get());
    // The DAO is assigned after the inherited fields, though the order has no effect because each
    // step is an independent field write.
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
  }

  public static void injectMCurrencyDao(
      ChartActivity instance, CurrencyDao mCurrencyDao) {
    // Like the base fields, mCurrencyDao must stay non-private and in this package for this
    // assignment to compile.
    instance.mCurrencyDao = mCurrencyDao;
  }
}
