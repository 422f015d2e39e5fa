/*
 * Fills BaseActivity's injectable fields. It keeps one provider per field, and on each
 * injectMembers call it asks every provider for a value and assigns it straight to the field. The
 * static per-field setters are public so that subclasses' injectors can fill these inherited
 * fields too.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;
  private final Provider<IIabService> mIabServiceProvider;
  private final Provider<AdInteractor> mAdInteractorProvider;

  public BaseActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider,
      Provider<AdInteractor> mAdInteractorProvider) {  
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider,
      Provider<AdInteractor> mAdInteractorProvider) {
    return new BaseActivity_MembersInjector(
        mCurrencyAnalyticsProvider, mIabServiceProvider, mAdInteractorProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Every call fetches values from the providers again, so whether instances are shared depends
    // on how the providers are scoped, not on this class.
    injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
    injectMIabService(instance, mIabServiceProvider.get());
    injectMAdInteractor(instance, mAdInteractorProvider.get());
  }

  public static void injectMCurrencyAnalytics(
      BaseActivity instance, CurrencyAnalytics mCurrencyAnalytics) {
    // Direct assignment needs the target fields to be non-private and in this package; making them
    // private in BaseActivity would break this setter and the others below.
    instance.mCurrencyAnalytics = mCurrencyAnalytics;
  }

  public static void injectMIabService(
      BaseActivity instance, IIabService mIabService) {
    instance.mIabService = mIabService;
  }

  public static void injectMAdInteractor(
      BaseActivity instance, AdInteractor mAdInteractor) {
    instance.mAdInteractor = mAdInteractor;
  }
}
