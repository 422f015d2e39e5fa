/*
 * Factory that builds an AdInteractor by pulling an IIabService and a TagInteractor from their
 * providers on each get() call and passing them to CommonModule.getAdInteractor. It caches nothing
 * itself; DaggerCommonD2EComponent wraps it in DoubleCheck so that the singleton scope holds.
 */
package com.lansatia.common.injector;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.interactor.TagInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_GetAdInteractorFactory implements Factory<AdInteractor> {
  private final CommonModule module;

  private final Provider<IIabService> iabServiceProvider;

  private final Provider<TagInteractor> tagInteractorProvider;

  public CommonModule_GetAdInteractorFactory(
      CommonModule module,
      Provider<IIabService> iabServiceProvider,
      Provider<TagInteractor> tagInteractorProvider) {
    this.module = module;
    this.iabServiceProvider = iabServiceProvider;
    this.tagInteractorProvider = tagInteractorProvider;
  }

  @Override
  public AdInteractor get() {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching an injected field.
    return Preconditions.checkNotNull(
        module.getAdInteractor(iabServiceProvider.get(), tagInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdInteractor> create(
      CommonModule module,
      Provider<IIabService> iabServiceProvider,
      Provider<TagInteractor> tagInteractorProvider) {
    return new CommonModule_GetAdInteractorFactory(module, iabServiceProvider, tagInteractorProvider);
  }

  /** Proxies {@link CommonModule#getAdInteractor(IIabService, TagInteractor)}. */
  public static AdInteractor proxyGetAdInteractor(
      CommonModule instance, IIabService iabService, TagInteractor tagInteractor) {
    // Calls the module method directly with arguments that are already resolved, bypassing the
    // providers and the null check in get().
    return instance.getAdInteractor(iabService, tagInteractor);
  }
}
