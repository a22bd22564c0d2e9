/*
 * Loads one page of data transfer history from the server and prepares each entry for display.
 * getRequest builds the call from the PageArgs stored under "pageArg" in the loader arguments.
 * onSuccess then post-processes the parsed page before handing it to the base loader.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.TransferHistoryModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class DataTransferHistoryLoader extends BaseNetLoader<BasePaginationModel<TransferHistoryModel>>{
    public DataTransferHistoryLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected BaseResultModel<BasePaginationModel<TransferHistoryModel>> onSuccess(BaseResultModel<BasePaginationModel<TransferHistoryModel>> model, Response<BaseResultModel<BasePaginationModel<TransferHistoryModel>>> response) {
        // The loop below walks getCollection, so moveToCollection has to run first. Each entry
        // then gets mDateConverted filled from its raw mDate through Utils.getFormattedDate, which
        // the list can show without formatting again.
        model.getData().moveToCollection();
        for (TransferHistoryModel vo: model.getData().getCollection()){
            vo.mDateConverted = Utils.getFormattedDate(vo.mDate);
        }
        return super.onSuccess(model, response);
    }

    @Override
    protected Call<BaseResultModel<BasePaginationModel<TransferHistoryModel>>> getRequest(final Bundle args) {
        PageArgs pageArgs = args.getParcelable("pageArg");
        return mApi.getTransferHistory(pageArgs);
    }
}
