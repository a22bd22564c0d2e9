/*
 * Dagger factory for the banner slider's ImageLoadingService. get() resolves Picasso and hands it
 * to provideImageLoaderSrv, which wraps it in a new PicassoImageLoadingService, and Preconditions
 * rejects a null result.
 */
package com.mitarel.myhormuud.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ss.com.bannerslider.ImageLoadingService;

public final class MitarelAppModule_ProvideImageLoaderSrvFactory implements Factory<ImageLoadingService> {
  private final MitarelAppModule module;

  private final Provider<Picasso> picassoProvider;

  public MitarelAppModule_ProvideImageLoaderSrvFactory(MitarelAppModule module,
      Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageLoadingService get() {
    // The service is unscoped, so every injection gets its own wrapper, while the Picasso inside
    // comes from picassoProvider and is shared only if the component scopes that binding.
    return proxyProvideImageLoaderSrv(module, picassoProvider.get());
  }

  public static MitarelAppModule_ProvideImageLoaderSrvFactory create(MitarelAppModule module,
      Provider<Picasso> picassoProvider) {
    return new MitarelAppModule_ProvideImageLoaderSrvFactory(module, picassoProvider);
  }

  public static ImageLoadingService proxyProvideImageLoaderSrv(MitarelAppModule instance,
      Picasso picasso) {
    return Preconditions.checkNotNull(instance.provideImageLoaderSrv(picasso), "Cannot return null from a non-@Nullable @Provides method");
  }
}
