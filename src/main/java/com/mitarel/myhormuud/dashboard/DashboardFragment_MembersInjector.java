/*
 * Sets DashboardFragment's mDb, mApi and mPicasso by reading each Provider when injectMembers
 * runs. The static inject methods assign the fields directly, so those fields must stay
 * non-private and reachable from this package. Each inject method can also be called alone to set
 * a single dependency.
 */
package com.mitarel.myhormuud.dashboard;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<Picasso> mPicassoProvider;

  public DashboardFragment_MembersInjector(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider, Provider<Picasso> mPicassoProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<DashboardFragment> create(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider, Provider<Picasso> mPicassoProvider) {
    return new DashboardFragment_MembersInjector(mDbProvider, mApiProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Dependencies are fetched and assigned in the order Db, server, Picasso, each from a fresh
    // get() call.
    injectMDb(instance, mDbProvider.get());
    injectMApi(instance, mApiProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectMDb(DashboardFragment instance, Db mDb) {
    instance.mDb = mDb;
  }

  public static void injectMApi(DashboardFragment instance, MitarelServer mApi) {
    instance.mApi = mApi;
  }

  public static void injectMPicasso(DashboardFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
