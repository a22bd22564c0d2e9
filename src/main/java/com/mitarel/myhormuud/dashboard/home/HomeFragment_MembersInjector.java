/*
 * Fills a HomeFragment's injected fields from four providers that are stored at construction. No
 * provider is called until injectMembers runs, and each run asks every provider for a fresh value.
 * The database, API and auth dispatcher go through the base-class injector helpers, then mPicasso
 * is set here.
 */
package com.mitarel.myhormuud.dashboard.home;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for HomeFragment. It fills the three fields inherited from
 * BaseMitarelToolbarLoader and then HomeFragment's own mPicasso.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<Db> mDbProvider;
    private final Provider<MitarelServer> mApiProvider;
    private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;
    private final Provider<Picasso> mPicassoProvider;

    public HomeFragment_MembersInjector(Provider<Db> mDbProvider,
                                        Provider<MitarelServer> mApiProvider, Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
                                        Provider<Picasso> mPicassoProvider) {
        this.mDbProvider = mDbProvider;
        this.mApiProvider = mApiProvider;
        this.mAuthDispatcherProvider = mAuthDispatcherProvider;
        this.mPicassoProvider = mPicassoProvider;
    }

    /**
     * Static factory with the same effect as the constructor. It only stores the providers, so
     * nothing is resolved at this point.
     */
    public static MembersInjector<HomeFragment> create(Provider<Db> mDbProvider,
                                                       Provider<MitarelServer> mApiProvider,
                                                       Provider<AbsAuthDispatcher> mAuthDispatcherProvider,
                                                       Provider<Picasso> mPicassoProvider) {
        return new HomeFragment_MembersInjector(mDbProvider, mApiProvider, mAuthDispatcherProvider, mPicassoProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Fields are set in order. If a provider throws, injection stops and every later field
        // stays unset.
        BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
        BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
        BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
        injectMPicasso(instance, mPicassoProvider.get());
    }

    /**
     * Static, so a caller can set just the Picasso field without building an injector. It writes
     * the package-visible field directly.
     */
    public static void injectMPicasso(HomeFragment instance, Picasso picasso) {
        instance.mPicasso = picasso;
    }
}
