/*
 * Feeds a BackUpService its MitarelServer for Dagger: injectMembers asks the provider held since
 * construction for an instance and hands it to the static injectMApi, which assigns the service's
 * mApi field.
 */
package com.mitarel.myhormuud.dashboard.backup.service;

import com.mitarel.myhormuud.api.MitarelServer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackUpService_MembersInjector implements MembersInjector<BackUpService> {
  private final Provider<MitarelServer> mApiProvider;

  public BackUpService_MembersInjector(Provider<MitarelServer> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<BackUpService> create(Provider<MitarelServer> mApiProvider) {
    return new BackUpService_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(BackUpService instance) {
    injectMApi(instance, mApiProvider.get());
  }

  public static void injectMApi(BackUpService instance, MitarelServer mApi) {
    instance.mApi = mApi;
  }
}
