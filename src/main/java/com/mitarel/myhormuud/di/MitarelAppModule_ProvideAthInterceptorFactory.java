/*
 * Dagger factory for AuthHeaderInterceptor. get() resolves Db and Gson at once but forwards the
 * MitarelServer provider itself. The static proxy then builds a new interceptor through the module
 * and rejects a null result.
 */
package com.mitarel.myhormuud.di;

import com.google.gson.Gson;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.interceptor.AuthHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MitarelAppModule_ProvideAthInterceptorFactory implements Factory<AuthHeaderInterceptor> {
  private final MitarelAppModule module;

  /**
   * Kept as a Provider because the server depends on the OkHttpClient, which in turn depends on
   * this interceptor, so resolving the server at construction would recurse.
   */
  private final Provider<MitarelServer> apiProvider;

  private final Provider<Db> dbProvider;

  private final Provider<Gson> gsonProvider;

  public MitarelAppModule_ProvideAthInterceptorFactory(MitarelAppModule module,
      Provider<MitarelServer> apiProvider, Provider<Db> dbProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    // apiProvider is passed unresolved, not as apiProvider.get(). Resolving it here would demand
    // the server while the client that builds it is still being made.
    return proxyProvideAthInterceptor(module, apiProvider, dbProvider.get(), gsonProvider.get());
  }

  public static MitarelAppModule_ProvideAthInterceptorFactory create(MitarelAppModule module,
      Provider<MitarelServer> apiProvider, Provider<Db> dbProvider, Provider<Gson> gsonProvider) {
    return new MitarelAppModule_ProvideAthInterceptorFactory(module, apiProvider, dbProvider, gsonProvider);
  }

  public static AuthHeaderInterceptor proxyProvideAthInterceptor(MitarelAppModule instance,
      Provider<MitarelServer> server, Db db, Gson gson) {
    return Preconditions.checkNotNull(instance.provideAthInterceptor(server, db, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
