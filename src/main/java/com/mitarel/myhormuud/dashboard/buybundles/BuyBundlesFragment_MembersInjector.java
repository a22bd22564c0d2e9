/*
 * Dagger members injector that, given three providers, writes one value from each into the
 * inherited fields of a BuyBundlesFragment whenever injectMembers runs. The static create factory
 * and the constructor both just keep the providers, and no provider is read until injection time.
 */
package com.mitarel.myhormuud.dashboard.buybundles;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BuyBundlesFragment. All three fields are filled through
 * BaseMitarelToolbarLoader's injector, so the fragment gets only the base-class fields.
 */
public final class BuyBundlesFragment_MembersInjector implements MembersInjector<BuyBundlesFragment> {
    private final Provider<Db> mDbProvider;
    private final Provider<MitarelServer> mApiProvider;
    private final Provider<AbsAuthDispatcher> mAuthDispatcherProvider;

    public BuyBundlesFragment_MembersInjector(
            Provider<Db> mDbProvider,
            Provider<MitarelServer> mApiProvider,
            Provider<AbsAuthDispatcher> mAuthDispatcherProvider) {
        this.mDbProvider = mDbProvider;
        this.mApiProvider = mApiProvider;
        this.mAuthDispatcherProvider = mAuthDispatcherProvider;
    }

    /**
     * Static factory with the same effect as the constructor; nothing is resolved here, so a
     * provider that cannot supply a value only fails later, inside injectMembers.
     */
    public static MembersInjector<BuyBundlesFragment> create(
            Provider<Db> mDbProvider,
            Provider<MitarelServer> mApiProvider,
            Provider<AbsAuthDispatcher> mAuthDispatcherProvider) {
        return new BuyBundlesFragment_MembersInjector(mDbProvider, mApiProvider, mAuthDispatcherProvider);
    }

    @Override
    public void injectMembers(BuyBundlesFragment instance) {
        // get() is called afresh on every injection, so whether two fragments share one Db, server
        // or dispatcher depends on how each provider is bound. The fields are written in the order
        // Db, server, dispatcher, and no value is checked for null.
        BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, mDbProvider.get());
        BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, mApiProvider.get());
        BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, mAuthDispatcherProvider.get());
    }
}
