/*
 * Dagger members injector that sets BaseFragment.mCurrencyAnalytics from a Provider. create wraps
 * the provider, and injectMembers asks it for a value on each call and hands that value to the
 * static setter.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  public BaseFragment_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {
    return new BaseFragment_MembersInjector(mCurrencyAnalyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Calls get on every injection, so whether fragments share one CurrencyAnalytics instance
    // depends on how the provider is scoped.
    injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
  }

  public static void injectMCurrencyAnalytics(
      BaseFragment instance, CurrencyAnalytics mCurrencyAnalytics) {
    instance.mCurrencyAnalytics = mCurrencyAnalytics;
  }
}
