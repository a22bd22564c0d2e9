/*
 * Injects three dependencies into a CreateAdvertStageDialogFragment: a profile proxy, the market
 * repository and a token dispatcher. The constructor or the create factory stores the providers,
 * and injectMembers resolves them. One static setter per field then writes each value straight
 * into the fragment.
 */
package com.garmerex.market.ui.create;

import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAdvertStageDialogFragment_MembersInjector
    implements MembersInjector<CreateAdvertStageDialogFragment> {
  /**
   * Provider fields are final and set once, so one injector can serve many fragment instances.
   */
  private final Provider<ProfileProxy> profileProxyProvider;

  private final Provider<MyMarketRepository> repositoryProvider;

  private final Provider<AbsTokenDispatcher> tokenDispatcherProvider;

  public CreateAdvertStageDialogFragment_MembersInjector(
      Provider<ProfileProxy> profileProxyProvider,
      Provider<MyMarketRepository> repositoryProvider,
      Provider<AbsTokenDispatcher> tokenDispatcherProvider) {
    this.profileProxyProvider = profileProxyProvider;
    this.repositoryProvider = repositoryProvider;
    this.tokenDispatcherProvider = tokenDispatcherProvider;
  }

  public static MembersInjector<CreateAdvertStageDialogFragment> create(
      Provider<ProfileProxy> profileProxyProvider,
      Provider<MyMarketRepository> repositoryProvider,
      Provider<AbsTokenDispatcher> tokenDispatcherProvider) {
    return new CreateAdvertStageDialogFragment_MembersInjector(profileProxyProvider, repositoryProvider, tokenDispatcherProvider);
  }

  /**
   * Each call resolves the providers again, so injecting the same fragment twice overwrites all
   * three fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(CreateAdvertStageDialogFragment instance) {
    injectProfileProxy(instance, profileProxyProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectTokenDispatcher(instance, tokenDispatcherProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's profileProxy must be visible to this package; the
   * other two setters work the same way.
   */
  public static void injectProfileProxy(
      CreateAdvertStageDialogFragment instance, ProfileProxy profileProxy) {
    instance.profileProxy = profileProxy;
  }

  public static void injectRepository(
      CreateAdvertStageDialogFragment instance, MyMarketRepository repository) {
    instance.repository = repository;
  }

  public static void injectTokenDispatcher(
      CreateAdvertStageDialogFragment instance, AbsTokenDispatcher tokenDispatcher) {
    instance.tokenDispatcher = tokenDispatcher;
  }
}
