/*
 * Unscoped factory whose get() calls CommonModule.getAppRate on every request, so each caller
 * receives a new AppRateImpl.
 */
package com.lansatia.common.injector;

import com.lansatia.common.rate.IAppRate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetAppRateFactory implements Factory<IAppRate> {
  private final CommonModule module;

  public CommonModule_GetAppRateFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public IAppRate get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getAppRate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAppRate> create(CommonModule module) {
    return new CommonModule_GetAppRateFactory(module);
  }

  /** Proxies {@link CommonModule#getAppRate()}. */
  public static IAppRate proxyGetAppRate(CommonModule instance) {
    // Skips the null check that get() applies.
    return instance.getAppRate();
  }
}
