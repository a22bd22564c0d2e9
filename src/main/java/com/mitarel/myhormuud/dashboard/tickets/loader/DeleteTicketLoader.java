/*
 * Deletes one ticket by id through the base network loader, which yields a Boolean result from the
 * server.
 */
package com.mitarel.myhormuud.dashboard.tickets.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class DeleteTicketLoader extends BaseNetLoader<Boolean> {
    public static String BUNDLE_TICKET_ID="BUNDLE_TICKET_ID";

    public DeleteTicketLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override
    protected Call<BaseResultModel<Boolean>> getRequest(Bundle bundle) {
        // The id is read as a String, so a caller that stored it with putInt gets null here,
        // because Bundle.getString returns null for a value of another type.
        String ticketId = bundle.getString(BUNDLE_TICKET_ID);
        return mApi.deleteTicket(ticketId);
    }
}
