/*
 * Supplies a MyStatusApi by taking an OkHttpClient from its provider and passing it to the
 * module's provideApi. The factory keeps no result, so every get() builds through the module
 * again. The static proxy method rejects a null result.
 */
package com.mitarel.status.di;

import com.mitarel.status.api.MyStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyStatusModule_ProvideApiFactory implements Factory<MyStatusApi> {
  private final MyStatusModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public MyStatusModule_ProvideApiFactory(MyStatusModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MyStatusApi get() {
    return proxyProvideApi(module, httpClientProvider.get());
  }

  public static MyStatusModule_ProvideApiFactory create(MyStatusModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new MyStatusModule_ProvideApiFactory(module, httpClientProvider);
  }

  public static MyStatusApi proxyProvideApi(MyStatusModule instance, OkHttpClient httpClient) {
    // checkNotNull throws NullPointerException with this message when provideApi returns null, so
    // consumers never receive a null api.
    return Preconditions.checkNotNull(instance.provideApi(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
