/*
 * Unscoped factory returning a new EventTrackerImpl on each get(). DaggerCommonD2EComponent uses
 * it only as the tracker input to the billing service factory; its other injections call the
 * module directly.
 */
package com.lansatia.common.injector;

import com.lansatia.common.interactor.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetEventTrackerFactory implements Factory<EventTracker> {
  private final CommonModule module;

  public CommonModule_GetEventTrackerFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public EventTracker get() {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.getEventTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventTracker> create(CommonModule module) {
    return new CommonModule_GetEventTrackerFactory(module);
  }

  /** Proxies {@link CommonModule#getEventTracker()}. */
  public static EventTracker proxyGetEventTracker(CommonModule instance) {
    return instance.getEventTracker();
  }
}
