/*
 * Injects a ChatFragment. The repository, auth dispatcher and token dispatcher are set through
 * BaseMarketFragment_MembersInjector. Picasso and an AbsDb are set through this class's own
 * setters. Every dependency is obtained from its provider during injectMembers, one get per
 * dependency per call.
 */
package com.garmerex.market.ui.chat;

import com.mitarel.library.db.AbsDb;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  /**
   * Typed as AbsDb rather than a concrete database, so whatever the graph binds to AbsDb is what
   * the fragment receives.
   */
  private final Provider<AbsDb> mDbProvider;

  public ChatFragment_MembersInjector(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<Picasso> mPicassoProvider,
      Provider<AbsDb> mDbProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mDbProvider = mDbProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<Picasso> mPicassoProvider,
      Provider<AbsDb> mDbProvider) {
    return new ChatFragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mPicassoProvider, mDbProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // The order is repository, auth, token, Picasso, then database. If one get throws, the fields
    // after it stay unset.
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMDb(instance, mDbProvider.get());
  }

  public static void injectMPicasso(ChatFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  /**
   * Direct field assignment; the fragment's mDb must be reachable from this package for this to
   * compile.
   */
  public static void injectMDb(ChatFragment instance, AbsDb mDb) {
    instance.mDb = mDb;
  }
}
