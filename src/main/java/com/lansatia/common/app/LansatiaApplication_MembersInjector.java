/*
 * Supplies the tag and ad interactors to a LansatiaApplication that already exists, by taking one
 * instance from each provider and writing it straight into the application's fields. create and
 * the constructor only store the providers, so no interactor is fetched until injectMembers runs,
 * and each call asks both providers again. The static inject methods let other code set a single
 * field without an injector instance.
 */
package com.lansatia.common.app;

import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.interactor.TagInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two interactor fields of an existing LansatiaApplication. Those fields must stay
 * non-private, because the static helpers below assign them directly.
 */
public final class LansatiaApplication_MembersInjector implements MembersInjector<LansatiaApplication> {
  private final Provider<TagInteractor> mTagInteractorProvider;
  private final Provider<AdInteractor> mAdInteractorProvider;

  public LansatiaApplication_MembersInjector(
      Provider<TagInteractor> mTagInteractorProvider, Provider<AdInteractor> mAdInteractorProvider) {
    this.mTagInteractorProvider = mTagInteractorProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
  }

  public static MembersInjector<LansatiaApplication> create(
      Provider<TagInteractor> mTagInteractorProvider, Provider<AdInteractor> mAdInteractorProvider) {
    return new LansatiaApplication_MembersInjector(mTagInteractorProvider, mAdInteractorProvider);
  }

  @Override
  public void injectMembers(LansatiaApplication instance) {
    // The tag interactor is fetched and assigned before the ad interactor. Whether get returns a
    // shared or a fresh instance depends on the provider.
    injectMTagInteractor(instance, mTagInteractorProvider.get());
    injectMAdInteractor(instance, mAdInteractorProvider.get());
  }

  public static void injectMTagInteractor(
      LansatiaApplication instance, TagInteractor mTagInteractor) {
    instance.mTagInteractor = mTagInteractor;
  }

  public static void injectMAdInteractor(
      LansatiaApplication instance, AdInteractor mAdInteractor) {
    instance.mAdInteractor = mAdInteractor;
  }
}
