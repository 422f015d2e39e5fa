/*
 * Copies AdManager's two dependencies into its fields from Dagger providers. The constructor and
 * create only hold the providers. Each injectMembers call asks each provider for a value, the
 * event tracker first and the tag interactor second, and passes it to the matching static setter.
 * Callers may also use those setters directly with a value they already have.
 */
package com.lansatia.common.ads;

import com.lansatia.common.interactor.EventTracker;
import com.lansatia.common.interactor.TagInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdManager_MembersInjector implements MembersInjector<AdManager> {
  private final Provider<EventTracker> mEventTrackerProvider;

  private final Provider<TagInteractor> mTagInteractorProvider;

  public AdManager_MembersInjector(
      Provider<EventTracker> mEventTrackerProvider, Provider<TagInteractor> mTagInteractorProvider) {
    this.mEventTrackerProvider = mEventTrackerProvider;
    this.mTagInteractorProvider = mTagInteractorProvider;
  }

  public static MembersInjector<AdManager> create(
      Provider<EventTracker> mEventTrackerProvider, Provider<TagInteractor> mTagInteractorProvider) {
    return new AdManager_MembersInjector(mEventTrackerProvider, mTagInteractorProvider);
  }

  @Override
  public void injectMembers(AdManager instance) {
    // The values are written straight into AdManager's fields, so those fields must stay visible
    // to this package.
    injectMEventTracker(instance, mEventTrackerProvider.get());
    injectMTagInteractor(instance, mTagInteractorProvider.get());
  }

  public static void injectMEventTracker(AdManager instance, EventTracker mEventTracker) {
    instance.mEventTracker = mEventTracker;
  }

  public static void injectMTagInteractor(AdManager instance, TagInteractor mTagInteractor) {
    instance.mTagInteractor = mTagInteractor;
  }
}
