/*
 * Loads contacts for one title, page by page and fifty per page, from the repository for the base
 * pagination data source.
 */
package com.mitarel.myhormuud.dashboard.contacts.datasource;

import com.mitarel.myhormuud.dashboard.contacts.ContactsRepository;
import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsDataSource extends AbsPaginationDataSource<ContactModel, PageArgs> {

    private final ContactsRepository mRepo;
    private final String mTitle;


    public ContactsDataSource(List<ContactModel> initList, PageArgs args, ContactsRepository repository, String title) {
        super(initList, args);
        mRepo = repository;
        mTitle = title;
    }

    @Override
    protected List<ContactModel> loadPage(final Integer position) {
        // A negative position yields an empty page without calling the repository.
        if (position < 0) return Collections.emptyList();
        // The page index is scaled by fifty, so position 2 passes 100 and 50 to fetchContact.
        BaseResultModel<BasePaginationModel<ContactModel>> result = mRepo.
                fetchContact(mTitle, position * 50L, 50L);
        if (result.isSuccess()) {
            // moveToCollection runs before getCollection is read, and a failed result gives an
            // empty list rather than null.
            result.getData().moveToCollection();
            return result.getData().getCollection();
        }
        return new ArrayList<>();
    }

}
