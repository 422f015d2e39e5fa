/*
 * Fills the fragment's injected fields from four providers, calling get on each once per
 * injectMembers call. The analytics value is handed to BaseFragment's injector, and the other
 * three are assigned through static setters that can also be called on their own. create builds
 * the same injector as the constructor.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.rate.IAppRate;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteCurrenciesFragment_MembersInjector implements MembersInjector<FavoriteCurrenciesFragment> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  private final Provider<IIabService> mIabServiceProvider;

  private final Provider<CurrencyDao> mCurrencyDaoProvider;

  private final Provider<IAppRate> mAppRateProvider;

  public FavoriteCurrenciesFragment_MembersInjector(
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider,
      Provider<CurrencyDao> mCurrencyDaoProvider,
      Provider<IAppRate> mAppRateProvider) {
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
    this.mAppRateProvider = mAppRateProvider;
  }

  public static MembersInjector<FavoriteCurrenciesFragment> create(
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider,
      Provider<IIabService> mIabServiceProvider,
      Provider<CurrencyDao> mCurrencyDaoProvider,
      Provider<IAppRate> mAppRateProvider) {
    return new FavoriteCurrenciesFragment_MembersInjector(
        mCurrencyAnalyticsProvider, mIabServiceProvider, mCurrencyDaoProvider, mAppRateProvider);
  }

  @Override
  public void injectMembers(FavoriteCurrenciesFragment instance) {
    // Analytics is injected first through the base class injector, then the fragment's own fields
    // are set, each from a fresh get on its provider.
    BaseFragment_MembersInjector.injectMCurrencyAnalytics(
        instance, mCurrencyAnalyticsProvider.get());
    injectMIabService(instance, mIabServiceProvider.get());
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
    injectMAppRate(instance, mAppRateProvider.get());
  }

  /**
   * These setters assign the fields directly, so the fragment's injected fields have to stay
   * visible within the package and cannot be private.
   */
  public static void injectMIabService(
      FavoriteCurrenciesFragment instance, IIabService mIabService) {
    instance.mIabService = mIabService;
  }

  public static void injectMCurrencyDao(
      FavoriteCurrenciesFragment instance, CurrencyDao mCurrencyDao) {
    instance.mCurrencyDao = mCurrencyDao;
  }

  public static void injectMAppRate(
      FavoriteCurrenciesFragment instance, IAppRate mAppRate) {
    instance.mAppRate = mAppRate;
  }
}
