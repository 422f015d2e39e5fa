/*
 * Adapts CurrencyModule.getCurrencyDao to Dagger's Factory interface: get() fetches a
 * DatabaseHelper from its provider, passes it to the module method, which pairs it with the
 * application, and rejects a null result. create builds the factory for the component;
 * proxyGetCurrencyDao takes a helper directly and skips the null check.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrencyModule_GetCurrencyDaoFactory implements Factory<CurrencyDao> {
  private final CurrencyModule module;

  private final Provider<DatabaseHelper> databaseProvider;

  public CurrencyModule_GetCurrencyDaoFactory(
      CurrencyModule module, Provider<DatabaseHelper> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CurrencyDao get() {
    // Nothing is cached here, so each call yields a new CurrencyDao; whether the helper is shared
    // depends on the provider passed to the constructor.
    return Preconditions.checkNotNull(
        module.getCurrencyDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyDao> create(
      CurrencyModule module, Provider<DatabaseHelper> databaseProvider) {
    return new CurrencyModule_GetCurrencyDaoFactory(module, databaseProvider);
  }

  /** Proxies {@link CurrencyModule#getCurrencyDao(DatabaseHelper)}. */
  public static CurrencyDao proxyGetCurrencyDao(CurrencyModule instance, DatabaseHelper database) {
    return instance.getCurrencyDao(database);
  }
}
