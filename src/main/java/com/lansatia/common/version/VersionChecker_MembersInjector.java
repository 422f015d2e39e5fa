/*
 * Dagger MembersInjector for VersionChecker. It keeps a TagInteractor provider, and injectMembers
 * takes an instance from that provider and assigns it to VersionChecker's mTagInteractor field.
 */
package com.lansatia.common.version;

import com.lansatia.common.interactor.TagInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionChecker_MembersInjector implements MembersInjector<VersionChecker> {
  private final Provider<TagInteractor> mTagInteractorProvider;

  public VersionChecker_MembersInjector(Provider<TagInteractor> mTagInteractorProvider) {
    this.mTagInteractorProvider = mTagInteractorProvider;
  }

  public static MembersInjector<VersionChecker> create(
      Provider<TagInteractor> mTagInteractorProvider) {
    return new VersionChecker_MembersInjector(mTagInteractorProvider);
  }

  @Override
  public void injectMembers(VersionChecker instance) {
    injectMTagInteractor(instance, mTagInteractorProvider.get());
  }

  public static void injectMTagInteractor(VersionChecker instance,
      TagInteractor mTagInteractor) {
    // This is a direct field assignment, so the field must not be private.
    instance.mTagInteractor = mTagInteractor;
  }
}
