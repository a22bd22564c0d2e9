/*
 * Dagger factory for the AbsAuthDispatcher binding, which the module fills with a
 * MitarelAuthDispatcher over Db. The constructor and create store the module and the Db provider.
 * The static proxy throws NullPointerException if provideDispatcher returns null.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MitarelAppModule_ProvideDispatcherFactory implements Factory<AbsAuthDispatcher> {
  private final MitarelAppModule module;

  private final Provider<Db> dbProvider;

  public MitarelAppModule_ProvideDispatcherFactory(MitarelAppModule module,
      Provider<Db> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * Resolves Db on each call and wraps it in a new MitarelAuthDispatcher. The dispatcher binding
   * is unscoped, so no two injections share one.
   */
  @Override
  public AbsAuthDispatcher get() {
    return proxyProvideDispatcher(module, dbProvider.get());
  }

  public static MitarelAppModule_ProvideDispatcherFactory create(MitarelAppModule module,
      Provider<Db> dbProvider) {
    return new MitarelAppModule_ProvideDispatcherFactory(module, dbProvider);
  }

  /**
   * Callers that already hold a Db can use this static entry to skip the provider, and it applies
   * the same null check that get() goes through.
   */
  public static AbsAuthDispatcher proxyProvideDispatcher(MitarelAppModule instance, Db db) {
    return Preconditions.checkNotNull(instance.provideDispatcher(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
