/*
 * Fetches the list of services as selectable options through the base network loader. It follows
 * the same steps as CityDataLoader: one request for up to 50 entries, then the paginated payload
 * is reshaped before the base onSuccess runs.
 */
package com.mitarel.myhormuud.dashboard.tickets.create.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceDataLoader extends BaseNetLoader<BasePaginationModel<OptionModel>> {
    public ServiceDataLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override protected Call<BaseResultModel<BasePaginationModel<OptionModel>>> getRequest(Bundle bundle) {
        PageArgs pageArgs = new PageArgs();
        // The page number is left at its PageArgs default, so at most 50 services come back from
        // one request.
        pageArgs.setPageSize(50);
        return mApi.getServiceList(pageArgs);
    }

    @Override protected BaseResultModel<BasePaginationModel<OptionModel>> onSuccess(
            BaseResultModel<BasePaginationModel<OptionModel>> optionModel,
            Response<BaseResultModel<BasePaginationModel<OptionModel>>> response) {
        // Reshaping happens before delegating so the base class receives the collection form; a
        // success response with null data would fail at this line.
        optionModel.getData().moveToCollection();
        return super.onSuccess(optionModel, response);
    }
}
