/*
 * Holds one backup's uid and creation time as parsed from the JSON fields uuid and createdAt;
 * equality and hashing use both fields, which lets the adapter's diff spot rows whose date
 * changed.
 */
package com.mitarel.myhormuud.dashboard.backup.model;

import com.google.gson.annotations.SerializedName;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

import java.util.Objects;

public class BackupModel extends BaseSomnetNetworkModel {

    @SerializedName("uuid")
    public String mUid;

    @SerializedName("createdAt")
    public String mDateTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackupModel)) return false;
        BackupModel backupModel = (BackupModel) o;
        return Objects.equals(mUid, backupModel.mUid) && Objects.equals(mDateTime, backupModel.mDateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUid, mDateTime);
    }
}
