/*
 * Fills a MyMessageFragment's dependencies through Dagger's MembersInjector. It sets the
 * repository, auth dispatcher and token dispatcher fields that belong to BaseMarketFragment, plus
 * the fragment's own AbsDb and ProfileProxy fields. The five providers are stored at construction
 * and only read when injectMembers runs. Inherited fields are written through
 * BaseMarketFragment_MembersInjector's static helpers, so this class relies on that class keeping
 * its injectMApi, injectMAuthDispatcher and injectMTokenDispatcher signatures.
 */
package com.garmerex.market.ui.mymessage;

import com.mitarel.library.db.AbsDb;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMessageFragment_MembersInjector implements MembersInjector<MyMessageFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<AbsDb> mDBProvider;

  private final Provider<ProfileProxy> mProfileProxyProvider;

  public MyMessageFragment_MembersInjector(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<AbsDb> mDBProvider,
      Provider<ProfileProxy> mProfileProxyProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mDBProvider = mDBProvider;
    this.mProfileProxyProvider = mProfileProxyProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so callers can obtain the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<MyMessageFragment> create(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<AbsDb> mDBProvider,
      Provider<ProfileProxy> mProfileProxyProvider) {
    return new MyMessageFragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mDBProvider, mProfileProxyProvider);
  }

  @Override
  public void injectMembers(MyMessageFragment instance) {
    // Base-class fields are set first, then the fragment's own ones. If a provider's get() throws,
    // the fields after it in this sequence stay unset.
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMDB(instance, mDBProvider.get());
    injectMProfileProxy(instance, mProfileProxyProvider.get());
  }

  /**
   * This is a plain field assignment, so mDB must be visible from this package and not final.
   */
  public static void injectMDB(MyMessageFragment instance, AbsDb mDB) {
    instance.mDB = mDB;
  }

  public static void injectMProfileProxy(MyMessageFragment instance, ProfileProxy mProfileProxy) {
    instance.mProfileProxy = mProfileProxy;
  }
}
