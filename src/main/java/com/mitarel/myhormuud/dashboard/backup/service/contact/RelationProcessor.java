/*
 * Copies relation rows (a related person's name with its type and label) between the device
 * contacts data and a backup model, in both directions. backupData reads the current row of the
 * inherited mData cursor into a DataModel under fixed keys. restoreContact turns each relation
 * held by a ContactServer into one ContentProviderOperation appended to the caller's batch. The
 * same key strings are written on backup and matched on restore, so renaming a key on one side
 * silently drops that field.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class RelationProcessor extends BaseContactDataProcessor {

    public RelationProcessor() {
        super(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel contact = new DataModel();
        // A column is copied only when hasColumn accepts it, so a rejected column leaves its key
        // absent from the model rather than stored with an empty value.
        if (hasColumn(ContactsContract.CommonDataKinds.Relation.NAME)) {
            contact.putAttribute("NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.Relation.TYPE)) {
            // TYPE is read with getString, so the type travels as text and is written back as that
            // text on restore.
            contact.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.Relation.LABEL)) {
            contact.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL)));
        }

        return contact;
    }

    @Override
    public void restoreContact(ContactServer serverContact,
                               ArrayList<ContentProviderOperation> ops) {
        DataModel[] relations = serverContact.getRelations();
        // A contact with no relations array adds nothing to ops and returns at once.
        if (relations == null)
            return;
        
        for (DataModel contact : relations) {

            ContentProviderOperation.Builder builder;

            // The insert-or-update choice depends only on the raw contact id, which is the same
            // for every element, so all relations in the array get the same kind of operation.
            if (!hasDataColumn(serverContact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, serverContact.getRawContact())
                        .withValue(ContactsContract.Data.MIMETYPE, getDataType());
            } else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                // Unlike the insert branch, no raw contact id or MIME type is set here; which rows
                // change is left to updateSelection.
                updateSelection(builder, serverContact);
            }

            // Keys with no matching case are skipped, and a model with no known keys still
            // produces an operation carrying only the values set above.
            for (String k : contact.getKeys()) {

                switch (k) {

                    case "NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.Relation.NAME, contact.getAttribute(k));
                        break;

                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, contact.getAttribute(k));
                        break;

                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Relation.LABEL, contact.getAttribute(k));
                        break;
                }

            }
            // One operation per relation: a contact with two relations adds two entries to ops.
            ops.add(builder.build());
        }
    }

    @Override
    public String getKey() {
        // Fixed identifier returned as is; its lower-case spelling differs from sibling processors
        // such as StructuredName.
        return "relation";
    }

}
