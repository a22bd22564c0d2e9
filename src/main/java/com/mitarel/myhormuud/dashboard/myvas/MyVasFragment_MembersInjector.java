/*
 * Fills the injectable fields of a MyVasFragment from four javax.inject providers given at
 * construction. On each injectMembers call it fetches the database, server and auth dispatcher
 * values and passes them to static helpers of BaseMitarelToolbarLoader_MembersInjector. Only after
 * those does it set mPicasso, which MyVasFragment hands to its adapter.
 */
package com.mitarel.myhormuud.dashboard.myvas;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVasFragment_MembersInjector implements MembersInjector<MyVasFragment> {
  /**
   * Providers are stored rather than values, so every injection asks them again; whether the same
   * object comes back depends on the provider's scope.
   */
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  public MyVasFragment_MembersInjector(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Static factory matching the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MyVasFragment> create(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    return new MyVasFragment_MembersInjector(
        mDbProvider, mApiProvider, mAuthDispatcherProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(MyVasFragment instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(
        instance, mAuthDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Writes the field from another class, which is why mPicasso in MyVasFragment is protected
   * rather than private; it can also set just this one value.
   */
  public static void injectMPicasso(MyVasFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
