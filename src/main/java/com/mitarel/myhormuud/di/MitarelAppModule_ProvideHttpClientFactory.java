/*
 * Dagger factory for the OkHttpClient. get() resolves Db and an AuthHeaderInterceptor, then calls
 * provideHttpClient to build a client with that interceptor and a 60-second read timeout. A null
 * result raises NullPointerException.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.interceptor.AuthHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MitarelAppModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final MitarelAppModule module;

  private final Provider<Db> dbProvider;

  private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  public MitarelAppModule_ProvideHttpClientFactory(MitarelAppModule module,
      Provider<Db> dbProvider, Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // AuthHeaderInterceptor is unscoped in the module, so each get() here pairs a newly built
    // client with its own new interceptor. The interceptor's server provider is not resolved
    // during this call.
    return proxyProvideHttpClient(module, dbProvider.get(), authHeaderInterceptorProvider.get());
  }

  public static MitarelAppModule_ProvideHttpClientFactory create(MitarelAppModule module,
      Provider<Db> dbProvider, Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider) {
    return new MitarelAppModule_ProvideHttpClientFactory(module, dbProvider, authHeaderInterceptorProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(MitarelAppModule instance, Db db,
      AuthHeaderInterceptor authHeaderInterceptor) {
    return Preconditions.checkNotNull(instance.provideHttpClient(db, authHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
