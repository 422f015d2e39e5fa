/*
 * Factory that takes a tracker from its EventTracker provider and passes it to
 * CommonModule.getIabService. Each get() builds a new IabService, and that constructor starts
 * billing setup, so the component wraps this factory in DoubleCheck to create the service only
 * once.
 */
package com.lansatia.common.injector;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_GetIabServiceFactory implements Factory<IIabService> {
  private final CommonModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public CommonModule_GetIabServiceFactory(
      CommonModule module, Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public IIabService get() {
    // The tracker provider is unscoped, so each call here would also build a fresh EventTracker; a
    // null service throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getIabService(eventTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IIabService> create(
      CommonModule module, Provider<EventTracker> eventTrackerProvider) {
    return new CommonModule_GetIabServiceFactory(module, eventTrackerProvider);
  }

  /** Proxies {@link CommonModule#getIabService(EventTracker)}. */
  public static IIabService proxyGetIabService(
      CommonModule instance, EventTracker eventTracker) {
    // Bypasses the null check and the provider, using the tracker the caller supplies.
    return instance.getIabService(eventTracker);
  }
}
