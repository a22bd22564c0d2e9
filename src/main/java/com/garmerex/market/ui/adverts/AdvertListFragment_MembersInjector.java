/*
 * Injects an AdvertListFragment with five dependencies: repository, auth dispatcher, token
 * dispatcher, Picasso and ProfileProxy. The first three are set through the shared setters of
 * BaseMarketFragment_MembersInjector. Picasso and ProfileProxy are set by this class's own static
 * setters. Each dependency is fetched from its provider only when injectMembers runs, not when the
 * injector is built.
 */
package com.garmerex.market.ui.adverts;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertListFragment_MembersInjector implements MembersInjector<AdvertListFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ProfileProxy> mProfileProxyProvider;

  public AdvertListFragment_MembersInjector(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<ProfileProxy> mProfileProxyProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mProfileProxyProvider = mProfileProxyProvider;
  }

  public static MembersInjector<AdvertListFragment> create(
      Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider, Provider<Picasso> mPicassoProvider,
      Provider<ProfileProxy> mProfileProxyProvider) {
    // Only wraps the five providers; none of them is queried here, so building the injector has no
    // side effects on the dependencies.
    return new AdvertListFragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mPicassoProvider, mProfileProxyProvider);
  }

  @Override
  public void injectMembers(AdvertListFragment instance) {
    // The shared fields are filled first and the fragment-specific ones after. A provider that
    // throws leaves the later fields unset.
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMProfileProxy(instance, mProfileProxyProvider.get());
  }

  /**
   * These setters assign the fields directly, so mPicasso and mProfileProxy must not be private on
   * AdvertListFragment.
   */
  public static void injectMPicasso(AdvertListFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMProfileProxy(AdvertListFragment instance, ProfileProxy mProfileProxy) {
    instance.mProfileProxy = mProfileProxy;
  }
}
