/*
 * Backs up and restores a contact's structured name: display name, given, middle and family names,
 * prefix, suffix and the three phonetic name parts. backupData copies whichever of these nine
 * columns hasColumn accepts from the current mData row into a DataModel keyed by upper-case names.
 * restoreContact reverses that mapping, building one insert or update per structured name model
 * held by a ContactServer and appending it to the caller's operation list. The key strings are
 * shared between the two methods, so both switch cases and putAttribute calls must change
 * together.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class StructuredNameProcessor extends BaseContactDataProcessor {

    public StructuredNameProcessor() {
        super(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        // The model starts empty and gains one attribute per accepted column, so a row whose
        // columns are all rejected backs up as an empty model.
        DataModel contact = new DataModel();
        // Every name part is read with getString, so all nine values travel as text, possibly null
        // when the cursor cell is null.
        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)) {
            contact.putAttribute("DISPLAY_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)) {
            contact.putAttribute("GIVEN_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)) {
            contact.putAttribute("FAMILY_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.PREFIX)) {
            contact.putAttribute("PREFIX", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)) {
            contact.putAttribute("MIDDLE_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)) {
            contact.putAttribute("SUFFIX", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)));
        }

        // The three phonetic parts are copied independently of the plain name parts; any subset
        // can be present.
        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME)) {
            contact.putAttribute("PHONETIC_GIVEN_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME)) {
            contact.putAttribute("PHONETIC_MIDDLE_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME)) {
            contact.putAttribute("PHONETIC_FAMILY_NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME)));
        }

        // The model carries at most nine keys, one per name column checked above.
        return contact;
    }

    @Override
    public void restoreContact(ContactServer serverContact,
                               ArrayList<ContentProviderOperation> ops) {
        // The server contact may hold several structured name models; each is restored separately.
        DataModel[] structuredNames = serverContact.getStructuredName();

        // Without structured names nothing is queued, and the caller's ops list is left untouched.
        if (structuredNames == null) {
            return;
        }

        for (DataModel contact : structuredNames) {

            ContentProviderOperation.Builder builder;

            // When hasDataColumn rejects the raw contact id, a fresh data row is inserted under
            // that raw contact with the structured name MIME type; otherwise an existing row is
            // updated.
            if (!hasDataColumn(serverContact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, serverContact.getRawContact())
                        .withValue(ContactsContract.Data.MIMETYPE, getDataType());
            } else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                // The update carries no raw contact id of its own; updateSelection alone decides
                // which rows it touches.
                updateSelection(builder, serverContact);
            }

            // Each known key copies its value into the matching column; for example a model with
            // GIVEN_NAME and FAMILY_NAME sets just those two columns and leaves the other seven
            // unset.
            for (String k : contact.getKeys()) {

                switch (k) {

                    // DISPLAY_NAME is written back verbatim alongside the separate parts, so both
                    // the combined and split forms come from the backup.
                    case "DISPLAY_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getAttribute(k));
                        break;

                    case "GIVEN_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contact.getAttribute(k));
                        break;

                    case "FAMILY_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, contact.getAttribute(k));
                        break;

                    case "PREFIX":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, contact.getAttribute(k));
                        break;

                    case "MIDDLE_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, contact.getAttribute(k));
                        break;

                    case "SUFFIX":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, contact.getAttribute(k));
                        break;

                    case "PHONETIC_GIVEN_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, contact.getAttribute(k));
                        break;

                    case "PHONETIC_MIDDLE_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, contact.getAttribute(k));
                        break;

                    case "PHONETIC_FAMILY_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, contact.getAttribute(k));
                        break;

                }

            }
            // Built even when no key matched, so an empty model still adds an operation with only
            // the raw contact id and MIME type on insert.
            ops.add(builder.build());
        }

    }

    @Override
    public String getKey() {
        // Fixed identifier returned as is; its capitalisation differs from processors such as
        // relation and sipAddress.
        return "StructuredName";
    }

}
