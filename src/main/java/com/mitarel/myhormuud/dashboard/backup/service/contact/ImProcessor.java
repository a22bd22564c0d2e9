/*
 * Moves instant-messaging entries of a contact between the contacts data table and DataModel maps.
 * backupData copies the handle (DATA), type, label, protocol and custom protocol of the current
 * mData row, each only if hasColumn finds it; restoreContact emits one ContentProviderOperation
 * per IM model of the ContactServer into the caller's list. The five string keys are shared by
 * both directions, and the restore switch lists them in a different order, which has no effect
 * since each key maps to one column.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class ImProcessor extends BaseContactDataProcessor {

    public ImProcessor() {
        super(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();

        // Values are read with getString regardless of column type, so PROTOCOL and TYPE travel as
        // text in the model.
        if (hasColumn(ContactsContract.CommonDataKinds.Im.DATA)) {
            dataModel.putAttribute("DATA", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Im.TYPE)) {
            dataModel.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Im.TYPE)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Im.LABEL)) {
            dataModel.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Im.LABEL)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Im.PROTOCOL)) {
            dataModel.putAttribute("PROTOCOL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL)) {
            dataModel.putAttribute("CUSTOM_PROTOCOL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "im";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] ims = contact.getIms();
        // A null IM array returns at once, leaving ops unchanged.
        if(ims==null){
            return;
        }
        for(DataModel imModel:ims) {
            ContentProviderOperation.Builder builder;
            // hasDataColumn on the contact's raw contact id decides the branch: false inserts a
            // new Data row bound to that id and this MIME type, true builds an update whose target
            // rows updateSelection fixes.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            // Each key present in the model sets one column; a key not listed in the switch is
            // skipped, so a model with only DATA yields an operation that sets DATA alone.
            for (String key : imModel.getKeys()) {
                switch (key) {
                    case "CUSTOM_PROTOCOL":
                        builder.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, imModel.getAttribute(key));
                        break;
                    case "PROTOCOL":
                        builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, imModel.getAttribute(key));
                        break;
                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Im.TYPE, imModel.getAttribute(key));
                        break;
                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Im.LABEL, imModel.getAttribute(key));
                        break;
                    case "DATA":
                        builder.withValue(ContactsContract.CommonDataKinds.Im.DATA, imModel.getAttribute(key));
                        break;
                }
            }
            ops.add(builder.build());
        }
    }
}
