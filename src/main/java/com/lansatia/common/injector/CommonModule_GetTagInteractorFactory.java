/*
 * Factory whose get() calls CommonModule.getTagInteractor; the component wraps it in DoubleCheck,
 * so one TagInteractor is shared.
 */
package com.lansatia.common.injector;

import com.lansatia.common.interactor.TagInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_GetTagInteractorFactory implements Factory<TagInteractor> {
  private final CommonModule module;

  public CommonModule_GetTagInteractorFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public TagInteractor get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getTagInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagInteractor> create(CommonModule module) {
    return new CommonModule_GetTagInteractorFactory(module);
  }

  /** Proxies {@link CommonModule#getTagInteractor()}. */
  public static TagInteractor proxyGetTagInteractor(CommonModule instance) {
    // Calls the module directly without the null check.
    return instance.getTagInteractor();
  }
}
