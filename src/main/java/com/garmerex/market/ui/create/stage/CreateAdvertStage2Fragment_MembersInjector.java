/*
 * Injects a CreateAdvertStage2Fragment with four dependencies. The repository and both dispatchers
 * are passed to the static setters of BaseMarketFragment_MembersInjector. The Picasso loader is
 * written into the fragment's own mPicasso field. The four providers are stored on construction
 * and queried only during injection.
 */
package com.garmerex.market.ui.create.stage;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Immutable after construction, so the same injector can be reused for each new fragment instance.
 */
public final class CreateAdvertStage2Fragment_MembersInjector
    implements MembersInjector<CreateAdvertStage2Fragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  public CreateAdvertStage2Fragment_MembersInjector(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<CreateAdvertStage2Fragment> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    return new CreateAdvertStage2Fragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mPicassoProvider);
  }

  /**
   * Each get call happens here, once per injection, in the order repository, auth dispatcher,
   * token dispatcher, Picasso. Results are stored as returned.
   */
  @Override
  public void injectMembers(CreateAdvertStage2Fragment instance) {
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Assigns directly, so mPicasso in CreateAdvertStage2Fragment must be accessible from this
   * package.
   */
  public static void injectMPicasso(CreateAdvertStage2Fragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
