/*
 * Backs up and restores contact events (start date, type, label) the same way as the other
 * data-kind processors: backupData reads the current mData row into a DataModel, and
 * restoreContact builds one ContentProviderOperation per event model of a ContactServer and
 * appends it to the given list. Keys stored on backup are the literal names matched on restore, so
 * renaming one side breaks the other.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class EventProcessor extends BaseContactDataProcessor {

    public EventProcessor() {
        super(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();
        // START_DATE is kept as the string the row returns, with no date parsing, and is written
        // back unchanged on restore; each column is guarded by hasColumn so a missing one is
        // simply omitted.
        if(hasColumn(ContactsContract.CommonDataKinds.Event.START_DATE)){
            dataModel.putAttribute("START_DATE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Event.TYPE)){
            dataModel.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)));
        }

        if(hasColumn(ContactsContract.CommonDataKinds.Event.LABEL)){
            dataModel.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "event";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] events = contact.getEvents();
        // No events array means no operations for this kind.
        if(events==null){
            return;
        }
        for(DataModel eventModel:events) {
            ContentProviderOperation.Builder builder;
            // Insert versus update hinges on hasDataColumn for the raw contact id; only the insert
            // branch sets RAW_CONTACT_ID and MIMETYPE, as the update relies on updateSelection to
            // target existing rows.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            for (String key : eventModel.getKeys()) {
                // Unmatched keys are ignored because the switch has no default.
                switch (key) {
                    case "START_DATE":
                        builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, eventModel.getAttribute(key));
                        break;
                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE, eventModel.getAttribute(key));
                        break;
                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Event.LABEL, eventModel.getAttribute(key));
                        break;
                }
            }
            ops.add(builder.build());
        }
    }
}
