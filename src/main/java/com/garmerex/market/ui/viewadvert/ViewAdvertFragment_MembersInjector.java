/*
 * Injects a ViewAdvertFragment through Dagger's MembersInjector. It sets the three fields
 * inherited from BaseMarketFragment (repository, auth dispatcher and token dispatcher) and the
 * fragment's own ProfileProxy and Picasso. The five providers are held from construction on and
 * are resolved only inside injectMembers, with one get() per field per call. Inherited fields are
 * written by BaseMarketFragment_MembersInjector's static helpers, so renaming or retyping a base
 * field means changing those helper calls here too.
 */
package com.garmerex.market.ui.viewadvert;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAdvertFragment_MembersInjector implements MembersInjector<ViewAdvertFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<ProfileProxy> mProfileProxyProvider;

  private final Provider<Picasso> mPicassoProvider;

  public ViewAdvertFragment_MembersInjector(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<ProfileProxy> mProfileProxyProvider, Provider<Picasso> mPicassoProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mProfileProxyProvider = mProfileProxyProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Forwards to the constructor unchanged. Returning the interface type lets callers hold the
   * injector as a MembersInjector<ViewAdvertFragment>.
   */
  public static MembersInjector<ViewAdvertFragment> create(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<ProfileProxy> mProfileProxyProvider, Provider<Picasso> mPicassoProvider) {
    return new ViewAdvertFragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mProfileProxyProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(ViewAdvertFragment instance) {
    // Base-class members are set before mProfileProxy and mPicasso. No provider is consulted until
    // this point, so a failing provider surfaces here and leaves every field after it unset.
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMProfileProxy(instance, mProfileProxyProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectMProfileProxy(ViewAdvertFragment instance, ProfileProxy mProfileProxy) {
    instance.mProfileProxy = mProfileProxy;
  }

  public static void injectMPicasso(ViewAdvertFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
