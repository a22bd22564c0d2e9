/*
 * Collects ServiceModel entries in the order they are added, alongside three string ids that are
 * set separately. getServiceModels returns the live list, so changes made through it show up here.
 */
package com.mitarel.myhormuud.dashboard.myvas.model;

import java.util.ArrayList;
import java.util.List;

public class ServiceModelData {
    /**
     * It starts empty rather than null, so getServiceModels never returns null and add works at
     * once.
     */
    private List<ServiceModel> mServiceModels = new ArrayList<>();
    private String mMarketId;
    private String mBackupId;
    private String mMyStatusId;

    public void add(ServiceModel serviceModel) {
        mServiceModels.add(serviceModel);
    }

    public List<ServiceModel> getServiceModels() {
        return mServiceModels;
    }

    public String getMarketId() {
        return mMarketId;
    }

    public String getBackupId() {
        return mBackupId;
    }

    public String getMyStatusId() {
        return mMyStatusId;
    }

    public void setMarketId(String marketId) {
        mMarketId = marketId;
    }

    public void setBackupId(String backupId) {
        mBackupId = backupId;
    }

    public void setMyStatusId(String myStatusId) {
        mMyStatusId = myStatusId;
    }
}
