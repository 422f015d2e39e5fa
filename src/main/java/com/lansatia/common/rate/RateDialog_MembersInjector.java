/*
 * Assigns RateDialog's mAnalytics from an EventTracker provider. injectMembers takes one tracker
 * per call and hands it to the static injectMAnalytics, which can also be called directly with a
 * ready tracker.
 */
package com.lansatia.common.rate;

import com.lansatia.common.interactor.EventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<EventTracker> mAnalyticsProvider;

  public RateDialog_MembersInjector(Provider<EventTracker> mAnalyticsProvider) {  
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<RateDialog> create(Provider<EventTracker> mAnalyticsProvider) {  
      return new RateDialog_MembersInjector(mAnalyticsProvider);
  }

  @Override
  public void injectMembers(RateDialog instance) {  
    // get() runs on every injection, so whether dialogs share a tracker depends on the provider's
    // scope.
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMAnalytics(RateDialog instance, EventTracker mAnalytics) {  
    instance.mAnalytics = mAnalytics;
  }
}
