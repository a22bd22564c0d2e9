/*
 * Sets the MyMarketDb field of a LongOperationContentProvider. It fetches one database instance
 * from its provider on each injectMembers call.
 */
package com.garmerex.market.provider;

import com.garmerex.market.db.MyMarketDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LongOperationContentProvider_MembersInjector
    implements MembersInjector<LongOperationContentProvider> {
  private final Provider<MyMarketDb> mDbProvider;

  public LongOperationContentProvider_MembersInjector(Provider<MyMarketDb> mDbProvider) {
    this.mDbProvider = mDbProvider;
  }

  public static MembersInjector<LongOperationContentProvider> create(
      Provider<MyMarketDb> mDbProvider) {
    return new LongOperationContentProvider_MembersInjector(mDbProvider);
  }

  @Override
  public void injectMembers(LongOperationContentProvider instance) {
    injectMDb(instance, mDbProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible from this package. Being static, it
   * can also be called with a database obtained elsewhere.
   */
  public static void injectMDb(LongOperationContentProvider instance, MyMarketDb mDb) {
    instance.mDb = mDb;
  }
}
