/*
 * Carries the Base64 avatar string, which Gson maps to the JSON key "file".
 */
package com.mitarel.myhormuud.dashboard.profile.edit.loader.model;

import com.google.gson.annotations.SerializedName;

public class ProfileAvatarModel {
  @SerializedName("file")
  public String mFile;
}
