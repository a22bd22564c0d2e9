/*
 * Sets the database and server repository fields of a CountingMessageService. injectMembers takes
 * one value from each stored provider per call and assigns it through the static setters, which
 * write the service's package-visible fields directly. The service's subscription reads both
 * fields, so they must be set before a command arrives.
 */
package com.garmerex.market.counter;

import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.db.MyMarketDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountingMessageService_MembersInjector implements MembersInjector<CountingMessageService> {
  private final Provider<MyMarketDb> mMyMarketDbProvider;

  private final Provider<MyMarketRepository> mMitarelServerProvider;

  public CountingMessageService_MembersInjector(Provider<MyMarketDb> mMyMarketDbProvider,
      Provider<MyMarketRepository> mMitarelServerProvider) {
    this.mMyMarketDbProvider = mMyMarketDbProvider;
    this.mMitarelServerProvider = mMitarelServerProvider;
  }

  public static MembersInjector<CountingMessageService> create(
      Provider<MyMarketDb> mMyMarketDbProvider,
      Provider<MyMarketRepository> mMitarelServerProvider) {
    return new CountingMessageService_MembersInjector(mMyMarketDbProvider, mMitarelServerProvider);
  }

  @Override
  public void injectMembers(CountingMessageService instance) {
    // The database is set first and the repository second, and both providers are queried on every
    // injection.
    injectMMyMarketDb(instance, mMyMarketDbProvider.get());
    injectMMitarelServer(instance, mMitarelServerProvider.get());
  }

  public static void injectMMyMarketDb(CountingMessageService instance, MyMarketDb mMyMarketDb) {
    instance.mMyMarketDb = mMyMarketDb;
  }

  public static void injectMMitarelServer(CountingMessageService instance,
      MyMarketRepository mMitarelServer) {
    instance.mMitarelServer = mMitarelServer;
  }
}
