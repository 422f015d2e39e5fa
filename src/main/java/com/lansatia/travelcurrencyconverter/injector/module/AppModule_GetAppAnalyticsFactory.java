/*
 * Adapts AppModule.getAppAnalytics to Dagger's Factory interface: each get() pulls an EventTracker
 * from its provider, passes it to the module method, and rejects a null result. The static create
 * builds a factory for the component, while proxyGetAppAnalytics calls the module method directly
 * without the null check.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.common.interactor.EventTracker;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAppAnalyticsFactory implements Factory<CurrencyAnalytics> {
  private final AppModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public AppModule_GetAppAnalyticsFactory(
      AppModule module, Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public CurrencyAnalytics get() {
    // The provider is asked for a tracker on every call; a null from the module throws
    // NullPointerException with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(
        module.getAppAnalytics(eventTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyAnalytics> create(
      AppModule module, Provider<EventTracker> eventTrackerProvider) {
    return new AppModule_GetAppAnalyticsFactory(module, eventTrackerProvider);
  }

  /** Proxies {@link AppModule#getAppAnalytics(EventTracker)}. */
  public static CurrencyAnalytics proxyGetAppAnalytics(AppModule instance, EventTracker eventTracker) {
    return instance.getAppAnalytics(eventTracker);
  }
}
