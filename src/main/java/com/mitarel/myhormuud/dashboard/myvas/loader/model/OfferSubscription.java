/*
 * Carries the result of a subscribe request: the success flag and message, any services the server
 * says are required first, and a Data entry with a price for each of those services. Query holds a
 * pending price lookup together with the offer and title it belongs to.
 */
package com.mitarel.myhormuud.dashboard.myvas.loader.model;

import com.google.gson.annotations.Expose;
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.garmerex.market.ui.home.model.SubscriptionArg;

import java.util.ArrayList;
import java.util.List;

public class OfferSubscription {

    @Expose
    public String mMessage;
    public boolean mSuccess;
    public SubscriptionArg[] mRequiredServices;
    public static class Data {
        public String mOffer;
        public String mTitle;
        public PriceModel mPrice;
    }


    public static class Query {
        public AbsBaseNetBatchLoader.NetworkQuery<?> mQuery;
        public String mTitle;
        public String mOffer;
    }

    @Expose
    public List<Data> mServices = new ArrayList<>();

}
