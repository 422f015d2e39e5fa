/*
 * Sets the analytics field of a CurrencyQuantityView from a provider. injectMembers asks the
 * provider for an instance on each call and stores it through injectMCurrencyAnalytics, which
 * writes the package-visible field directly. create is the factory that wraps a provider.
 */
package com.lansatia.travelcurrencyconverter.view;

import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyQuantityView_MembersInjector implements MembersInjector<CurrencyQuantityView> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  public CurrencyQuantityView_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
  }

  public static MembersInjector<CurrencyQuantityView> create(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {
      return new CurrencyQuantityView_MembersInjector(mCurrencyAnalyticsProvider);
  }

  @Override
  public void injectMembers(CurrencyQuantityView instance) {
    injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
  }
  
  public static void injectMCurrencyAnalytics(CurrencyQuantityView instance, CurrencyAnalytics mCurrencyAnalytics) {
    instance.mCurrencyAnalytics = mCurrencyAnalytics;
  }
}
