/*
 * Assembles the app's object graph from five modules and hands dependencies to activities,
 * fragments, a view, jobs, a receiver, an adapter and dialogs by setting their fields. A caller
 * gives a Builder every module, builds the component, then passes each object to the matching
 * inject overload. Some dependencies are cached for the component's lifetime behind DoubleCheck
 * providers created in initialize. The others are fetched from their module method again on each
 * injection. The private inject helpers call member injectors base class first, so a subclass gets
 * its base-class fields plus its own.
 */
package com.lansatia.travelcurrencyconverter.injector;

import com.lansatia.common.ads.AdManager;
import com.lansatia.common.ads.AdManager_MembersInjector;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.app.LansatiaApplication_MembersInjector;
import com.lansatia.common.iab.IIabService;
import com.lansatia.common.injector.CommonModule;
import com.lansatia.common.injector.CommonModule_GetAdInteractorFactory;
import com.lansatia.common.injector.CommonModule_GetAppRateFactory;
import com.lansatia.common.injector.CommonModule_GetEventTrackerFactory;
import com.lansatia.common.injector.CommonModule_GetIabServiceFactory;
import com.lansatia.common.injector.CommonModule_GetTagInteractorFactory;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.common.interactor.EventTracker;
import com.lansatia.common.interactor.TagInteractor;
import com.lansatia.common.rate.RateDialog;
import com.lansatia.common.rate.RateDialog_MembersInjector;
import com.lansatia.common.version.VersionChecker;
import com.lansatia.common.version.VersionChecker_MembersInjector;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.activity.BaseActivity;
import com.lansatia.travelcurrencyconverter.activity.BaseActivity_MembersInjector;
import com.lansatia.travelcurrencyconverter.activity.ChartActivity;
import com.lansatia.travelcurrencyconverter.activity.ChartActivity_MembersInjector;
import com.lansatia.travelcurrencyconverter.activity.CustomPriceActivity;
import com.lansatia.travelcurrencyconverter.activity.CustomPriceActivity_MembersInjector;
import com.lansatia.travelcurrencyconverter.activity.IABActivity;
import com.lansatia.travelcurrencyconverter.activity.IABActivity_MembersInjector;
import com.lansatia.travelcurrencyconverter.activity.MainActivity;
import com.lansatia.travelcurrencyconverter.activity.MainActivity_MembersInjector;
import com.lansatia.travelcurrencyconverter.activity.SearchCurrencyActivity;
import com.lansatia.travelcurrencyconverter.activity.SplashActivity;
import com.lansatia.travelcurrencyconverter.activity.SplashActivity_MembersInjector;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.fragment.BaseFragment;
import com.lansatia.travelcurrencyconverter.fragment.BaseFragment_MembersInjector;
import com.lansatia.travelcurrencyconverter.fragment.FavoriteCurrenciesFragment;
import com.lansatia.travelcurrencyconverter.fragment.FavoriteCurrenciesFragment_MembersInjector;
import com.lansatia.travelcurrencyconverter.injector.module.AppModule;
import com.lansatia.travelcurrencyconverter.injector.module.AppModule_GetAppAnalyticsFactory;
import com.lansatia.travelcurrencyconverter.injector.module.CurrencyModule;
import com.lansatia.travelcurrencyconverter.injector.module.CurrencyModule_GetCurrencyDaoFactory;
import com.lansatia.travelcurrencyconverter.injector.module.CurrencyModule_GetDatabaseFactory;
import com.lansatia.travelcurrencyconverter.injector.module.InteractorModule;
import com.lansatia.travelcurrencyconverter.injector.module.InteractorModule_GetCacheManagerFactory;
import com.lansatia.travelcurrencyconverter.injector.module.InteractorModule_GetShareLinkFactory;
import com.lansatia.travelcurrencyconverter.injector.module.RepositoryModule;
import com.lansatia.travelcurrencyconverter.injector.module.RepositoryModule_GetCurrencyApiRepositoryFactory;
import com.lansatia.travelcurrencyconverter.interactors.IShareLinkInteractor;
import com.lansatia.travelcurrencyconverter.jobs.SearchCurrencyJob;
import com.lansatia.travelcurrencyconverter.jobs.SearchCurrencyJob_MembersInjector;
import com.lansatia.travelcurrencyconverter.jobs.UpdateJob;
import com.lansatia.travelcurrencyconverter.jobs.UpdateJob_MembersInjector;
import com.lansatia.travelcurrencyconverter.referrer.InstallReceiver;
import com.lansatia.travelcurrencyconverter.referrer.InstallReceiver_MembersInjector;
import com.lansatia.travelcurrencyconverter.view.CurrencyQuantityView;
import com.lansatia.travelcurrencyconverter.view.CurrencyQuantityView_MembersInjector;
import com.lansatia.travelcurrencyconverter.view.adapters.CursorAdapter;
import com.lansatia.travelcurrencyconverter.view.adapters.CursorAdapter_MembersInjector;
import com.lansatia.travelcurrencyconverter.view.dialog.ShareDialog;
import com.lansatia.travelcurrencyconverter.view.dialog.ShareDialog_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerD2EComponent implements D2EComponent {
  /**
   * Wrapped in DoubleCheck, so the module method runs once, on the first get, and every later get
   * returns that same tag interactor for this component.
   */
  private Provider<TagInteractor> getTagInteractorProvider;

  /**
   * Not wrapped in DoubleCheck, so every get calls the module method again. It is passed to the
   * IAB service and analytics factories, which use it when those cached objects are first built.
   */
  private Provider<EventTracker> getEventTrackerProvider;

  /**
   * Cached. The same instance goes into the BaseActivity, IABActivity and
   * FavoriteCurrenciesFragment fields and into the ad interactor.
   */
  private Provider<IIabService> getIabServiceProvider;

  private Provider<AdInteractor> getAdInteractorProvider;

  /**
   * Cached analytics, shared by every activity, fragment, view, receiver, adapter and dialog here
   * that takes an analytics field.
   */
  private Provider<CurrencyAnalytics> getAppAnalyticsProvider;

  /**
   * Cached database. getCurrencyDao reads it, so all DAOs built by this component sit on one
   * database object.
   */
  private Provider<DatabaseHelper> getDatabaseProvider;

  /**
   * Kept so the inject helpers can call its methods directly for bindings that are not cached,
   * such as the event tracker and the app-rate object.
   */
  private CommonModule commonModule;

  private CurrencyModule currencyModule;

  private InteractorModule interactorModule;

  private RepositoryModule repositoryModule;

  /**
   * Only reachable through Builder.build, which has already checked that every module is set, so
   * initialize reads them without null checks.
   */
  private DaggerD2EComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a DAO on every call by passing the cached database to the module method. Nothing here
   * caches the DAO, so each injected object gets whatever the module returns for that call. A null
   * result throws NullPointerException with the given message.
   */
  private CurrencyDao getCurrencyDao() {
    return Preconditions.checkNotNull(
        CurrencyModule_GetCurrencyDaoFactory.proxyGetCurrencyDao(
            currencyModule, getDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a share-link interactor per call from a fresh getCurrencyDao result and a repository
   * fetched from RepositoryModule. Both the repository and the final result are null-checked. Only
   * injectShareDialog uses it.
   */
  private IShareLinkInteractor getIShareLinkInteractor() {
    return Preconditions.checkNotNull(
        InteractorModule_GetShareLinkFactory.proxyGetShareLink(
            interactorModule,
            getCurrencyDao(),
            Preconditions.checkNotNull(
                RepositoryModule_GetCurrencyApiRepositoryFactory.proxyGetCurrencyApiRepository(
                    repositoryModule),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Runs once from the constructor. Order matters: the event tracker provider must exist before
   * the IAB service and analytics factories that receive it. The IAB service and tag providers
   * must exist before the ad interactor factory. DoubleCheck providers are lazy, so no module
   * method is called here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.commonModule = builder.commonModule;

    this.getTagInteractorProvider =
        DoubleCheck.provider(CommonModule_GetTagInteractorFactory.create(builder.commonModule));

    this.getEventTrackerProvider = CommonModule_GetEventTrackerFactory.create(builder.commonModule);

    this.getIabServiceProvider =
        DoubleCheck.provider(
            CommonModule_GetIabServiceFactory.create(
                builder.commonModule, getEventTrackerProvider));

    this.getAdInteractorProvider =
        DoubleCheck.provider(
            CommonModule_GetAdInteractorFactory.create(
                builder.commonModule, getIabServiceProvider, getTagInteractorProvider));

    // AppModule is used only here, to build this factory; the component keeps no field for it.
    this.getAppAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_GetAppAnalyticsFactory.create(builder.appModule, getEventTrackerProvider));

    this.currencyModule = builder.currencyModule;

    this.getDatabaseProvider =
        DoubleCheck.provider(CurrencyModule_GetDatabaseFactory.create(builder.currencyModule));

    // These two modules are not wrapped in providers. They are stored for direct calls in
    // getIShareLinkInteractor and injectCursorAdapter.
    this.interactorModule = builder.interactorModule;

    this.repositoryModule = builder.repositoryModule;
  }

  /**
   * Each public inject method forwards to a private helper that returns the instance; the return
   * value is dropped here.
   */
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

  /**
   * Overloads are chosen by the static type of the argument. This one injects the same two fields
   * as the LansatiaApplication overload, so either choice gives the same result.
   */
  @Override
  public void injectApplication(SimpleCurrencyConverterApplication simpleCurrencyConverterApplication) {
    injectSimpleCurrencyConverterApplication(simpleCurrencyConverterApplication);
  }

  /**
   * Java picks the injectActivity overload from the argument's compile-time type. A MainActivity
   * passed through a BaseActivity reference gets only the three BaseActivity fields, not its
   * app-rate object or its DAO.
   */
  @Override
  public void injectActivity(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void injectActivity(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void injectActivity(SearchCurrencyActivity searchCurrencyActivity) {
    injectSearchCurrencyActivity(searchCurrencyActivity);
  }

  @Override
  public void injectActivity(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void injectActivity(IABActivity iABActivity) {
    injectIABActivity(iABActivity);
  }

  @Override
  public void injectActivity(CustomPriceActivity customPriceActivity) {
    injectCustomPriceActivity(customPriceActivity);
  }

  @Override
  public void injectActivity(ChartActivity chartActivity) {
    injectChartActivity(chartActivity);
  }

  @Override
  public void injectFragment(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void injectFragment(FavoriteCurrenciesFragment favoriteCurrenciesFragment) {
    injectFavoriteCurrenciesFragment(favoriteCurrenciesFragment);
  }

  @Override
  public void injectView(CurrencyQuantityView currencyQuantityView) {
    injectCurrencyQuantityView(currencyQuantityView);
  }

  @Override
  public void injectJob(UpdateJob updateJob) {
    injectUpdateJob(updateJob);
  }

  @Override
  public void injectJob(SearchCurrencyJob searchCurrencyJob) {
    injectSearchCurrencyJob(searchCurrencyJob);
  }

  @Override
  public void injectReceiver(InstallReceiver installReceiver) {
    injectInstallReceiver(installReceiver);
  }

  @Override
  public void injectAdapter(CursorAdapter cursorAdapter) {
    injectCursorAdapter(cursorAdapter);
  }

  @Override
  public void injectDialog(ShareDialog shareDialog) {
    injectShareDialog(shareDialog);
  }

  /**
   * The event tracker comes straight from the module method rather than from
   * getEventTrackerProvider, so each AdManager triggers a new module call. The tag interactor is
   * the cached one.
   */
  private AdManager injectAdManager2(AdManager instance) {
    AdManager_MembersInjector.injectMEventTracker(
        instance,
        Preconditions.checkNotNull(
            CommonModule_GetEventTrackerFactory.proxyGetEventTracker(this.commonModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    AdManager_MembersInjector.injectMTagInteractor(instance, getTagInteractorProvider.get());
    return instance;
  }

  /**
   * Uses the same shared tag and ad interactors as every other consumer. If this is the first get
   * of the ad interactor, its factory also pulls the IAB service and tag interactor it depends on,
   * creating them.
   */
  private LansatiaApplication injectLansatiaApplication(LansatiaApplication instance) {
    LansatiaApplication_MembersInjector.injectMTagInteractor(
        instance, getTagInteractorProvider.get());
    LansatiaApplication_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    return instance;
  }

  private VersionChecker injectVersionChecker2(VersionChecker instance) {
    VersionChecker_MembersInjector.injectMTagInteractor(instance, getTagInteractorProvider.get());
    return instance;
  }

  /**
   * RateDialog's analytics field receives an EventTracker taken directly from CommonModule, not
   * the cached CurrencyAnalytics that the activities get.
   */
  private RateDialog injectRateDialog2(RateDialog instance) {
    RateDialog_MembersInjector.injectMAnalytics(
        instance,
        Preconditions.checkNotNull(
            CommonModule_GetEventTrackerFactory.proxyGetEventTracker(this.commonModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Only the LansatiaApplication fields are set. No field of this subclass is injected.
   */
  private SimpleCurrencyConverterApplication injectSimpleCurrencyConverterApplication(SimpleCurrencyConverterApplication instance) {
    LansatiaApplication_MembersInjector.injectMTagInteractor(
        instance, getTagInteractorProvider.get());
    LansatiaApplication_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    return instance;
  }

  /**
   * The six activity helpers below repeat these same three calls before adding their own fields. A
   * new BaseActivity field must therefore be added in each of them, or the subclass will not
   * receive it.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    return instance;
  }

  /**
   * Besides the base fields, SplashActivity gets a DAO from getCurrencyDao, built for this
   * injection.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    SplashActivity_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    return instance;
  }

  private SearchCurrencyActivity injectSearchCurrencyActivity(SearchCurrencyActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    return instance;
  }

  /**
   * MainActivity adds an app-rate object fetched from CommonModule on each injection, plus its own
   * DAO.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    MainActivity_MembersInjector.injectMAppRate(
        instance,
        Preconditions.checkNotNull(
            CommonModule_GetAppRateFactory.proxyGetAppRate(this.commonModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    MainActivity_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    return instance;
  }

  /**
   * The base field and IABActivity's own IAB field both receive the cached IAB service, so they
   * hold the same object.
   */
  private IABActivity injectIABActivity(IABActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    IABActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    return instance;
  }

  private CustomPriceActivity injectCustomPriceActivity(CustomPriceActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    CustomPriceActivity_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    return instance;
  }

  private ChartActivity injectChartActivity(ChartActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, getAdInteractorProvider.get());
    ChartActivity_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    return instance;
  }

  /**
   * BaseFragment has only the analytics field; FavoriteCurrenciesFragment below repeats this call
   * before setting its own fields.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    return instance;
  }

  /**
   * The DAO and app-rate object come from module calls made for this injection. The IAB service is
   * the cached one shared with the activities.
   */
  private FavoriteCurrenciesFragment injectFavoriteCurrenciesFragment(FavoriteCurrenciesFragment instance) {
    BaseFragment_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    FavoriteCurrenciesFragment_MembersInjector.injectMIabService(instance, getIabServiceProvider.get());
    FavoriteCurrenciesFragment_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    FavoriteCurrenciesFragment_MembersInjector.injectMAppRate(
        instance,
        Preconditions.checkNotNull(
            CommonModule_GetAppRateFactory.proxyGetAppRate(this.commonModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private CurrencyQuantityView injectCurrencyQuantityView(CurrencyQuantityView instance) {
    CurrencyQuantityView_MembersInjector.injectMCurrencyAnalytics(
        instance, getAppAnalyticsProvider.get());
    return instance;
  }

  /**
   * Each job injection builds its own DAO through getCurrencyDao, but the database underneath is
   * the shared cached one.
   */
  private UpdateJob injectUpdateJob(UpdateJob instance) {
    UpdateJob_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    return instance;
  }

  private SearchCurrencyJob injectSearchCurrencyJob(SearchCurrencyJob instance) {
    SearchCurrencyJob_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    return instance;
  }

  /**
   * The receiver gets a DAO built for this injection and the shared cached analytics.
   */
  private InstallReceiver injectInstallReceiver(InstallReceiver instance) {
    InstallReceiver_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    InstallReceiver_MembersInjector.injectMCurrencyAnalytics(instance,
        getAppAnalyticsProvider.get());
    return instance;
  }

  /**
   * The cache manager comes from InteractorModule on each adapter injection. Nothing in this
   * component shares one instance between adapters.
   */
  private CursorAdapter injectCursorAdapter(CursorAdapter instance) {
    CursorAdapter_MembersInjector.injectMCurrencyDao(instance, getCurrencyDao());
    CursorAdapter_MembersInjector.injectMCacheImageManager(
        instance,
        Preconditions.checkNotNull(
            InteractorModule_GetCacheManagerFactory.proxyGetCacheManager(this.interactorModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CursorAdapter_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    return instance;
  }

  /**
   * Each dialog injection builds a new share-link interactor, and with it a new DAO and a
   * repository, through getIShareLinkInteractor.
   */
  private ShareDialog injectShareDialog(ShareDialog instance) {
    ShareDialog_MembersInjector.injectMShareLinkInteractor(instance, getIShareLinkInteractor());
    ShareDialog_MembersInjector.injectMCurrencyAnalytics(instance, getAppAnalyticsProvider.get());
    return instance;
  }

  /**
   * Collects the five modules. Each setter rejects null with NullPointerException, and a repeated
   * call replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private CurrencyModule currencyModule;

    private InteractorModule interactorModule;

    private RepositoryModule repositoryModule;

    private CommonModule commonModule;

    private Builder() {
    }

    /**
     * Checks the modules in the order common, app, currency, interactor, repository and throws
     * IllegalStateException naming the first missing one. For example, with only commonModule set,
     * the message names AppModule. Each build returns a new component with its own cached
     * providers, so two components share neither the database nor the analytics.
     */
    public D2EComponent build() {
      if (commonModule == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (currencyModule == null) {
        throw new IllegalStateException(CurrencyModule.class.getCanonicalName() + " must be set");
      }
      if (interactorModule == null) {
        throw new IllegalStateException(InteractorModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerD2EComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder currencyModule(CurrencyModule currencyModule) {
      this.currencyModule = Preconditions.checkNotNull(currencyModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }
  }
}
