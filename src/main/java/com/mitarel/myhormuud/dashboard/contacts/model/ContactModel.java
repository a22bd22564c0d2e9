/*
 * Immutable contact row holding a title, a number and a photo Uri, with value equality over all
 * three fields.
 */
package com.mitarel.myhormuud.dashboard.contacts.model;

import android.net.Uri;

import java.util.Objects;

public class ContactModel {

    public final String mTitle;
    public final String mNumber;
    public final Uri mPhoto;

    public ContactModel(String title, String number, Uri contact) {
        this.mTitle = title;
        this.mNumber = number;
        this.mPhoto = contact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactModel that = (ContactModel) o;
        // Objects.equals keeps the comparison null-safe, and hashCode hashes the same three fields
        // so that equal contacts hash alike.
        return Objects.equals(mTitle, that.mTitle) &&
                Objects.equals(mNumber, that.mNumber) &&
                Objects.equals(mPhoto, that.mPhoto);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTitle, mNumber, mPhoto);
    }
}
