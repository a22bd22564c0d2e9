/*
 * Holds one Provider per dependency and builds nothing itself. injectMembers pulls a value from
 * each provider and passes it to BaseMitarelToolbarLoader's static setters, and create is the
 * factory that wires the three providers in.
 */
package com.mitarel.myhormuud.dashboard;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for BaseDashboardFragment. It has no fields of its own to set, so it delegates
 * to BaseMitarelToolbarLoader's injector for mDb, mApi and mAuthDispatcher.
 */
public final class BaseDashboardFragment_MembersInjector implements MembersInjector<BaseDashboardFragment> {
  /**
   * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  public BaseDashboardFragment_MembersInjector(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
  }

  public static MembersInjector<BaseDashboardFragment> create(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider) {
    return new BaseDashboardFragment_MembersInjector(mDbProvider, mApiProvider, mAuthDispatcherProvider);
  }

  @Override
  public void injectMembers(BaseDashboardFragment instance) {
    // Values are taken in the order Db, server, auth dispatcher, each get() happening at injection
    // time; whether instances are shared depends on the binding's scope.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
  }
}
