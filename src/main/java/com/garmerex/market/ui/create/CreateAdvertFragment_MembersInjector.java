/*
 * Supplies a CreateAdvertFragment with the repository, auth dispatcher and token dispatcher it
 * needs. It keeps one provider per dependency. On injection it passes each resolved value to the
 * matching static setter of BaseMarketFragment_MembersInjector, so this class writes no fields of
 * its own.
 */
package com.garmerex.market.ui.create;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAdvertFragment_MembersInjector
    implements MembersInjector<CreateAdvertFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs.
   */
  public CreateAdvertFragment_MembersInjector(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
  }

  public static MembersInjector<CreateAdvertFragment> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider) {
    return new CreateAdvertFragment_MembersInjector(
        mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider);
  }

  /**
   * Resolves the three providers in a fixed order: repository, then auth dispatcher, then token
   * dispatcher. Each result is stored without a null check.
   */
  @Override
  public void injectMembers(CreateAdvertFragment instance) {
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(
        instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(
        instance, mTokenDispatcherProvider.get());
  }
}
