/*
 * Carries a contact's group memberships through backup and restore as DataModel maps holding the
 * group row id and group source id. backupData fills a model from the current mData row, and
 * restoreContact appends one insert or update operation per membership model to the caller's list,
 * choosing between them by hasDataColumn on the contact's raw contact id.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class GroupMembershipProcessor extends BaseContactDataProcessor {

    public GroupMembershipProcessor() {
        super(GroupMembership.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();
        // Both ids are stored as strings; each is added only when hasColumn finds its column.
        if(hasColumn(GroupMembership.GROUP_ROW_ID)) {
            dataModel.putAttribute("GROUP_ROW_ID", mData.getString(mData.getColumnIndex(GroupMembership.GROUP_ROW_ID)));
        }
        if(hasColumn(GroupMembership.GROUP_SOURCE_ID)) {
            dataModel.putAttribute("GROUP_SOURCE_ID", mData.getString(mData.getColumnIndex(GroupMembership.GROUP_SOURCE_ID)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "GroupMembership";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] membership = contact.getMembership();
        // A contact without a membership array contributes no operations.
        if(membership==null){
            return;
        }
        for(DataModel membershipModel:membership) {
            ContentProviderOperation.Builder builder;
            // The insert branch links the new row to the raw contact id and this MIME type; the
            // update branch leaves targeting to updateSelection.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            for (String key : membershipModel.getKeys()) {
                // Only GROUP_ROW_ID and GROUP_SOURCE_ID are written back; other keys are dropped.
                switch (key) {
                    case "GROUP_ROW_ID":
                        builder.withValue(GroupMembership.GROUP_ROW_ID, membershipModel.getAttribute(key));
                        break;
                    case "GROUP_SOURCE_ID":
                        builder.withValue(GroupMembership.GROUP_SOURCE_ID, membershipModel.getAttribute(key));
                        break;
                }
            }
            ops.add(builder.build());
        }
    }
}
