/*
 * Supplies the ELearningDb for injection by passing a Context from the provider to the module's
 * provideELearningDb. Each get() reads the provider again and repeats the module call, so this
 * factory itself caches nothing.
 */
package com.mitarel.mocalim.di;

import android.content.Context;

import com.mitarel.mocalim.db.ELearningDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ELearningModule_ProvideELearningDbFactory implements Factory<ELearningDb> {
  private final ELearningModule module;

  private final Provider<Context> contextProvider;

  public ELearningModule_ProvideELearningDbFactory(ELearningModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ELearningDb get() {
    return proxyProvideELearningDb(module, contextProvider.get());
  }

  public static ELearningModule_ProvideELearningDbFactory create(ELearningModule module,
      Provider<Context> contextProvider) {
    return new ELearningModule_ProvideELearningDbFactory(module, contextProvider);
  }

  public static ELearningDb proxyProvideELearningDb(ELearningModule instance, Context context) {
    // A null database from the module becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNull(instance.provideELearningDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
