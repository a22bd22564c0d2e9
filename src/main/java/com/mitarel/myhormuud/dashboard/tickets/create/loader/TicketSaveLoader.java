/*
 * Submits a new ticket. makeRequest copies subject, description, service id and location id from
 * the loader's bundle into a TicketData body and sends it. getModel supplies the result model, and
 * the server reply is taken as a raw ResponseBody.
 */
package com.mitarel.myhormuud.dashboard.tickets.create.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseSomnetDataLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.model.TicketData;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class TicketSaveLoader extends BaseSomnetDataLoader<ResponseBody,BaseSomnetNetworkModel> {

    /**
     * Bundle keys that callers use to pass the ticket fields into makeRequest.
     */
    public static final String BUNDLE_SUBJECT = "SUBJECT";
    public static final String BUNDLE_DESCRIPTION = "DESCRIPTION";
    public static final String BUNDLE_LABEL = "LABEL";
    public static final String BUNDLE_PRIORITY = "PRIORITY";
    public static final String BUNDLE_SERVICE ="BUNDLE_SERVICE";
    public static final String BUNDLE_LOCATION ="BUNDLE_LOCATION";



    public TicketSaveLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }



    @Override protected Call<ResponseBody> makeRequest(Bundle bundle) {
        TicketData ticketData =new TicketData();
        ticketData.mSubject =bundle.getString(BUNDLE_SUBJECT);
        ticketData.mDescription=bundle.getString(BUNDLE_DESCRIPTION);
        // Label and priority are fixed values here whatever the bundle contains, so every ticket
        // is sent as NORMAL and LOW.
        ticketData.mLabel="NORMAL";
        ticketData.mPriority="LOW";
        // Bundle.getInt returns 0 for a missing key, so a bundle without a service or location id
        // sends 0 for that field.
        ticketData.mServiceId=bundle.getInt(BUNDLE_SERVICE);
        ticketData.mLocationId=bundle.getInt(BUNDLE_LOCATION);

        return mApi.getCreateTicket(ticketData);
    }

    /**
     * Returns a new plain network model on each call.
     */
    @Override protected BaseSomnetNetworkModel getModel() {
        return new BaseSomnetNetworkModel();
    }
}
