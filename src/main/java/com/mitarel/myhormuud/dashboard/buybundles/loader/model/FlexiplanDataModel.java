/*
 * Collects bundle data for one result: grouped display entries and raw server plans in two
 * separate lists, plus a page size and page token for paging. Both lists start empty, and the
 * getters return the live lists.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader.model;

import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

import java.util.ArrayList;
import java.util.List;

public class FlexiplanDataModel extends BaseSomnetNetworkModel {

    private List<BuyBundleItem> mPlans;
    private List<BuyBundleServerItem> mAllPlans;

    public FlexiplanDataModel() {
        mPlans = new ArrayList<>();
        mAllPlans = new ArrayList<>();
    }

    /**
     * add BuyBundle
     */
    public void addFlexiplan(BuyBundleItem plan) {
        mPlans.add(plan);
    }

    public void addPlan(BuyBundleServerItem plan) {
        mAllPlans.add(plan);
    }

    /**
     * getBuyBundles
     */
    public List<BuyBundleItem> getFlexiplans() {
        return mPlans;
    }

    public List<BuyBundleServerItem> getAllPlans() {
        return mAllPlans;
    }

    /**
     * Looks only at the raw server plans; display entries added through addFlexiplan do not count.
     */
    public boolean hasPlan() {
        return  !mAllPlans.isEmpty();
    }

    private int pageSize;
    /**
     * Stays null until setPageToken is called.
     */
    private String pageToken;


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public String getPageToken() {
        return  pageToken;
    }
}
