/*
 * Backs up and restores a contact's organization details, ten columns in all, more than any other
 * data kind handled here. backupData reads whichever of them the inherited mData row has into a
 * DataModel, and restoreContact turns each organization model of a ContactServer into one
 * ContentProviderOperation on the contacts Data table, appended to the caller's list. The
 * upper-case key strings are the contract between the two methods.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class OrganizationProcessor extends BaseContactDataProcessor {

    /**
     * Passes the organization MIME type up to the base class, the same pattern each processor
     * follows with its own type.
     */
    public OrganizationProcessor() {
        super(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();

        // Every one of the ten columns uses the same guard, hasColumn before getString, so a row
        // lacking, say, OFFICE_LOCATION simply gives a model without that key.
        if (hasColumn(ContactsContract.CommonDataKinds.Organization.COMPANY)) {
            dataModel.putAttribute("COMPANY", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.COMPANY)));
        }
        // TYPE is read as a string like the text fields, so the numeric type code travels as text
        // in the model.
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.TYPE)) {
            dataModel.putAttribute("TYPE", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.TYPE)));
        }
        if (hasColumn(ContactsContract.CommonDataKinds.Organization.LABEL)) {
            dataModel.putAttribute("LABEL", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.LABEL)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.TITLE)) {
            dataModel.putAttribute("TITLE", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.TITLE)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)) {
            dataModel.putAttribute("DEPARTMENT", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.DEPARTMENT)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION)) {
            dataModel.putAttribute("JOB_DESCRIPTION", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.SYMBOL)) {
            dataModel.putAttribute("SYMBOL", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.SYMBOL)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME)) {
            dataModel.putAttribute("PHONETIC_NAME", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION)) {
            dataModel.putAttribute("OFFICE_LOCATION", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION)));
        }
        // PHONETIC_NAME_STYLE is likewise kept as a string and restored to the same column.
        if(hasColumn(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME_STYLE)) {
            dataModel.putAttribute("PHONETIC_NAME_STYLE", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME_STYLE)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "organization";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] organizations = contact.getOrganizations();
        // Null organizations mean no operations; an empty array likewise adds none.
        if(organizations==null){
            return;
        }
        for(DataModel organizationModel:organizations) {
            ContentProviderOperation.Builder builder;
            // When hasDataColumn is false for the contact's raw contact id, the operation inserts
            // a new Data row linked to that id and labelled with this processor's MIME type; when
            // true, it updates rows chosen by updateSelection, without setting RAW_CONTACT_ID or
            // MIMETYPE.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            // Each key present in the model writes exactly one column, so a model holding only
            // COMPANY and TITLE produces an operation setting just those two; a key with no case
            // is ignored.
            for (String key : organizationModel.getKeys()) {
                switch (key) {
                    case "COMPANY":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organizationModel.getAttribute(key));
                        break;
                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, organizationModel.getAttribute(key));
                        break;
                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.LABEL, organizationModel.getAttribute(key));
                        break;
                    case "TITLE":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, organizationModel.getAttribute(key));
                        break;
                    case "DEPARTMENT":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, organizationModel.getAttribute(key));
                        break;
                    case "JOB_DESCRIPTION":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, organizationModel.getAttribute(key));
                        break;
                    case "SYMBOL":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.SYMBOL, organizationModel.getAttribute(key));
                        break;
                    case "PHONETIC_NAME":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, organizationModel.getAttribute(key));
                        break;
                    case "OFFICE_LOCATION":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, organizationModel.getAttribute(key));
                        break;
                    // The last case mirrors the last field copied in backupData; adding a field
                    // needs both a hasColumn block there and a case here, under the same key.
                    case "PHONETIC_NAME_STYLE":
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME_STYLE, organizationModel.getAttribute(key));
                        break;
                }
            }
            // Operations are appended in array order, one per organization model, and are not
            // applied here.
            ops.add(builder.build());
        }
    }
}
