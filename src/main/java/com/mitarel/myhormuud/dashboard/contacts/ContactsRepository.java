/*
 * Contract for reading one window of phone contacts whose name matches a keyword, with offset and
 * limit selecting the page.
 */
package com.mitarel.myhormuud.dashboard.contacts;

import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

/**
 * Entity layers
 * Contact
 */
public interface ContactsRepository {
    BaseResultModel<BasePaginationModel<ContactModel>> fetchContact(String keyword, long offset, long limit);
}
