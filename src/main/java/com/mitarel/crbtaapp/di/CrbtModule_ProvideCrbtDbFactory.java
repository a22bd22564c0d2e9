/*
 * Supplies a CrbtDb through Dagger's Factory contract. get() resolves a Context from its provider
 * and passes it, with the module, to proxyProvideCrbtDb, which calls CrbtModule.provideCrbtDb and
 * rejects null.
 */
package com.mitarel.crbtaapp.di;

import android.content.Context;

import com.mitarel.crbtaapp.db.CrbtDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrbtModule_ProvideCrbtDbFactory implements Factory<CrbtDb> {
  private final CrbtModule module;

  private final Provider<Context> contextProvider;

  public CrbtModule_ProvideCrbtDbFactory(CrbtModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrbtDb get() {
    // Nothing is cached here, so each get() runs provideCrbtDb again with a freshly resolved
    // Context.
    return proxyProvideCrbtDb(module, contextProvider.get());
  }

  public static CrbtModule_ProvideCrbtDbFactory create(CrbtModule module,
      Provider<Context> contextProvider) {
    return new CrbtModule_ProvideCrbtDbFactory(module, contextProvider);
  }

  public static CrbtDb proxyProvideCrbtDb(CrbtModule instance, Context context) {
    // A null database from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCrbtDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
