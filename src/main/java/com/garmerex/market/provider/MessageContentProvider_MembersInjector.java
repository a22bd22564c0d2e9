/*
 * Gives a MessageContentProvider its MyMarketDb by drawing one instance from the provider each
 * time injectMembers runs.
 */
package com.garmerex.market.provider;

import com.garmerex.market.db.MyMarketDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageContentProvider_MembersInjector
    implements MembersInjector<MessageContentProvider> {
  private final Provider<MyMarketDb> mDbProvider;

  public MessageContentProvider_MembersInjector(Provider<MyMarketDb> mDbProvider) {
    this.mDbProvider = mDbProvider;
  }

  public static MembersInjector<MessageContentProvider> create(Provider<MyMarketDb> mDbProvider) {
    return new MessageContentProvider_MembersInjector(mDbProvider);
  }

  @Override
  public void injectMembers(MessageContentProvider instance) {
    injectMDb(instance, mDbProvider.get());
  }

  /**
   * Writes straight into the provider's field, which therefore cannot be private. The static form
   * lets other injectors reuse this setter.
   */
  public static void injectMDb(MessageContentProvider instance, MyMarketDb mDb) {
    instance.mDb = mDb;
  }
}
