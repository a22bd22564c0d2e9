/*
 * Produces a ProfileProxy on demand. get() resolves the MitarelServer provider and then the Db
 * provider, in that order, and passes both with the stored module to the static proxy, which
 * invokes provideProfileProxy and turns a null result into an exception. Because the proxy is
 * static, it can be called with any module instance without building a factory.
 */
package com.mitarel.myhormuud.di;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProfileProxy through MitarelAppModule.provideProfileProxy from the MitarelServer and
 * Db providers.
 */
public final class MitarelAppModule_ProvideProfileProxyFactory implements Factory<ProfileProxy> {
  private final MitarelAppModule module;

  private final Provider<MitarelServer> apiProvider;

  private final Provider<Db> dbProvider;

  public MitarelAppModule_ProvideProfileProxyFactory(
      MitarelAppModule module, Provider<MitarelServer> apiProvider, Provider<Db> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProfileProxy get() {
    return proxyProvideProfileProxy(module, apiProvider.get(), dbProvider.get());
  }

  public static MitarelAppModule_ProvideProfileProxyFactory create(
      MitarelAppModule module, Provider<MitarelServer> apiProvider, Provider<Db> dbProvider) {
    return new MitarelAppModule_ProvideProfileProxyFactory(module, apiProvider, dbProvider);
  }

  public static ProfileProxy proxyProvideProfileProxy(
      MitarelAppModule instance, MitarelServer api, Db db) {
    // Throws NullPointerException with this message when provideProfileProxy returns null.
    return Preconditions.checkNotNull(
        instance.provideProfileProxy(api, db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
