/*
 * Adapts CurrencyModule.getDatabase to Dagger's Factory interface, calling the module on each
 * get() and turning a null result into a NullPointerException.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrencyModule_GetDatabaseFactory implements Factory<DatabaseHelper> {
  private final CurrencyModule module;

  public CurrencyModule_GetDatabaseFactory(CurrencyModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    // This factory keeps no instance, so every get() creates a new DatabaseHelper unless the
    // caller caches the result.
    return Preconditions.checkNotNull(
        module.getDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(CurrencyModule module) {
    return new CurrencyModule_GetDatabaseFactory(module);
  }

  /** Proxies {@link CurrencyModule#getDatabase()}. */
  public static DatabaseHelper proxyGetDatabase(CurrencyModule instance) {
    return instance.getDatabase();
  }
}
