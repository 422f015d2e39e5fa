/*
 * Dagger members injector for InstallReceiver that keeps one provider per injected field. On
 * injectMembers it takes a value from each provider and writes it straight into the receiver's
 * package-private fields, which therefore cannot be private. create lets the component build the
 * injector, and the static inject methods set a single field.
 */
package com.lansatia.travelcurrencyconverter.referrer;

import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallReceiver_MembersInjector implements MembersInjector<InstallReceiver> {
  private final Provider<CurrencyDao> mCurrencyDaoProvider;
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  public InstallReceiver_MembersInjector(
      Provider<CurrencyDao> mCurrencyDaoProvider,
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
  }

  public static MembersInjector<InstallReceiver> create(
      Provider<CurrencyDao> mCurrencyDaoProvider,
      Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {
    return new InstallReceiver_MembersInjector(mCurrencyDaoProvider, mCurrencyAnalyticsProvider);
  }

  @Override
  public void injectMembers(InstallReceiver instance) {
    // Each injection asks the provider again, so whether the receiver gets a shared or a fresh DAO
    // depends on that provider's scope.
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
    injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
  }

  public static void injectMCurrencyDao(
      InstallReceiver instance, CurrencyDao mCurrencyDao) {
    instance.mCurrencyDao = mCurrencyDao;
  }

  public static void injectMCurrencyAnalytics(
      InstallReceiver instance, CurrencyAnalytics mCurrencyAnalytics) {
    instance.mCurrencyAnalytics = mCurrencyAnalytics;
  }
}
