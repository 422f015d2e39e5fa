/*
 * Adapts InteractorModule.getShareLink to Dagger's Factory interface. It holds one provider per
 * dependency; each get() asks the dao provider and then the repository provider for an instance,
 * passes both to the module, and rejects a null result. create wires the factory from the module
 * and providers, and proxyGetShareLink calls the module directly with given instances and no null
 * check.
 */
package com.lansatia.travelcurrencyconverter.injector.module;

import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.interactors.IShareLinkInteractor;
import com.lansatia.travelcurrencyconverter.repository.ICurrencyApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_GetShareLinkFactory implements Factory<IShareLinkInteractor> {
  private final InteractorModule module;

  private final Provider<CurrencyDao> currencyDaoProvider;

  private final Provider<ICurrencyApiRepository> currencyApiRepositoryProvider;

  public InteractorModule_GetShareLinkFactory(
      InteractorModule module,
      Provider<CurrencyDao> currencyDaoProvider,
      Provider<ICurrencyApiRepository> currencyApiRepositoryProvider) {
    this.module = module;
    this.currencyDaoProvider = currencyDaoProvider;
    this.currencyApiRepositoryProvider = currencyApiRepositoryProvider;
  }

  @Override
  public IShareLinkInteractor get() {
    // Provider order follows argument order, so the dao is fetched before the repository. If the
    // providers wrap the unscoped module bindings, each call builds a new dao and a new repository
    // as well as a new interactor.
    return Preconditions.checkNotNull(
        module.getShareLink(
            currencyDaoProvider.get(), currencyApiRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IShareLinkInteractor> create(
      InteractorModule module,
      Provider<CurrencyDao> currencyDaoProvider,
      Provider<ICurrencyApiRepository> currencyApiRepositoryProvider) {
    return new InteractorModule_GetShareLinkFactory(
        module, currencyDaoProvider, currencyApiRepositoryProvider);
  }

  /** Proxies {@link InteractorModule#getShareLink(CurrencyDao, ICurrencyApiRepository)}. */
  public static IShareLinkInteractor proxyGetShareLink(
      InteractorModule instance, CurrencyDao currencyDao, ICurrencyApiRepository currencyApiRepository) {
    return instance.getShareLink(currencyDao, currencyApiRepository);
  }
}
