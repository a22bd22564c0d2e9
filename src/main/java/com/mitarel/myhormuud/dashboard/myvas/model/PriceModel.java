/*
 * Plain Gson data holder for a priced offer, which can nest further offers in bundles.
 */
package com.mitarel.myhormuud.dashboard.myvas.model;

import com.google.gson.annotations.Expose;

public class PriceModel {
    public String name;
    public float price;
    public double minutes;
    public int hours;
    public String title;
    public boolean bundled;

    @Expose
    public Boolean isSubscribed;

    public PriceModel[] bundles;
}
