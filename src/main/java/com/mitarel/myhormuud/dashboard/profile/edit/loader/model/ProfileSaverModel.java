/*
 * Network model that adds one flag recording whether a profile update succeeded; the flag is set
 * and read through the two accessors.
 */
package com.mitarel.myhormuud.dashboard.profile.edit.loader.model;

import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

public class ProfileSaverModel extends BaseSomnetNetworkModel {
  boolean mIsSuccess;

  public void setSuccessUpdate(boolean successUpdate) {
    mIsSuccess = successUpdate;
  }

  public boolean isSuccessUpdate() {
    return mIsSuccess;
  }
}
