/*
 * Adapts InteractorModule.getCacheManager to Dagger's Factory interface, returning a new
 * ICacheImageManager on each get() and rejecting null.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.interactors.ICacheImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_GetCacheManagerFactory implements Factory<ICacheImageManager> {
  private final InteractorModule module;

  public InteractorModule_GetCacheManagerFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public ICacheImageManager get() {
    // The module method takes no inputs, so this factory needs no providers; a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICacheImageManager> create(InteractorModule module) {
    return new InteractorModule_GetCacheManagerFactory(module);
  }

  /** Proxies {@link InteractorModule#getCacheManager()}. */
  public static ICacheImageManager proxyGetCacheManager(InteractorModule instance) {
    // Direct call for code that already holds the module; unlike get(), a null result passes
    // through unchecked.
    return instance.getCacheManager();
  }
}
