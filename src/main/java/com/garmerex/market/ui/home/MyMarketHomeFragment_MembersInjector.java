/*
 * Fills five dependency fields of a MyMarketHomeFragment: profile proxy, market repository, local
 * database, token dispatcher and Picasso. Unlike the create-flow fragment injectors it delegates
 * nothing, writing every field through its own static setter. The constructor and create only keep
 * the providers. injectMembers resolves each one and passes the result to the matching setter.
 */
package com.garmerex.market.ui.home;

import com.mitarel.library.db.AbsDb;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMarketHomeFragment_MembersInjector implements MembersInjector<MyMarketHomeFragment> {
  private final Provider<ProfileProxy> mProfileProxyProvider;

  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsDb> mDbProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  /**
   * Parameter order is profile proxy, repository, database, token dispatcher, Picasso. create
   * passes them through in the same order, so callers must follow it.
   */
  public MyMarketHomeFragment_MembersInjector(Provider<ProfileProxy> mProfileProxyProvider,
      Provider<MyMarketRepository> mApiProvider, Provider<AbsDb> mDbProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<Picasso> mPicassoProvider) {
    this.mProfileProxyProvider = mProfileProxyProvider;
    this.mApiProvider = mApiProvider;
    this.mDbProvider = mDbProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<MyMarketHomeFragment> create(
      Provider<ProfileProxy> mProfileProxyProvider, Provider<MyMarketRepository> mApiProvider,
      Provider<AbsDb> mDbProvider, Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    return new MyMarketHomeFragment_MembersInjector(mProfileProxyProvider, mApiProvider, mDbProvider, mTokenDispatcherProvider, mPicassoProvider);
  }

  /**
   * Resolves providers in field order, so the profile proxy is assigned first and Picasso last. A
   * provider whose get throws leaves all later fields unset.
   */
  @Override
  public void injectMembers(MyMarketHomeFragment instance) {
    injectMProfileProxy(instance, mProfileProxyProvider.get());
    injectMApi(instance, mApiProvider.get());
    injectMDb(instance, mDbProvider.get());
    injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectMProfileProxy(MyMarketHomeFragment instance,
      ProfileProxy mProfileProxy) {
    instance.mProfileProxy = mProfileProxy;
  }

  public static void injectMApi(MyMarketHomeFragment instance, MyMarketRepository mApi) {
    instance.mApi = mApi;
  }

  /**
   * Each static setter like this one can be called on its own, for example to give a fragment a
   * different AbsDb without touching the other four fields.
   */
  public static void injectMDb(MyMarketHomeFragment instance, AbsDb mDb) {
    instance.mDb = mDb;
  }

  public static void injectMTokenDispatcher(MyMarketHomeFragment instance,
      AbsTokenDispatcher mTokenDispatcher) {
    instance.mTokenDispatcher = mTokenDispatcher;
  }

  public static void injectMPicasso(MyMarketHomeFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
