/*
 * Dagger factory for the AbsDb binding. get() resolves Db from its provider and passes it through
 * provideAbsDb. The static proxy throws NullPointerException with a fixed message if the module
 * returns null.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.library.db.AbsDb;
import com.mitarel.myhormuud.core.Db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MitarelAppModule_ProvideAbsDbFactory implements Factory<AbsDb> {
  private final MitarelAppModule module;

  private final Provider<Db> dbProvider;

  public MitarelAppModule_ProvideAbsDbFactory(MitarelAppModule module,
      Provider<Db> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AbsDb get() {
    // The factory caches nothing, so whether this yields the shared Db depends on the dbProvider
    // the component supplies.
    return proxyProvideAbsDb(module, dbProvider.get());
  }

  public static MitarelAppModule_ProvideAbsDbFactory create(MitarelAppModule module,
      Provider<Db> dbProvider) {
    return new MitarelAppModule_ProvideAbsDbFactory(module, dbProvider);
  }

  public static AbsDb proxyProvideAbsDb(MitarelAppModule instance, Db db) {
    return Preconditions.checkNotNull(instance.provideAbsDb(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
