/*
 * Dagger factory for Locale. get() resolves a Context and passes it to provideLocale, which builds
 * a Locale from the language string Utils.getCurrentLocale returns for that context. A null result
 * throws NullPointerException.
 */
package com.mitarel.myhormuud.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class MitarelAppModule_ProvideLocaleFactory implements Factory<Locale> {
  private final MitarelAppModule module;

  private final Provider<Context> contextProvider;

  public MitarelAppModule_ProvideLocaleFactory(MitarelAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Locale get() {
    // Nothing is cached, so each get() reads the current locale again, and a caller that holds the
    // returned Locale keeps the value from that moment.
    return proxyProvideLocale(module, contextProvider.get());
  }

  public static MitarelAppModule_ProvideLocaleFactory create(MitarelAppModule module,
      Provider<Context> contextProvider) {
    return new MitarelAppModule_ProvideLocaleFactory(module, contextProvider);
  }

  public static Locale proxyProvideLocale(MitarelAppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLocale(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
