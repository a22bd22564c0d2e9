/*
 * Injects a CreateAdvertStage1Fragment with four dependencies. The repository, auth dispatcher and
 * token dispatcher go through the static setters of BaseMarketFragment_MembersInjector. The
 * Picasso image loader is the only field set here. Providers are held from construction and
 * resolved only when injectMembers runs.
 */
package com.garmerex.market.ui.create.stage;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAdvertStage1Fragment_MembersInjector
    implements MembersInjector<CreateAdvertStage1Fragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  /**
   * Argument order matters: the three base-fragment providers come first and Picasso last,
   * matching the order create uses.
   */
  public CreateAdvertStage1Fragment_MembersInjector(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<CreateAdvertStage1Fragment> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    return new CreateAdvertStage1Fragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mPicassoProvider);
  }

  /**
   * The three delegated fields are filled before mPicasso, so the base fragment fields are already
   * in place when the Picasso instance is set. No value is checked for null.
   */
  @Override
  public void injectMembers(CreateAdvertStage1Fragment instance) {
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Can be used alone to replace only the image loader on an existing fragment.
   */
  public static void injectMPicasso(CreateAdvertStage1Fragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
