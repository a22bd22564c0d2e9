/*
 * Holds the display data for one available-service entry: an id given at construction plus a
 * service text, a measure string, a title, and icon and color ints that are set afterwards through
 * setters. Nothing is validated, so unset strings read back as null and unset ints as 0.
 */
package com.mitarel.myhormuud.dashboard.home.adapter.model;

public class AvalableServiceItem {

    private String mId;
    private String mAvalableService;
    private String mAvalableServiceMeasure;
    private String mServiceTitle;
    private int mIcon;
    private int mColor;

    /**
     * The id can only be set here, so it stays fixed for the object's whole life.
     */
    public AvalableServiceItem(String id) {
        mId = id;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setAvalableService(String avalableService) {
        mAvalableService = avalableService;
    }

    public void setAvalableServiceMeasure(String avalableServiceMeasure) {
        mAvalableServiceMeasure = avalableServiceMeasure;
    }

    public void setServiceTitle(String serviceTitle) {
        mServiceTitle = serviceTitle;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public int getColor() {
        return mColor;
    }

    public String getAvalableService() {
        return mAvalableService;
    }

    public String getAvalableServiceMeasure() {
        return mAvalableServiceMeasure;
    }

    public String getServiceTitle() {
        return mServiceTitle;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getId() {
        return mId;
    }
}
