/*
 * Produces a ContactsRepository on demand. Each get() asks contextProvider for a Context and
 * passes it with the stored module to the static proxy, which invokes provideRepository and
 * refuses a null result. The factory holds no repository of its own, so whether repeated calls
 * share one depends on the module method.
 */
package com.mitarel.myhormuud.di;

import android.content.Context;

import com.mitarel.myhormuud.dashboard.contacts.ContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ContactsRepository through MitarelAppModule.provideRepository, using the Context from
 * contextProvider.
 */
public final class MitarelAppModule_ProvideRepositoryFactory
    implements Factory<ContactsRepository> {
  private final MitarelAppModule module;

  private final Provider<Context> contextProvider;

  public MitarelAppModule_ProvideRepositoryFactory(
      MitarelAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsRepository get() {
    return proxyProvideRepository(module, contextProvider.get());
  }

  public static MitarelAppModule_ProvideRepositoryFactory create(
      MitarelAppModule module, Provider<Context> contextProvider) {
    return new MitarelAppModule_ProvideRepositoryFactory(module, contextProvider);
  }

  public static ContactsRepository proxyProvideRepository(
      MitarelAppModule instance, Context context) {
    // A null repository is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
