/*
 * Produces an AbsTokenDispatcher on demand. get() resolves the Db provider before the
 * MitarelServer provider and passes both, with the stored module, to the static proxy. The proxy
 * calls provideTokenDispatcher and turns a null result into an exception. The argument order here
 * is db then api, the reverse of the profile proxy factory's constructor.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AbsTokenDispatcher through MitarelAppModule.provideTokenDispatcher from the Db and
 * MitarelServer providers.
 */
public final class MitarelAppModule_ProvideTokenDispatcherFactory
    implements Factory<AbsTokenDispatcher> {
  private final MitarelAppModule module;

  private final Provider<Db> dbProvider;

  private final Provider<MitarelServer> apiProvider;

  public MitarelAppModule_ProvideTokenDispatcherFactory(
      MitarelAppModule module, Provider<Db> dbProvider, Provider<MitarelServer> apiProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AbsTokenDispatcher get() {
    return proxyProvideTokenDispatcher(module, dbProvider.get(), apiProvider.get());
  }

  public static MitarelAppModule_ProvideTokenDispatcherFactory create(
      MitarelAppModule module, Provider<Db> dbProvider, Provider<MitarelServer> apiProvider) {
    return new MitarelAppModule_ProvideTokenDispatcherFactory(module, dbProvider, apiProvider);
  }

  public static AbsTokenDispatcher proxyProvideTokenDispatcher(
      MitarelAppModule instance, Db db, MitarelServer apiService) {
    // provideTokenDispatcher takes the db first and the server second; a null return becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTokenDispatcher(db, apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
