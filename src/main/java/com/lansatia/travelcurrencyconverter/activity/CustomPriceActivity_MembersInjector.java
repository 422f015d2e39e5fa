/*
 * Dagger members injector for CustomPriceActivity that fills its @Inject fields. The three fields
 * it inherits are set through BaseActivity_MembersInjector's static helpers, and then the DAO
 * field is set directly. Each field gets its value from its provider's get() at injection time;
 * whether that value is shared depends on the bindings behind the provider.
 */
package com.lansatia.travelcurrencyconverter.activity;

import com.lansatia.common.iab.IIabService;
import com.lansatia.common.interactor.AdInteractor;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomPriceActivity_MembersInjector implements MembersInjector<CustomPriceActivity> {
  private final Provider<CurrencyDao> mCurrencyDaoProvider;
  private final Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider;
  private final Provider<IIabService> mIabServiceProvider;
  private final Provider<AdInteractor> mAdInteractorProvider;

  /**
   * The constructor's parameters come in a different order from the field declarations, with the
   * DAO provider last; create passes them on in the same parameter order.
   */
  public CustomPriceActivity_MembersInjector(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider, Provider<CurrencyDao> mCurrencyDaoProvider) {
    this.mCurrencyAnalyticsProvider = mCurrencyAnalyticsProvider;
    this.mIabServiceProvider = mIabServiceProvider;
    this.mAdInteractorProvider = mAdInteractorProvider;
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
  }

  public static MembersInjector<CustomPriceActivity> create(Provider<CurrencyAnalytics> mCurrencyAnalyticsProvider, Provider<IIabService> mIabServiceProvider, Provider<AdInteractor> mAdInteractorProvider, Provider<CurrencyDao> mCurrencyDaoProvider) {
    return new CustomPriceActivity_MembersInjector(mCurrencyAnalyticsProvider, mIabServiceProvider, mAdInteractorProvider, mCurrencyDaoProvider);
  }

  /**
   * Fills the base-class fields first and the activity's own DAO field last. Each call to get()
   * asks the provider for a value again.
   */
  @Override
  public void injectMembers(CustomPriceActivity instance) {
    BaseActivity_MembersInjector.injectMCurrencyAnalytics(instance, mCurrencyAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMIabService(instance, mIabServiceProvider.get());
    BaseActivity_MembersInjector.injectMAdInteractor(instance, mAdInteractorProvider.get());
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
  }
  
  /**
   * Static so that injectors of other types can reuse it; it assigns the package-visible field
   * directly.
   */
  public static void injectMCurrencyDao(CustomPriceActivity instance, CurrencyDao mCurrencyDao) {
    instance.mCurrencyDao = mCurrencyDao;
  }
}
