/*
 * Carries postal addresses between the device contacts data and a backup DataModel: the formatted
 * address, its type and label, and the split parts street, PO box, neighborhood, city, region,
 * postcode and country. backupData copies each of these ten columns that hasColumn accepts from
 * the current mData row under a matching upper-case key. restoreContact maps those keys back to
 * columns, building one insert or update per address held by a ContactServer and appending it to
 * the caller's batch. Key strings must stay identical in both methods, since restore recognises
 * only the keys its switch lists.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class StructuredPostalProcessor extends BaseContactDataProcessor {

    public StructuredPostalProcessor() {
        super(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        // One model describes one address row; a contact with several addresses yields several
        // models, one per cursor row.
        DataModel contact = new DataModel();
        // A column rejected by hasColumn is omitted rather than stored as empty, so restore later
        // sets only the columns that were backed up.
        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)) {
            // The formatted address is kept next to the split parts; restore writes both, so
            // neither is rebuilt from the other here.
            contact.putAttribute("FORMATTED_ADDRESS", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)) {
            // TYPE is read as a string, so its code is carried as text through the backup.
            contact.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.LABEL)) {
            contact.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.LABEL)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.STREET)) {
            contact.putAttribute("STREET", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)) {
            contact.putAttribute("POBOX", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)) {
            contact.putAttribute("NEIGHBORHOOD", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.CITY)) {
            contact.putAttribute("CITY", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.REGION)) {
            contact.putAttribute("REGION", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)) {
            contact.putAttribute("POSTCODE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)) {
            contact.putAttribute("COUNTRY", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)));
        }

        // At most ten attributes, one per column checked above.
        return contact;
    }

    @Override
    public void restoreContact(ContactServer serverContact,
                               ArrayList<ContentProviderOperation> ops) {
        DataModel[] structuredNames = serverContact.getStructuredPostal();
        // A null address array ends restore for this data kind with no operations added.
        if (structuredNames == null)
            return;

        for (DataModel contact : structuredNames) {

            ContentProviderOperation.Builder builder;

            // The same raw contact id is checked for every address, so all addresses of one
            // contact are either inserted or updated together.
            if (!hasDataColumn(serverContact.getRawContact())) {
                // Inserted rows are bound to the raw contact and given this processor's MIME type
                // through getDataType.
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, serverContact.getRawContact())
                        .withValue(ContactsContract.Data.MIMETYPE, getDataType());
            } else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                // The update's target rows come from updateSelection, not from the raw contact id.
                updateSelection(builder, serverContact);
            }

            // Keys are applied in getKeys order; for example a model with CITY and COUNTRY sets
            // only those two columns, and any unlisted key is skipped.
            for (String k : contact.getKeys()) {

                switch (k) {

                    // Written verbatim from the backup, independent of the street and city values
                    // set in the cases below.
                    case "FORMATTED_ADDRESS":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, contact.getAttribute(k));
                        break;

                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, contact.getAttribute(k));
                        break;

                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, contact.getAttribute(k));
                        break;

                    case "STREET":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, contact.getAttribute(k));
                        break;

                    case "POBOX":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, contact.getAttribute(k));
                        break;

                    case "NEIGHBORHOOD":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, contact.getAttribute(k));
                        break;

                    case "CITY":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, contact.getAttribute(k));
                        break;

                    case "REGION":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, contact.getAttribute(k));
                        break;

                    case "POSTCODE":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, contact.getAttribute(k));
                        break;

                    case "COUNTRY":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, contact.getAttribute(k));
                        break;
                }

            }
            // One operation per address model, even when no key matched a case.
            ops.add(builder.build());
        }

    }

    @Override
    public String getKey() {
        // Fixed identifier returned as is, capitalised like StructuredName.
        return "StructuredPostal";
    }

}
