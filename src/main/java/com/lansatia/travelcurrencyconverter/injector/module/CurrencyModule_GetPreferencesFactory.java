/*
 * Adapts CurrencyModule.getPreferences to Dagger's Factory interface; each get() returns a new
 * CurrencyPreferences from the module, with a null result rejected.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyModule_GetPreferencesFactory implements Factory<CurrencyPreferences> {
  private final CurrencyModule module;

  public CurrencyModule_GetPreferencesFactory(CurrencyModule module) {
    this.module = module;
  }

  @Override
  public CurrencyPreferences get() {
    // Nothing is cached, matching the unscoped provider method, so two injections receive two
    // separate preference objects.
    return Preconditions.checkNotNull(
        module.getPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyPreferences> create(CurrencyModule module) {
    return new CurrencyModule_GetPreferencesFactory(module);
  }

  /** Proxies {@link CurrencyModule#getPreferences()}. */
  public static CurrencyPreferences proxyGetPreferences(CurrencyModule instance) {
    return instance.getPreferences();
  }
}
