/*
 * Holds one contact as exchanged with the backup server. Each contact data kind arrives as an
 * array of DataModel attribute maps under the JSON key its SerializedName gives, plus a single
 * phone number string. The account type, account name and raw contact id have no annotation, so
 * Gson uses their field names for them. mRawContact links the record to a local raw contact and
 * stays at NEW_CONTACT until a processor resolves or creates one.
 */
package com.mitarel.myhormuud.dashboard.backup.service.model;

import com.google.gson.annotations.SerializedName;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

public class ContactServer {
    /**
     * Sentinel for a record with no linked local raw contact; mRawContact starts at this value.
     */
    public final static long NEW_CONTACT = Long.MIN_VALUE;

    @SerializedName("email")
    private DataModel[]mEmails;
    @SerializedName("event")
    private DataModel[]mEvents;
    @SerializedName("GroupMembership")
    private DataModel[]mMembership;
    @SerializedName("im")
    private DataModel[]mIms;
    @SerializedName("nickName")
    private DataModel[]mNickNames;
    @SerializedName("note")
    private DataModel[]mNotes;
    @SerializedName("organization")
    private DataModel[]mOrganizations;
    @SerializedName("phonenum")
    private String mPhoneNumber;
    @SerializedName("phone")
    private DataModel[]mPhones;
    @SerializedName("relation")
    private DataModel[]mRelations;
    @SerializedName("sipAddress")
    private DataModel[]mSipAdresses;
    @SerializedName("StructuredName")
    private DataModel[]mStructuredName;
    @SerializedName("StructuredPostal")
    private DataModel[]mStructuredPostal;
    @SerializedName("Website")
    private DataModel[]mWebsites;
    private String mAccountType;
    private String mAccountName;
    /**
     * Replaced through setRawContact, for example by getNewContact after it inserts a raw contact;
     * until then getRawContact returns NEW_CONTACT.
     */
    private long mRawContact=NEW_CONTACT;


    public long getRawContact() {
        return mRawContact;
    }


    public void setRawContact(long rawContact) {
        mRawContact = rawContact;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * The getters return the arrays held by this object, not copies. A kind missing from the JSON
     * leaves its array null, so callers check before iterating.
     */
    public DataModel[] getEmails() {
        return mEmails;
    }

    public DataModel[] getEvents() {
        return mEvents;
    }

    public DataModel[] getMembership() {
        return mMembership;
    }

    public DataModel[] getIms() {
        return mIms;
    }

    public DataModel[] getNickNames() {
        return mNickNames;
    }

    public DataModel[] getNotes() {
        return mNotes;
    }

    public DataModel[] getOrganizations() {
        return mOrganizations;
    }

    public DataModel[] getPhones() {
        return mPhones;
    }

    public DataModel[] getRelations() {
        return mRelations;
    }

    public DataModel[] getSipAdresses() {
        return mSipAdresses;
    }

    public DataModel[] getStructuredName() {
        return mStructuredName;
    }

    public DataModel[] getStructuredPostal() {
        return mStructuredPostal;
    }

    public DataModel[] getWebsites() {
        return mWebsites;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }
}
