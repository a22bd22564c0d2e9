/*
 * Handles nickname data for contact backup: backupData reads the name, type and label of the
 * current mData row into a DataModel, and restoreContact rebuilds each nickname model of a
 * ContactServer as an insert or update ContentProviderOperation added to the caller's list. The
 * keys NAME, TYPE and LABEL link the two directions.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class NickNameProcessor extends BaseContactDataProcessor {

    public NickNameProcessor() {
        super(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();
        // Each field is included only if hasColumn finds its column, so a model may hold fewer
        // than three keys.
        if(hasColumn(ContactsContract.CommonDataKinds.Nickname.NAME)) {
            dataModel.putAttribute("NAME", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Nickname.TYPE)) {
            dataModel.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.TYPE)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Nickname.LABEL)) {
            dataModel.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.LABEL)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "nickName";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] nickNames = contact.getNickNames();
        // Null means the contact carries no nicknames; nothing is added to ops.
        if(nickNames==null){
            return;
        }
        for(DataModel nicknameModel:nickNames) {
            ContentProviderOperation.Builder builder;
            // New rows get RAW_CONTACT_ID and MIMETYPE set explicitly; an update instead gets its
            // row selection from updateSelection and sets neither.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            // The switch order does not matter: each key sets its own column once per model, and
            // unknown keys are passed over.
            for (String key : nicknameModel.getKeys()) {
                switch (key) {
                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Nickname.TYPE, nicknameModel.getAttribute(key));
                        break;
                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Nickname.LABEL, nicknameModel.getAttribute(key));
                        break;
                    case "NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nicknameModel.getAttribute(key));
                        break;
                }
            }
            // Exactly one operation per nickname model, so three models give three operations.
            ops.add(builder.build());
        }
    }
}
