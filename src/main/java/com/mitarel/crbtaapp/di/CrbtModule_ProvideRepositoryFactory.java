/*
 * Supplies a CrbtRepository through Dagger's Factory contract. get() resolves a CrbtApi and a
 * Context from their providers and passes both, with the module, to proxyProvideRepository. That
 * method calls CrbtModule.provideRepository and turns a null result into an exception.
 */
package com.mitarel.crbtaapp.di;

import android.content.Context;

import com.mitarel.crbtaapp.api.CrbtApi;
import com.mitarel.crbtaapp.repository.CrbtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrbtModule_ProvideRepositoryFactory implements Factory<CrbtRepository> {
  private final CrbtModule module;

  private final Provider<CrbtApi> apiProvider;

  private final Provider<Context> contextProvider;

  public CrbtModule_ProvideRepositoryFactory(CrbtModule module, Provider<CrbtApi> apiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrbtRepository get() {
    // The API provider is resolved before the Context provider, and both are asked again on every
    // call, since this factory stores no repository.
    return proxyProvideRepository(module, apiProvider.get(), contextProvider.get());
  }

  public static CrbtModule_ProvideRepositoryFactory create(CrbtModule module,
      Provider<CrbtApi> apiProvider, Provider<Context> contextProvider) {
    return new CrbtModule_ProvideRepositoryFactory(module, apiProvider, contextProvider);
  }

  public static CrbtRepository proxyProvideRepository(CrbtModule instance, CrbtApi api,
      Context context) {
    // A null repository is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRepository(api, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
