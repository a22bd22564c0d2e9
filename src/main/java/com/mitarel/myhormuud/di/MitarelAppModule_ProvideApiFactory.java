/*
 * Dagger factory for MitarelServer. Each get() resolves the OkHttpClient and calls provideApi,
 * which builds a fresh Retrofit proxy, and Preconditions rejects a null result.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.myhormuud.api.MitarelServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MitarelAppModule_ProvideApiFactory implements Factory<MitarelServer> {
  private final MitarelAppModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public MitarelAppModule_ProvideApiFactory(MitarelAppModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MitarelServer get() {
    // There is no caching here: the @Singleton on provideApi holds only through whatever wraps
    // this factory, and calling get() directly builds a new Retrofit instance each time.
    return proxyProvideApi(module, httpClientProvider.get());
  }

  public static MitarelAppModule_ProvideApiFactory create(MitarelAppModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new MitarelAppModule_ProvideApiFactory(module, httpClientProvider);
  }

  public static MitarelServer proxyProvideApi(MitarelAppModule instance, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(instance.provideApi(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
