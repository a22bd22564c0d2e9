/*
 * Supplies a MyMarketRepository to Dagger by calling the module's provideApi with an OkHttpClient
 * taken from its provider. A new client is pulled on every get call, so the provider's own scoping
 * decides whether clients are shared.
 */
package com.garmerex.market.di;

import com.garmerex.market.api.MyMarketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyMarketModule_ProvideApiFactory implements Factory<MyMarketRepository> {
  private final MyMarketModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public MyMarketModule_ProvideApiFactory(
      MyMarketModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MyMarketRepository get() {
    return proxyProvideApi(module, httpClientProvider.get());
  }

  public static MyMarketModule_ProvideApiFactory create(
      MyMarketModule module, Provider<OkHttpClient> httpClientProvider) {
    return new MyMarketModule_ProvideApiFactory(module, httpClientProvider);
  }

  /**
   * Kept static so a caller that already holds a client can run the module method without building
   * a factory instance.
   */
  public static MyMarketRepository proxyProvideApi(MyMarketModule instance, OkHttpClient httpClient) {
    // A null from provideApi throws a NullPointerException with this message, because the binding
    // is not marked nullable.
    return Preconditions.checkNotNull(
        instance.provideApi(httpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
