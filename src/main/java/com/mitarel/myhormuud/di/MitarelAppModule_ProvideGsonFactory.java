/*
 * Dagger factory for the unscoped Gson binding. Each get() calls provideGson, so it returns a new
 * Gson with the OfferSubscription deserializer registered, never a cached one.
 */
package com.mitarel.myhormuud.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MitarelAppModule_ProvideGsonFactory implements Factory<Gson> {
  private final MitarelAppModule module;

  public MitarelAppModule_ProvideGsonFactory(MitarelAppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvideGson(module);
  }

  public static MitarelAppModule_ProvideGsonFactory create(MitarelAppModule module) {
    return new MitarelAppModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(MitarelAppModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
