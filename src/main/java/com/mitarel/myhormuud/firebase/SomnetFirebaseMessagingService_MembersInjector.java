/*
 * Fills the four injected fields of SomnetFirebaseMessagingService from Dagger providers.
 * injectMembers asks each provider for a value and assigns it through a static helper. Each helper
 * writes the field directly, which works because the fields are protected and this class sits in
 * the same package.
 */
package com.mitarel.myhormuud.firebase;

import android.content.Context;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SomnetFirebaseMessagingService_MembersInjector implements MembersInjector<SomnetFirebaseMessagingService> {
  private final Provider<MitarelServer> mApiProvider;

  private final Provider<Db> mDbProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<Context> contextProvider;

  public SomnetFirebaseMessagingService_MembersInjector(Provider<MitarelServer> mApiProvider,
                                                        Provider<Db> mDbProvider, Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
                                                        Provider<Context> contextProvider) {
    this.mApiProvider = mApiProvider;
    this.mDbProvider = mDbProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Same as the constructor; it only stores the providers and does not call them.
   */
  public static MembersInjector<SomnetFirebaseMessagingService> create(
          Provider<MitarelServer> mApiProvider, Provider<Db> mDbProvider,
          Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<Context> contextProvider) {
    return new SomnetFirebaseMessagingService_MembersInjector(mApiProvider, mDbProvider, mTokenDispatcherProvider, contextProvider);
  }

  @Override
  public void injectMembers(SomnetFirebaseMessagingService instance) {
    // Each provider is queried at injection time, so every inject call in onMessageReceived and
    // onNewToken fetches again; whether that yields a new instance depends on the provider's
    // scope.
    injectMApi(instance, mApiProvider.get());
    injectMDb(instance, mDbProvider.get());
    injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectMApi(SomnetFirebaseMessagingService instance, MitarelServer mApi) {
    instance.mApi = mApi;
  }

  public static void injectMDb(SomnetFirebaseMessagingService instance, Db mDb) {
    instance.mDb = mDb;
  }

  public static void injectMTokenDispatcher(SomnetFirebaseMessagingService instance,
                                            AbsTokenDispatcher mTokenDispatcher) {
    instance.mTokenDispatcher = mTokenDispatcher;
  }

  public static void injectContext(SomnetFirebaseMessagingService instance, Context context) {
    instance.context = context;
  }
}
