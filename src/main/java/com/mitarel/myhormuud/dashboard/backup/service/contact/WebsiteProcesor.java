/*
 * Backs up and restores website rows (URL, type and label) for a contact. backupData copies each
 * of the three columns that hasColumn accepts from the current mData row into a DataModel.
 * restoreContact turns each website model of a ContactServer into an insert or update operation
 * for the caller's batch. Unlike the sibling processors, it queues an operation only when at least
 * one recognised key was applied, so an empty model adds nothing.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class WebsiteProcesor extends BaseContactDataProcessor {

    public WebsiteProcesor() {
        super(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel contact = new DataModel();
        // Each column is guarded by hasColumn, so the model can hold anywhere from zero to three
        // keys.
        if (hasColumn(ContactsContract.CommonDataKinds.Website.URL)) {
            contact.putAttribute("URL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.Website.TYPE)) {
            // TYPE is read through getString and so is carried as text.
            contact.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.Website.LABEL)) {
            contact.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Website.LABEL)));
        }

        return contact;
    }

    @Override
    public void restoreContact(ContactServer serverContact,
                               ArrayList<ContentProviderOperation> ops) {
        DataModel[] websites = serverContact.getWebsites();
        // No websites means no operations for this data kind.
        if (websites == null)
            return;

        for (DataModel contact : websites) {

            ContentProviderOperation.Builder builder;

            // The check uses the raw contact id, the same for every website, so all websites of
            // one contact take the same branch.
            if (!hasDataColumn(serverContact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, serverContact.getRawContact())
                        .withValue(ContactsContract.Data.MIMETYPE, getDataType());
            } else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                // The update's target rows are chosen by updateSelection, not by a raw contact id
                // on the builder.
                updateSelection(builder, serverContact);
            }

            // Tracks whether any known key reached the builder; an operation is queued only when
            // this becomes true.
            boolean hasValues = false;
            // Keys outside URL, TYPE and LABEL fall through the switch without setting hasValues.
            for (String k : contact.getKeys()) {

                switch (k) {

                    case "URL":
                        builder.withValue(ContactsContract.CommonDataKinds.Website.URL, contact.getAttribute(k));
                        hasValues = true;
                        break;

                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE, contact.getAttribute(k));
                        hasValues = true;
                        break;

                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL, contact.getAttribute(k));
                        hasValues = true;
                        break;
                }

            }
            // A model holding only unknown keys, or none, is dropped: two websites where one is
            // empty add a single operation.
            if (hasValues)
                ops.add(builder.build());
        }
    }

    @Override
    public String getKey() {
        // Fixed identifier returned as is, capitalised like StructuredName.
        return "Website";
    }

}
