/*
 * Sets the database and server repository fields of a CountingMessageJobService. injectMembers
 * takes one value from each stored provider per call and assigns it through the static setters.
 * Those setters write the service's package-visible fields directly and can be used alone to
 * replace one dependency.
 */
package com.garmerex.market.counter;

import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.db.MyMarketDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountingMessageJobService_MembersInjector implements MembersInjector<CountingMessageJobService> {
  private final Provider<MyMarketDb> mMyMarketDbProvider;

  private final Provider<MyMarketRepository> mMitarelServerProvider;

  public CountingMessageJobService_MembersInjector(Provider<MyMarketDb> mMyMarketDbProvider,
      Provider<MyMarketRepository> mMitarelServerProvider) {
    this.mMyMarketDbProvider = mMyMarketDbProvider;
    this.mMitarelServerProvider = mMitarelServerProvider;
  }

  public static MembersInjector<CountingMessageJobService> create(
      Provider<MyMarketDb> mMyMarketDbProvider,
      Provider<MyMarketRepository> mMitarelServerProvider) {
    return new CountingMessageJobService_MembersInjector(mMyMarketDbProvider, mMitarelServerProvider);
  }

  @Override
  public void injectMembers(CountingMessageJobService instance) {
    // The database is fetched and set before the repository, and each provider is asked again on
    // every injection.
    injectMMyMarketDb(instance, mMyMarketDbProvider.get());
    injectMMitarelServer(instance, mMitarelServerProvider.get());
  }

  public static void injectMMyMarketDb(CountingMessageJobService instance, MyMarketDb mMyMarketDb) {
    instance.mMyMarketDb = mMyMarketDb;
  }

  public static void injectMMitarelServer(CountingMessageJobService instance,
      MyMarketRepository mMitarelServer) {
    instance.mMitarelServer = mMitarelServer;
  }
}
