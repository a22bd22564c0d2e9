/*
 * Fills the two dependency fields of an AdvertPublisherService from Dagger providers.
 * injectMembers pulls both values and hands them to the static setters, which can also be called
 * alone to set just one field.
 */
package com.garmerex.market.ui.create;

import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.garmerex.market.api.MyMarketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertPublisherService_MembersInjector
    implements MembersInjector<AdvertPublisherService> {
  private final Provider<MyMarketRepository> mApiProvider;

  private final Provider<ProfileProxy> proxyProvider;

  public AdvertPublisherService_MembersInjector(
      Provider<MyMarketRepository> mApiProvider, Provider<ProfileProxy> proxyProvider) {
    this.mApiProvider = mApiProvider;
    this.proxyProvider = proxyProvider;
  }

  public static MembersInjector<AdvertPublisherService> create(
      Provider<MyMarketRepository> mApiProvider, Provider<ProfileProxy> proxyProvider) {
    return new AdvertPublisherService_MembersInjector(mApiProvider, proxyProvider);
  }

  /**
   * Calls get on each provider here rather than in the constructor, so each injection asks the
   * providers afresh. The repository is set before the proxy.
   */
  @Override
  public void injectMembers(AdvertPublisherService instance) {
    injectMApi(instance, mApiProvider.get());
    injectProxy(instance, proxyProvider.get());
  }

  public static void injectMApi(AdvertPublisherService instance, MyMarketRepository mApi) {
    instance.mApi = mApi;
  }

  public static void injectProxy(AdvertPublisherService instance, ProfileProxy proxy) {
    instance.proxy = proxy;
  }
}
