/*
 * Supplies a CrbtApi through Dagger's Factory contract. Each get() asks its provider for an
 * OkHttpClient and hands it, with the module, to proxyProvideApi, which calls
 * CrbtModule.provideApi and rejects a null result.
 */
package com.mitarel.crbtaapp.di;

import com.mitarel.crbtaapp.api.CrbtApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CrbtModule_ProvideApiFactory implements Factory<CrbtApi> {
  /**
   * Module instance whose provideApi builds the actual API object.
   */
  private final CrbtModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public CrbtModule_ProvideApiFactory(CrbtModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CrbtApi get() {
    // The factory keeps no instance, so every get() fetches a client and calls provideApi again.
    return proxyProvideApi(module, httpClientProvider.get());
  }

  public static CrbtModule_ProvideApiFactory create(CrbtModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new CrbtModule_ProvideApiFactory(module, httpClientProvider);
  }

  public static CrbtApi proxyProvideApi(CrbtModule instance, OkHttpClient httpClient) {
    // A null from provideApi ends here with a NullPointerException carrying this message, instead
    // of entering the graph.
    return Preconditions.checkNotNull(instance.provideApi(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
