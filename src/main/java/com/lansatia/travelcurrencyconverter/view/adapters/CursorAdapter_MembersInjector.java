/*
 * Fills the three injected fields of a CursorAdapter from providers. The constructor, or create(),
 * keeps the providers. injectMembers asks each provider for a value at injection time and writes
 * it through the static setters, which assign the adapter's package-visible fields directly.
 */
package com.lansatia.travelcurrencyconverter.view.adapters;

import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.interactors.ICacheImageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CursorAdapter_MembersInjector implements MembersInjector<CursorAdapter> {
  private final Provider<CurrencyDao> mCurrencyDaoProvider;
  private final Provider<ICacheImageManager> mCacheImageManagerProvider;
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  public CursorAdapter_MembersInjector(Provider<CurrencyDao> mCurrencyDaoProvider, Provider<ICacheImageManager> mCacheImageManagerProvider, Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {  
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
    this.mCacheImageManagerProvider = mCacheImageManagerProvider;
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
  }

  @Override
  public void injectMembers(CursorAdapter instance) {  
    // get() is called once per injection, so each adapter receives whatever its provider returns
    // at that moment.
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
    injectMCacheImageManager(instance, mCacheImageManagerProvider.get());
    injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
  }

  public static MembersInjector<CursorAdapter> create(Provider<CurrencyDao> mCurrencyDaoProvider, Provider<ICacheImageManager> mCacheImageManagerProvider, Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {  
      return new CursorAdapter_MembersInjector(mCurrencyDaoProvider, mCacheImageManagerProvider, mCurrencyAnalyticsProvider);
  }

  /**
   * Each static setter writes one field on its own, without an injector. The field must stay
   * non-private and in this package for this to work.
   */
  public static void injectMCurrencyDao(CursorAdapter instance, CurrencyDao mCurrencyDao) {
    instance.mCurrencyDao = mCurrencyDao;
  }

  public static void injectMCacheImageManager(CursorAdapter instance, ICacheImageManager mCacheImageManager) {
    instance.mCacheImageManager = mCacheImageManager;
  }

  public static void injectMCurrencyAnalytics(CursorAdapter instance, CurrencyAnalytics mCurrencyAnalytics) {
    instance.mCurrencyAnalytics = mCurrencyAnalytics;
  }
}
