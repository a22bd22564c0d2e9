/*
 * Each injectMembers call reads the Db provider first and then the image-loading provider,
 * assigning each result straight to its protected field. The two static inject methods set one
 * field each and can be called on their own.
 */
package com.mitarel.myhormuud;

import com.mitarel.myhormuud.core.Db;

import dagger.MembersInjector;

import javax.inject.Provider;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Fills MitarelApp's mDb and mLoadingService fields from their providers.
 */
public final class MitarelApp_MembersInjector implements MembersInjector<MitarelApp> {
  private final Provider<Db> mDbProvider;

  private final Provider<ImageLoadingService> mLoadingServiceProvider;

  public MitarelApp_MembersInjector(Provider<Db> mDbProvider,
      Provider<ImageLoadingService> mLoadingServiceProvider) {
    this.mDbProvider = mDbProvider;
    this.mLoadingServiceProvider = mLoadingServiceProvider;
  }

  public static MembersInjector<MitarelApp> create(Provider<Db> mDbProvider,
      Provider<ImageLoadingService> mLoadingServiceProvider) {
    return new MitarelApp_MembersInjector(mDbProvider, mLoadingServiceProvider);
  }

  @Override
  public void injectMembers(MitarelApp instance) {
    // Nothing here checks for null; a provider that returns null leaves that field null.
    injectMDb(instance, mDbProvider.get());
    injectMLoadingService(instance, mLoadingServiceProvider.get());
  }

  public static void injectMDb(MitarelApp instance, Db mDb) {
    instance.mDb = mDb;
  }

  public static void injectMLoadingService(MitarelApp instance,
      ImageLoadingService mLoadingService) {
    instance.mLoadingService = mLoadingService;
  }
}
