/*
 * Dagger MembersInjector for the edit-profile fragment, holding one Provider per injected field.
 * injectMembers draws one value from each provider on every call. It sets the database, server API
 * and auth dispatcher through the base class's injector, then sets this fragment's image cache and
 * Picasso through the static setters below.
 */
package com.mitarel.myhormuud.dashboard.profile.edit;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<Db> mDbProvider;

  private final Provider<MitarelServer> mApiProvider;

  private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

  private final Provider<Cache> mImageCacheProvider;

  private final Provider<Picasso> mPicassoProvider;

  public EditProfileFragment_MembersInjector(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Cache> mImageCacheProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mDbProvider = mDbProvider;
    this.mApiProvider = mApiProvider;
    this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    this.mImageCacheProvider = mImageCacheProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Factory taking the same five providers in the same order as the constructor.
   */
  public static MembersInjector<EditProfileFragment> create(
      Provider<Db> mDbProvider,
      Provider<MitarelServer> mApiProvider,
      Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
      Provider<Cache> mImageCacheProvider,
      Provider<Picasso> mPicassoProvider) {
    return new EditProfileFragment_MembersInjector(
        mDbProvider,
        mApiProvider,
        mAuthDispatcherProvider,
        mImageCacheProvider,
        mPicassoProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // The base-class fields are set before this class's own fields. Each provider is asked once
    // per injection, so each call gets whatever instance that provider supplies.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(
        instance, mAuthDispatcherProvider.get());
    injectMImageCache(instance, mImageCacheProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class shares the fragment's
   * package.
   */
  public static void injectMImageCache(EditProfileFragment instance, Cache mImageCache) {
    instance.mImageCache = mImageCache;
  }

  public static void injectMPicasso(EditProfileFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
