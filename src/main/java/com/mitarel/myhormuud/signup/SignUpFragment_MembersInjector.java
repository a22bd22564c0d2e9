/*
 * Dagger members injector that fills a SignUpFragment's fields from four providers. The
 * constructor or create stores the providers, and injectMembers pulls a value from each one at
 * injection time and writes it into the fragment. The database, API and auth dispatcher go into
 * fields set through the toolbar-loader base class's own injector. The API again and the image
 * cache go into the fragment's own fields.
 */
package com.mitarel.myhormuud.signup;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.squareup.picasso.Cache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<Cache> mCacheProvider;

  public SignUpFragment_MembersInjector(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Cache> mCacheProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mCacheProvider = mCacheProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Cache> mCacheProvider) {
    return new SignUpFragment_MembersInjector(
        mDbProvider, mApiProvider, mAuthDispatcherProvider, mCacheProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Base-class fields are written first, through the base injector's static helpers, before the
    // fragment's own fields.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    // mApiProvider.get() is called a second time here, so whether this field holds the same
    // instance as the base-class one depends on the provider's scope.
    injectMApi(instance, mApiProvider.get());
    injectMCache(instance, mCacheProvider.get());
  }

  public static void injectMApi(SignUpFragment instance, MitarelServer mApi) {
    instance.mApi = mApi;
  }

  public static void injectMCache(SignUpFragment instance, Cache mCache) {
    instance.mCache = mCache;
  }
}
