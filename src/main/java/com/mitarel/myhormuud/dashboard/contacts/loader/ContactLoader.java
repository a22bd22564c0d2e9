/*
 * Runs the first contact query on a background loader, reading a title from the argument bundle
 * and fetching with 0 and 50, the same arguments ContactsDataSource uses for page 0.
 */
package com.mitarel.myhormuud.dashboard.contacts.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.library.toolbar.loader.BaseLoader;
import com.mitarel.myhormuud.dashboard.contacts.ContactsRepository;
import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

public class ContactLoader extends BaseLoader<BaseResultModel<BasePaginationModel<ContactModel>>> {

    public static final String BUNDLE_TITLE = "BUNDLE_TITLE";

    private ContactsRepository mRepository;
    private Bundle mArgs;

    public ContactLoader(Context context, Bundle args, ContactsRepository repository) {
        super(context);
        mRepository = repository;
        mArgs = args;
    }

    @Override
    public BaseResultModel<BasePaginationModel<ContactModel>> loadInBackground() {
        // A missing BUNDLE_TITLE falls back to an empty string, but the bundle itself must not be
        // null.
        String title = mArgs.getString(BUNDLE_TITLE, "");
        return mRepository.fetchContact(title, 0L, 50L);
    }
}
