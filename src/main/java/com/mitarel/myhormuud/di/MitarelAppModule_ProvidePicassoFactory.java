/*
 * Builds a Picasso instance on demand from the stored module and two providers. Each get()
 * resolves the OkHttpClient first and the image Cache second, then passes both to the static
 * proxy, which calls providePicasso and rejects a null result. Nothing is cached here, so each
 * get() call runs the module method again.
 */
package com.mitarel.myhormuud.di;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies Picasso through MitarelAppModule.providePicasso, built from the OkHttpClient and image
 * Cache providers.
 */
public final class MitarelAppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final MitarelAppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Cache> imageCacheProvider;

  public MitarelAppModule_ProvidePicassoFactory(
      MitarelAppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> imageCacheProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.imageCacheProvider = imageCacheProvider;
  }

  @Override
  public Picasso get() {
    return proxyProvidePicasso(module, okHttpClientProvider.get(), imageCacheProvider.get());
  }

  public static MitarelAppModule_ProvidePicassoFactory create(
      MitarelAppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cache> imageCacheProvider) {
    return new MitarelAppModule_ProvidePicassoFactory(
        module, okHttpClientProvider, imageCacheProvider);
  }

  public static Picasso proxyProvidePicasso(
      MitarelAppModule instance, OkHttpClient okHttpClient, Cache imageCache) {
    // A null from providePicasso becomes a NullPointerException with this message instead of a
    // null return.
    return Preconditions.checkNotNull(
        instance.providePicasso(okHttpClient, imageCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
