/*
 * Injects the CurrencyDao field of an UpdateJob. Each injectMembers call takes a value from the
 * provider and passes it to the static injectMCurrencyDao, which assigns the package-private
 * field. Keeping the injector in the job's package is what lets that assignment compile.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateJob_MembersInjector implements MembersInjector<UpdateJob> {
  private final Provider<CurrencyDao> mCurrencyDaoProvider;

  public UpdateJob_MembersInjector(Provider<CurrencyDao> mCurrencyDaoProvider) {  
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
  }

  public static MembersInjector<UpdateJob> create(Provider<CurrencyDao> mCurrencyDaoProvider) {  
      return new UpdateJob_MembersInjector(mCurrencyDaoProvider); 
  }

  @Override
  public void injectMembers(UpdateJob instance) {  
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
  }

  public static void injectMCurrencyDao(UpdateJob instance, CurrencyDao mCurrencyDao) {  
    instance.mCurrencyDao = mCurrencyDao;
  }
}
