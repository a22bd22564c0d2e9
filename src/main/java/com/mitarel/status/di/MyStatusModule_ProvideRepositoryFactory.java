/*
 * Supplies a MyStatusRepository by passing an api and a profile proxy, each taken from its own
 * provider, to the module's provideRepository. Nothing is cached here, so every get() queries both
 * providers and calls the module again. A null from the module is turned into a
 * NullPointerException.
 */
package com.mitarel.status.di;

import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.status.api.MyStatusApi;
import com.mitarel.status.repository.MyStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyStatusModule_ProvideRepositoryFactory implements Factory<MyStatusRepository> {
  private final MyStatusModule module;

  private final Provider<MyStatusApi> apiProvider;

  private final Provider<ProfileProxy> profileProxyProvider;

  public MyStatusModule_ProvideRepositoryFactory(MyStatusModule module,
      Provider<MyStatusApi> apiProvider, Provider<ProfileProxy> profileProxyProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.profileProxyProvider = profileProxyProvider;
  }

  @Override
  public MyStatusRepository get() {
    // The api provider is asked before the profile proxy provider, and any failure in either one
    // stops the repository from being built.
    return proxyProvideRepository(module, apiProvider.get(), profileProxyProvider.get());
  }

  public static MyStatusModule_ProvideRepositoryFactory create(MyStatusModule module,
      Provider<MyStatusApi> apiProvider, Provider<ProfileProxy> profileProxyProvider) {
    return new MyStatusModule_ProvideRepositoryFactory(module, apiProvider, profileProxyProvider);
  }

  public static MyStatusRepository proxyProvideRepository(MyStatusModule instance,
      MyStatusApi api, ProfileProxy profileProxy) {
    return Preconditions.checkNotNull(instance.provideRepository(api, profileProxy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
