/*
 * Carries one device ID, sent or read under the JSON key "deviceId".
 */
package com.mitarel.myhormuud.sign_in.loader.model;

import com.google.gson.annotations.SerializedName;

public class InstallAppArg {
    @SerializedName("deviceId")
    public String mDeviceId;
}
