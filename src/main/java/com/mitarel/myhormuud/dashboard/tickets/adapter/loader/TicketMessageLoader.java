/*
 * Sends a reply to a ticket and expects the updated TicketModel back. The loader's arguments carry
 * the reply under "message", the ticket id under "ticket" and a close flag under "close". The flag
 * is copied into the message's mResolved field before it is passed to mApi.reply.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketMessageModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class TicketMessageLoader extends BaseNetLoader<TicketModel> {

    public TicketMessageLoader(Context context, Bundle args, Db BaseUrl, MitarelServer api) {
        super(context, args, BaseUrl, api);
    }

    @Override
    protected Call<BaseResultModel<TicketModel>> getRequest(Bundle args) {
        TicketMessageModel message = args.getParcelable("message");
        int ticketId = args.getInt("ticket");
        // Changes the message object taken from the bundle. A missing "close" key gives false, and
        // a missing "ticket" key gives 0, which are Bundle's defaults.
        message.mResolved = args.getBoolean("close");
        return mApi.reply(message, ticketId);
    }
}
