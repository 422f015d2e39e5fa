/*
 * Injects the CurrencyDao field of a SearchCurrencyJob. injectMembers pulls a value from the
 * provider on every call and hands it to the static injectMCurrencyDao, which writes the
 * package-private field directly. That field access is why this class sits in the job's package.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import com.lansatia.travelcurrencyconverter.database.CurrencyDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCurrencyJob_MembersInjector implements MembersInjector<SearchCurrencyJob> {
  private final Provider<CurrencyDao> mCurrencyDaoProvider;

  public SearchCurrencyJob_MembersInjector(Provider<CurrencyDao> mCurrencyDaoProvider) {  
    this.mCurrencyDaoProvider = mCurrencyDaoProvider;
  }

  public static MembersInjector<SearchCurrencyJob> create(Provider<CurrencyDao> mCurrencyDaoProvider) {  
      return new SearchCurrencyJob_MembersInjector(mCurrencyDaoProvider); 
  }

  @Override
  public void injectMembers(SearchCurrencyJob instance) {  
    injectMCurrencyDao(instance, mCurrencyDaoProvider.get());
  }

  public static void injectMCurrencyDao(SearchCurrencyJob instance, CurrencyDao mCurrencyDao) {  
    instance.mCurrencyDao = mCurrencyDao;
  }
}
