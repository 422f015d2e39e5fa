/*
 * Adapts RepositoryModule.getCurrencyApiRepository to Dagger's Factory interface so the component
 * can request ICurrencyApiRepository instances; get() calls the module each time and rejects null,
 * while the static proxy calls it without the check.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.repository.ICurrencyApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_GetCurrencyApiRepositoryFactory
    implements Factory<ICurrencyApiRepository> {
  private final RepositoryModule module;

  public RepositoryModule_GetCurrencyApiRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ICurrencyApiRepository get() {
    // A new repository is returned per call because neither this factory nor the module method
    // keeps one.
    return Preconditions.checkNotNull(
        module.getCurrencyApiRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICurrencyApiRepository> create(RepositoryModule module) {
    return new RepositoryModule_GetCurrencyApiRepositoryFactory(module);
  }

  /** Proxies {@link RepositoryModule#getCurrencyApiRepository()}. */
  public static ICurrencyApiRepository proxyGetCurrencyApiRepository(
      RepositoryModule instance) {
    return instance.getCurrencyApiRepository();
  }
}
