/*
 * Dagger MembersInjector that fills the injected fields of ProfileDashboardFragment. It keeps one
 * provider for each dependency and asks each one for a value every time injectMembers runs. The
 * database, API and auth dispatcher fields are set through
 * BaseMitarelToolbarLoader_MembersInjector, and Picasso is set directly. The static create method
 * builds the injector from the four providers.
 */
package com.mitarel.myhormuud.dashboard.profile;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDashboardFragment_MembersInjector implements MembersInjector<ProfileDashboardFragment> {
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  public ProfileDashboardFragment_MembersInjector(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider, Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<ProfileDashboardFragment> create(Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider, Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    return new ProfileDashboardFragment_MembersInjector(
        mDbProvider, mApiProvider, mAuthDispatcherProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(ProfileDashboardFragment instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(
        instance, mAuthDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the same package as
   * the fragment.
   */
  public static void injectMPicasso(ProfileDashboardFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
