/*
 * Gives a MessagePublisherService its MyMarketRepository. One instance is taken from the provider
 * each time injectMembers is called, and its lifetime follows that provider's scope.
 */
package com.garmerex.market.ui.chat;

import com.garmerex.market.api.MyMarketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePublisherService_MembersInjector implements MembersInjector<MessagePublisherService> {
  private final Provider<MyMarketRepository> mRepositoryProvider;

  public MessagePublisherService_MembersInjector(
      Provider<MyMarketRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<MessagePublisherService> create(
      Provider<MyMarketRepository> mRepositoryProvider) {
    return new MessagePublisherService_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(MessagePublisherService instance) {
    injectMRepository(instance, mRepositoryProvider.get());
  }

  /**
   * Static so the repository field can be set without creating an injector. It assigns mRepository
   * directly, so that field must be visible here.
   */
  public static void injectMRepository(MessagePublisherService instance,
      MyMarketRepository mRepository) {
    instance.mRepository = mRepository;
  }
}
