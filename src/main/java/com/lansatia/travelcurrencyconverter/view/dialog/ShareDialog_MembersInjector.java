/*
 * Fills a ShareDialog's interactor and analytics fields from two providers. injectMembers takes
 * one value from each provider per call and writes it through the static setters, which assign the
 * package-visible fields directly.
 */
package com.lansatia.travelcurrencyconverter.view.dialog;

import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.interactors.IShareLinkInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialog_MembersInjector implements MembersInjector<ShareDialog> {
  private final Provider<IShareLinkInteractor> mShareLinkInteractorProvider;
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;

  public ShareDialog_MembersInjector(Provider<IShareLinkInteractor> mShareLinkInteractorProvider, Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {  
    this.mShareLinkInteractorProvider = mShareLinkInteractorProvider;
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
  }

  @Override
  public void injectMembers(ShareDialog instance) {  
    // Values are fetched when a dialog is injected, not when the injector is built, so each dialog
    // gets what the providers return at that moment.
    injectMShareLinkInteractor(instance, mShareLinkInteractorProvider.get());
    injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
  }

  public static MembersInjector<ShareDialog> create(Provider<IShareLinkInteractor> mShareLinkInteractorProvider, Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider) {  
      return new ShareDialog_MembersInjector(mShareLinkInteractorProvider, mCurrencyAnalyticsProvider);
  }

  /**
   * Can be called on its own to set just this one field.
   */
  public static void injectMShareLinkInteractor(ShareDialog instance, IShareLinkInteractor mShareLinkInteractor) {
    instance.mShareLinkInteractor = mShareLinkInteractor;
  }

  public static void injectMCurrencyAnalytics(ShareDialog instance, CurrencyAnalytics mCurrencyAnalytics) {
    instance.mCurrencyAnalytics = mCurrencyAnalytics;
  }
}
