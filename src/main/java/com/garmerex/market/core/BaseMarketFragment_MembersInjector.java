/*
 * Injects three dependencies into a BaseMarketFragment by writing its fields directly.
 * injectMembers asks each stored provider for one value, in a fixed order (repository, auth
 * dispatcher, then token dispatcher), and hands each value to a static setter. The static setters
 * can also be called alone to set a single field. The providers are kept for the injector's life,
 * so every injectMembers call asks them again, and whether that yields a new object depends on how
 * each provider is scoped.
 */
package com.garmerex.market.core;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMarketFragment_MembersInjector implements MembersInjector<BaseMarketFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  public BaseMarketFragment_MembersInjector(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
  }

  public static MembersInjector<BaseMarketFragment> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider) {
    return new BaseMarketFragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider);
  }

  @Override
  public void injectMembers(BaseMarketFragment instance) {
    // Each call pulls from the providers afresh, so injecting twice may give the fragment
    // different objects than the first time.
    injectMApi(instance, mApiProvider.get());
    injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
  }

  /**
   * The setter assigns the field directly rather than through a method, so the field must be
   * visible from this package.
   */
  public static void injectMApi(BaseMarketFragment instance, MyMarketRepository mApi) {
    instance.mApi = mApi;
  }

  public static void injectMAuthDispatcher(BaseMarketFragment instance,
      AbsAuthDispatcher mAuthDispatcher) {
    instance.mAuthDispatcher = mAuthDispatcher;
  }

  public static void injectMTokenDispatcher(BaseMarketFragment instance,
      AbsTokenDispatcher mTokenDispatcher) {
    instance.mTokenDispatcher = mTokenDispatcher;
  }
}
