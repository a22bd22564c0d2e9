/*
 * Fills the Picasso image loader and MyMarketDb fields of a HomeBottomSheetDialog through Dagger's
 * MembersInjector interface. The two providers are fixed at construction. Each injectMembers call
 * asks both providers for a value and writes it straight into the dialog.
 */
package com.garmerex.market.ui.home.bar;

import com.garmerex.market.db.MyMarketDb;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBottomSheetDialog_MembersInjector implements MembersInjector<HomeBottomSheetDialog> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<MyMarketDb> mDbProvider;

  public HomeBottomSheetDialog_MembersInjector(Provider<Picasso> mPicassoProvider,
      Provider<MyMarketDb> mDbProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mDbProvider = mDbProvider;
  }

  public static MembersInjector<HomeBottomSheetDialog> create(Provider<Picasso> mPicassoProvider,
      Provider<MyMarketDb> mDbProvider) {
    return new HomeBottomSheetDialog_MembersInjector(mPicassoProvider, mDbProvider);
  }

  @Override
  public void injectMembers(HomeBottomSheetDialog instance) {
    // Picasso is set before the database. The providers are asked again on every call, so
    // injecting the same dialog twice assigns whatever they return at that time.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMDb(instance, mDbProvider.get());
  }

  public static void injectMPicasso(HomeBottomSheetDialog instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMDb(HomeBottomSheetDialog instance, MyMarketDb mDb) {
    instance.mDb = mDb;
  }
}
