/*
 * Fills the three injected fields of BaseMitarelToolbarLoader from providers. injectMembers takes
 * one value from each provider per call, in the order database, server, auth dispatcher, and
 * assigns it directly to the field. The static inject methods can set a single field because the
 * fields are protected and this class is in the same package.
 */
package com.mitarel.myhormuud.core;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMitarelToolbarLoader_MembersInjector implements MembersInjector<BaseMitarelToolbarLoader> {
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  public BaseMitarelToolbarLoader_MembersInjector(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
  }

  public static MembersInjector<BaseMitarelToolbarLoader> create(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider) {
    return new BaseMitarelToolbarLoader_MembersInjector(mDbProvider, mApiProvider, mAuthDispatcherProvider);
  }

  @Override
  public void injectMembers(BaseMitarelToolbarLoader instance) {
    // get() is called on every injection, so whether screens share one instance depends on how
    // each provider is scoped.
    injectMDb(instance, mDbProvider.get());
    injectMApi(instance, mApiProvider.get());
    injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
  }

  public static void injectMDb(BaseMitarelToolbarLoader instance, Db mDb) {
    instance.mDb = mDb;
  }

  public static void injectMApi(BaseMitarelToolbarLoader instance, MitarelServer mApi) {
    instance.mApi = mApi;
  }

  public static void injectMAuthDispatcher(BaseMitarelToolbarLoader instance,
      AbsAuthDispatcher mAuthDispatcher) {
    instance.mAuthDispatcher = mAuthDispatcher;
  }
}
