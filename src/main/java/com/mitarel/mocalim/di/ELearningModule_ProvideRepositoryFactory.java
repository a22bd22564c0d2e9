/*
 * Supplies the ELearningRepository by gathering four dependencies (the API client, the profile
 * proxy, the database and a Context) and handing them to the module's provideRepository. The
 * factory holds only providers: each get() pulls all four from them again and calls the module
 * again, so nothing is cached here. The static proxyProvideRepository takes ready values instead
 * and applies the same null check.
 */
package com.mitarel.mocalim.di;

import android.content.Context;

import com.mitarel.mocalim.api.ELearningApi;
import com.mitarel.mocalim.db.ELearningDb;
import com.mitarel.mocalim.repository.ELearningRepository;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ELearningModule_ProvideRepositoryFactory implements Factory<ELearningRepository> {
  private final ELearningModule module;

  private final Provider<ELearningApi> apiProvider;

  private final Provider<ProfileProxy> profileProxyProvider;

  private final Provider<ELearningDb> dbProvider;

  private final Provider<Context> contextProvider;

  public ELearningModule_ProvideRepositoryFactory(ELearningModule module,
      Provider<ELearningApi> apiProvider, Provider<ProfileProxy> profileProxyProvider,
      Provider<ELearningDb> dbProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.profileProxyProvider = profileProxyProvider;
    this.dbProvider = dbProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ELearningRepository get() {
    // Providers are read in argument order: api, profile proxy, db, context. If one throws, the
    // later ones are not asked.
    return proxyProvideRepository(module, apiProvider.get(), profileProxyProvider.get(), dbProvider.get(), contextProvider.get());
  }

  public static ELearningModule_ProvideRepositoryFactory create(ELearningModule module,
      Provider<ELearningApi> apiProvider, Provider<ProfileProxy> profileProxyProvider,
      Provider<ELearningDb> dbProvider, Provider<Context> contextProvider) {
    return new ELearningModule_ProvideRepositoryFactory(module, apiProvider, profileProxyProvider, dbProvider, contextProvider);
  }

  public static ELearningRepository proxyProvideRepository(ELearningModule instance, ELearningApi api,
      ProfileProxy profileProxy, ELearningDb db, Context context) {
    // Rejects a null repository with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRepository(api, profileProxy, db, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
