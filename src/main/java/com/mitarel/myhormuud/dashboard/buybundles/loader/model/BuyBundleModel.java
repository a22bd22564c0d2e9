/*
 * Pairs one paginated page of BuyBundleServerItem values with a profile model; both are set and
 * read through plain setters and getters and stay null until set.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;

public class BuyBundleModel {

    private BasePaginationModel<BuyBundleServerItem> serverData;
    private ProfileDataModel mProfile;

    public void setProfile(ProfileDataModel profile) {
        this.mProfile = profile;
    }

    public ProfileDataModel getProfile() {
        return mProfile;
    }

    public void setServerData(BasePaginationModel<BuyBundleServerItem> serverData) {
        this.serverData = serverData;
    }

    public BasePaginationModel<BuyBundleServerItem> getServerData() {
        return serverData;
    }
}
