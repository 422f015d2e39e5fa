/*
 * Injects the three BaseActivity fields into a SearchCurrencyActivity, delegating each to
 * BaseActivity_MembersInjector; the activity adds no injected fields of its own. Providers are
 * stored at construction and each get is called once per injectMembers call, so instance sharing
 * depends on the providers' scope.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCurrencyActivity_MembersInjector implements MembersInjector<SearchCurrencyActivity> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  private final Provider<IIabService> mIabServiceProvider;

  private final Provider<AdInteractor> mAdInteractorProvider;

  public SearchCurrencyActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider) {  
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
  }

  /**
   * Static factory that passes the same three providers to the constructor.
   */
  public static MembersInjector<SearchCurrencyActivity> create(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider) {  
      return new SearchCurrencyActivity_MembersInjector(mCurrencyAnalyticsProvider, mIabServiceProvider, mAdInteractorProvider);
  }

  @Override
  public void injectMembers(SearchCurrencyActivity instance) {  
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, mIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, mAdInteractorProvider.get());
  }

}
