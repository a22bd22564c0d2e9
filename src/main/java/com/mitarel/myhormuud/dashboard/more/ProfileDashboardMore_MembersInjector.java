/*
 * Fills the injectable fields of a ProfileDashboardMore from four javax.inject providers held
 * since construction. Each injectMembers call asks every provider once. It hands the database,
 * server and auth dispatcher values to static helpers of BaseMitarelToolbarLoader_MembersInjector,
 * in that order, and then sets mPicasso directly.
 */
package com.mitarel.myhormuud.dashboard.more;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDashboardMore_MembersInjector
    implements MembersInjector<ProfileDashboardMore> {
  /**
   * Providers are kept rather than their values, so each injection fetches anew; whether that
   * yields the same object each time depends on how the provider is scoped.
   */
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<Picasso> mPicassoProvider;

  public ProfileDashboardMore_MembersInjector(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Static factory matching the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ProfileDashboardMore> create(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Picasso> mPicassoProvider) {
    return new ProfileDashboardMore_MembersInjector(
        mDbProvider, mApiProvider, mAuthDispatcherProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(ProfileDashboardMore instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(
        instance, mAuthDispatcherProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Assigns the field from another class, so mPicasso cannot be private in ProfileDashboardMore.
   * It can also be called on its own to set only this one value.
   */
  public static void injectMPicasso(ProfileDashboardMore instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
