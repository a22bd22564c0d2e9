/*
 * Plain holder for a contact's title, number and avatar path, each read and written through a
 * getter and setter.
 */
package com.mitarel.myhormuud.dashboard.backup.model;

public class ContactModel {
    private String mContactTitle;
    private String mNumber;
    /**
     * Starts as a fixed file URI rather than null, so getAvatarPath returns a non-null value until
     * a setter replaces it.
     */
    private String mAvatarPath="file://fake.png";

    public String getContactTitle() {
        return mContactTitle;
    }

    public void setContactTitle(String mContactTitle) {
        this.mContactTitle = mContactTitle;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public void setAvatarPath(String mAvatarPath) {
        this.mAvatarPath = mAvatarPath;
    }
}
