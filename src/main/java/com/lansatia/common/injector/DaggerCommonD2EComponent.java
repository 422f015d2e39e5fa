/*
 * Component implementation that turns CommonModule's factories into providers and uses them to
 * fill fields on AdManager, LansatiaApplication, VersionChecker and RateDialog. It is built only
 * through Builder, which requires a module. The singleton bindings are wrapped in DoubleCheck once
 * in initialize, so every injection from this instance shares one TagInteractor, IabService and
 * AdInteractor; EventTracker is never cached, so each use gets a new one.
 */
package com.lansatia.common.injector;

import com.lansatia.common.ads.AdManager;
import com.lansatia.common.ads.AdManager_MembersInjector;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.app.LansatiaApplication_MembersInjector;
import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.interactor.EventTracker;
import com.lansatia.common.interactor.TagInteractor;
import com.lansatia.common.rate.RateDialog;
import com.lansatia.common.rate.RateDialog_MembersInjector;
import com.lansatia.common.version.VersionChecker;
import com.lansatia.common.version.VersionChecker_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonD2EComponent implements CommonD2EComponent {
  private Provider<TagInteractor> getTagInteractorProvider;

  private Provider<EventTracker> getEventTrackerProvider;

  private Provider<IIabService> getIabServiceProvider;

  private Provider<AdInteractor> getAdInteractorProvider;

  /**
   * Kept for the injections that call module methods directly instead of going through a provider.
   */
  private CommonModule commonModule;

  private DaggerCommonD2EComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the providers that take them, since create() stores the reference
   * it gets; reordering would hand a factory a null provider that fails on first get().
   */
  private void initialize(final Builder builder) {

    this.commonModule = builder.commonModule;
    this.getTagInteractorProvider =
        DoubleCheck.provider(CommonModule_GetTagInteractorFactory.create(builder.commonModule));
    this.getEventTrackerProvider =
        CommonModule_GetEventTrackerFactory.create(builder.commonModule);
    // The tracker provider passed in is uncached, so the billing service gets its own
    // EventTracker.
    this.getIabServiceProvider =
        DoubleCheck.provider(
            CommonModule_GetIabServiceFactory.create(
                builder.commonModule, getEventTrackerProvider));
    // Depends on the two cached providers above, so the AdInteractor shares their single
    // instances.
    this.getAdInteractorProvider =
        DoubleCheck.provider(
            CommonModule_GetAdInteractorFactory.create(
                builder.commonModule, getIabServiceProvider, getTagInteractorProvider));
  }

  @Override
  public void injectAdManager(AdManager adManager) {
    injectAdManager2(adManager);
  }

  @Override
  public void injectApplication(LansatiaApplication lansatiaApplication) {
    injectLansatiaApplication(lansatiaApplication);
  }

  @Override
  public void injectVersionChecker(VersionChecker versionChecker) {
    injectVersionChecker2(versionChecker);
  }

  @Override
  public void injectRateDialog(RateDialog rateDialog) {
    injectRateDialog2(rateDialog);
  }

  private AdManager injectAdManager2(AdManager instance) {
    // Calls the module directly, so AdManager gets a new EventTracker rather than a shared one.
    AdManager_MembersInjector.injectMEventTracker(
        instance,
        Preconditions.checkNotNull(
            commonModule.getEventTracker(),
            "Cannot return null from a non-@Nullable @Provides method"));
    AdManager_MembersInjector.injectMTagInteractor(instance, getTagInteractorProvider.get());
    return instance;
  }

  private LansatiaApplication injectLansatiaApplication(LansatiaApplication instance) {
    LansatiaApplication_MembersInjector.injectMTagInteractor(
        instance, getTagInteractorProvider.get());
    // Resolving the AdInteractor the first time also creates the IabService, whose constructor
    // starts billing setup.
    LansatiaApplication_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    return instance;
  }

  private VersionChecker injectVersionChecker2(VersionChecker instance) {
    VersionChecker_MembersInjector.injectMTagInteractor(instance, getTagInteractorProvider.get());
    return instance;
  }

  private RateDialog injectRateDialog2(RateDialog instance) {
    RateDialog_MembersInjector.injectMAnalytics(
        instance,
        Preconditions.checkNotNull(
            commonModule.getEventTracker(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private CommonModule commonModule;

    private Builder() {}

    public CommonD2EComponent build() {
      // Fails at build time rather than at the first injection.
      if (commonModule == null) {
        throw new IllegalStateException(
            CommonModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonD2EComponent(this);
    }

    public Builder commonModule(CommonModule commonModule) {
      // checkNotNull makes a null module throw NullPointerException here, so build() only catches
      // a builder that was never given a module.
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }
  }
}
