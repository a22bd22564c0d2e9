/*
 * Dagger factory for Db, with no dependencies. Each get() calls provideDb, which constructs a Db
 * on the application object, opens it for writing, and fails on a null return.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.myhormuud.core.Db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MitarelAppModule_ProvideDbFactory implements Factory<Db> {
  private final MitarelAppModule module;

  public MitarelAppModule_ProvideDbFactory(MitarelAppModule module) {
    this.module = module;
  }

  @Override
  public Db get() {
    // Calling get() twice opens two databases, since single-instance behaviour comes from the
    // scoping wrapper, not from this class.
    return proxyProvideDb(module);
  }

  public static MitarelAppModule_ProvideDbFactory create(MitarelAppModule module) {
    return new MitarelAppModule_ProvideDbFactory(module);
  }

  public static Db proxyProvideDb(MitarelAppModule instance) {
    return Preconditions.checkNotNull(instance.provideDb(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
