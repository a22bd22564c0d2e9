/*
 * Carries the subscription state that CheckSubscriptionLoader fills in across its request rounds.
 */
package com.mitarel.myhormuud.dashboard.home.loader.model;

import com.google.gson.annotations.Expose;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;

public class SubscriptionModel {

    @Expose
    public boolean isFullSubscribed;

    public boolean isSubscribed;

    public String offerName;

    public PriceModel priceModel;
}
