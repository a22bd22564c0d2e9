/*
 * Dagger members injector that fills the dialog's injected MitarelServer and Db fields. Each
 * injectMembers call takes a fresh value from each Provider and writes it straight into the
 * protected field, which works because the injector sits in the dialog's package.
 */
package com.mitarel.myhormuud.dashboard.tickets.create;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTicketDialog_MembersInjector implements MembersInjector<CreateTicketDialog> {
    private final Provider<MitarelServer> mApiProvider;
    private final Provider<Db> mDbProvider;

    public CreateTicketDialog_MembersInjector(Provider<MitarelServer> mApiProvider, Provider<Db> mDbProvider) {
        this.mApiProvider = mApiProvider;
        this.mDbProvider = mDbProvider;
    }

    @Override
    public void injectMembers(CreateTicketDialog instance) {
        // Calls get on each Provider for every injection, so whether the same instance comes back
        // depends on the Provider's binding.
        injectMApi(instance, mApiProvider.get());
        injectMDb(instance, mDbProvider.get());
    }

    public static MembersInjector<CreateTicketDialog> create(Provider<MitarelServer> mApiProvider, Provider<Db> mDbProvider) {
        return new CreateTicketDialog_MembersInjector(mApiProvider, mDbProvider);
    }

    /**
     * Static, so code holding only the values, without a Provider, can set a field directly.
     */
    public static void injectMApi(CreateTicketDialog instance, MitarelServer mApi) {
        instance.mApi = mApi;
    }

    public static void injectMDb(CreateTicketDialog instance, Db mDb) {
        instance.mDb = mDb;
    }
}
