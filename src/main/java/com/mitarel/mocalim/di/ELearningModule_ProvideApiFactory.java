/*
 * Supplies the API client for injection by asking the module to build it from an OkHttpClient
 * taken from the provider. Each get() fetches a client again and repeats the module call, and
 * proxyProvideApi lets a caller pass the client directly.
 */
package com.mitarel.mocalim.di;

import com.mitarel.mocalim.api.ELearningApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ELearningModule_ProvideApiFactory implements Factory<ELearningApi> {
  private final ELearningModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ELearningModule_ProvideApiFactory(ELearningModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ELearningApi get() {
    return proxyProvideApi(module, httpClientProvider.get());
  }

  public static ELearningModule_ProvideApiFactory create(ELearningModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new ELearningModule_ProvideApiFactory(module, httpClientProvider);
  }

  public static ELearningApi proxyProvideApi(ELearningModule instance, OkHttpClient httpClient) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApi(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
