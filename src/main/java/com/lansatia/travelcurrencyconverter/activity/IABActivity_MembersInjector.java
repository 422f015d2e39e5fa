/*
 * Dagger members injector for IABActivity. It sets the three fields inherited from BaseActivity
 * through BaseActivity_MembersInjector, then sets IABActivity's own mIabService field. Each field
 * is filled from its provider's get() when injectMembers runs.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IABActivity_MembersInjector implements MembersInjector<IABActivity> {
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;
  private final Provider<IIabService> mIabServiceProvider;
  private final Provider<AdInteractor> mAdInteractorProvider;

  public IABActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider) {
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
  }

  public static MembersInjector<IABActivity> create(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider) {
    return new IABActivity_MembersInjector(mCurrencyAnalyticsProvider, mIabServiceProvider, mAdInteractorProvider);
  }

  @Override
  public void injectMembers(IABActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, mIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, mAdInteractorProvider.get());
    // IABActivity declares its own mIabService, and the activity's code reads that field, so it
    // gets its own assignment here. This asks the same provider for a value a second time.
    injectMIabService(instance, mIabServiceProvider.get());
  }
  
  /**
   * Assigns the subclass field directly; it is static so it can be reused without an injector
   * instance.
   */
  public static void injectMIabService(IABActivity instance, IIabService mIabService) {
    instance.mIabService = mIabService;
  }
}
