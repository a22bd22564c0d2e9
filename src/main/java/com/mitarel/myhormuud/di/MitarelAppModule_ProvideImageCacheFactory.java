/*
 * Dagger factory for Picasso's memory Cache. Each get() calls provideImageCache, which makes an
 * LruCache whose size Picasso derives from the application context, and a null result is rejected.
 */
package com.mitarel.myhormuud.di;

import com.squareup.picasso.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MitarelAppModule_ProvideImageCacheFactory implements Factory<Cache> {
  private final MitarelAppModule module;

  public MitarelAppModule_ProvideImageCacheFactory(MitarelAppModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    // Nothing is cached here, so two get() calls give two separate caches unless the component
    // scopes this factory.
    return proxyProvideImageCache(module);
  }

  public static MitarelAppModule_ProvideImageCacheFactory create(MitarelAppModule module) {
    return new MitarelAppModule_ProvideImageCacheFactory(module);
  }

  public static Cache proxyProvideImageCache(MitarelAppModule instance) {
    return Preconditions.checkNotNull(instance.provideImageCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
