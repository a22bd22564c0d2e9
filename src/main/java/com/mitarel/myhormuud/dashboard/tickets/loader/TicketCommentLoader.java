/*
 * Loads one page of comments for a ticket through the base network loader. getRequest reads the
 * page arguments and ticket id from the bundle. onSuccess reshapes the paginated payload before
 * the base class handles the result.
 */
package com.mitarel.myhormuud.dashboard.tickets.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketCommentModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class TicketCommentLoader extends BaseNetLoader<BasePaginationModel<TicketCommentModel>>{
    public TicketCommentLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override
    protected BaseResultModel<BasePaginationModel<TicketCommentModel>> onSuccess(BaseResultModel<BasePaginationModel<TicketCommentModel>> result, Response<BaseResultModel<BasePaginationModel<TicketCommentModel>>> response) {
        // Reshaping must happen before delegating so the base class receives the collection form;
        // it relies on getData being non-null.
        result.getData().moveToCollection();
        return super.onSuccess(result, response);
    }

    @Override protected Call<BaseResultModel<BasePaginationModel<TicketCommentModel>>> getRequest(Bundle bundle) {
        // Callers must put a Parcelable PageArgs under "page" and an int under "id". A missing
        // "id" yields 0, and a missing "page" passes null to the request.
        PageArgs pagination = bundle.getParcelable("page");
        int id = bundle.getInt("id");
        return mApi.getTicketComments(pagination,id);
    }
}
