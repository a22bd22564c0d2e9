package com.mitarel.myhormuud.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. Each get() returns MitarelApp.getApp() and fails with NullPointerException
 * if that is still null at the time.
 */
public final class MitarelAppModule_ProvideContextFactory implements Factory<Context> {
  private final MitarelAppModule module;

  public MitarelAppModule_ProvideContextFactory(MitarelAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static MitarelAppModule_ProvideContextFactory create(MitarelAppModule module) {
    return new MitarelAppModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(MitarelAppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
