/*
 * Supplies a ProfileFragment with its dependencies via Dagger's MembersInjector. It sets the
 * repository, auth dispatcher and token dispatcher declared for BaseMarketFragment, then the
 * fragment's own ProfileProxy, Picasso image Cache and Picasso instance. Six providers are
 * captured at construction, and nothing is resolved until injectMembers runs, which calls get() on
 * each provider once per call. The inherited fields go through
 * BaseMarketFragment_MembersInjector's static helpers. The three own fields use the static inject
 * methods below, which can also be called on their own to set a single field.
 */
package com.garmerex.market.ui.profile;

import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<AbsTokenDispatcher> mTokenDispatcherProvider;

  private final Provider<ProfileProxy> mProfileProxyProvider;

  private final Provider<Cache> mImageCacheProvider;

  private final Provider<Picasso> mPicassoProvider;

  public ProfileFragment_MembersInjector(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<ProfileProxy> mProfileProxyProvider, Provider<Cache> mImageCacheProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mTokenDispatcherProvider = mTokenDispatcherProvider;
    this.mProfileProxyProvider = mProfileProxyProvider;
    this.mImageCacheProvider = mImageCacheProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<MyMarketRepository> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<AbsTokenDispatcher> mTokenDispatcherProvider,
      Provider<ProfileProxy> mProfileProxyProvider, Provider<Cache> mImageCacheProvider,
      Provider<Picasso> mPicassoProvider) {
    return new ProfileFragment_MembersInjector(mApiProvider, mAuthDispatcherProvider, mTokenDispatcherProvider, mProfileProxyProvider, mImageCacheProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The three inherited fields are assigned before ProfileProxy, the image Cache and Picasso.
    // Each provider is queried anew on every injectMembers call.
    BaseMarketFragment_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, mTokenDispatcherProvider.get());
    injectMProfileProxy(instance, mProfileProxyProvider.get());
    injectMImageCache(instance, mImageCacheProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectMProfileProxy(ProfileFragment instance, ProfileProxy mProfileProxy) {
    instance.mProfileProxy = mProfileProxy;
  }

  /**
   * The Cache and the Picasso object are injected as separate fields, and nothing here ties this
   * cache to the injected Picasso instance.
   */
  public static void injectMImageCache(ProfileFragment instance, Cache mImageCache) {
    instance.mImageCache = mImageCache;
  }

  public static void injectMPicasso(ProfileFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
