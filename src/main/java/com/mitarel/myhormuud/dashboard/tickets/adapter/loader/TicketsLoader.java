/*
 * Loads one page of tickets. It takes the PageArgs stored under "pageArg" in the loader's
 * arguments and passes them to mApi.getTickets, which returns the tickets wrapped in a
 * BasePaginationModel.
 */
package com.mitarel.myhormuud.dashboard.tickets.adapter.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class TicketsLoader extends BaseNetLoader<BasePaginationModel<TicketModel>> {

    public TicketsLoader(Context context, Bundle args, Db BaseUrl, MitarelServer api) {
        super(context, args, BaseUrl, api);
    }

    @Override
    protected Call<BaseResultModel<BasePaginationModel<TicketModel>>> getRequest(Bundle args) {
        // The key must match the one the caller stored. If it is absent, getParcelable returns
        // null, and that null is passed straight to getTickets.
        PageArgs arg = args.getParcelable("pageArg");
        return mApi.getTickets(arg);
    }
}
