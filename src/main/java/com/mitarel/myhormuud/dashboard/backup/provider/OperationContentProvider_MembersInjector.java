/*
 * Dagger members injector for OperationContentProvider: each injectMembers call takes a Db from
 * the provider and stores it in the provider's mDb field, which it can assign directly because the
 * field is protected and both classes share a package.
 */
package com.mitarel.myhormuud.dashboard.backup.provider;

import com.mitarel.myhormuud.core.Db;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperationContentProvider_MembersInjector implements MembersInjector<OperationContentProvider> {
  private final Provider<Db> mDbProvider;

  public OperationContentProvider_MembersInjector(Provider<Db> mDbProvider) {
    this.mDbProvider = mDbProvider;
  }

  public static MembersInjector<OperationContentProvider> create(Provider<Db> mDbProvider) {
    return new OperationContentProvider_MembersInjector(mDbProvider);
  }

  @Override
  public void injectMembers(OperationContentProvider instance) {
    injectMDb(instance, mDbProvider.get());
  }

  public static void injectMDb(OperationContentProvider instance, Db mDb) {
    instance.mDb = mDb;
  }
}
