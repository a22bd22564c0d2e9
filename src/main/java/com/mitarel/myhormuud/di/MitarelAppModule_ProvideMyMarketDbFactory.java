/*
 * Builds a MyMarketDb on demand. Each get() takes a Context from contextProvider and hands it,
 * with the stored module, to the static proxy, which calls the module's provider method and
 * rejects a null result. Neither create() nor the constructor calls the module, so no database is
 * built until get() runs.
 */
package com.mitarel.myhormuud.di;

import android.content.Context;

import com.garmerex.market.db.MyMarketDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MyMarketDb through MitarelAppModule.provideMyMarketDb, using the Context from
 * contextProvider.
 */
public final class MitarelAppModule_ProvideMyMarketDbFactory implements Factory<MyMarketDb> {
  private final MitarelAppModule module;

  private final Provider<Context> contextProvider;

  public MitarelAppModule_ProvideMyMarketDbFactory(
      MitarelAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyMarketDb get() {
    return proxyProvideMyMarketDb(module, contextProvider.get());
  }

  public static MitarelAppModule_ProvideMyMarketDbFactory create(
      MitarelAppModule module, Provider<Context> contextProvider) {
    return new MitarelAppModule_ProvideMyMarketDbFactory(module, contextProvider);
  }

  public static MyMarketDb proxyProvideMyMarketDb(MitarelAppModule instance, Context context) {
    // If the module method returns null, Dagger's check throws NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideMyMarketDb(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
