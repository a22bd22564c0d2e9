/*
 * Fetches a page of user transactions through the network loader base. getRequest builds the call
 * from the EStatementArg stored in the args bundle. onSuccess fills each statement's display date
 * before handing the result to the base handling.
 */
package com.mitarel.myhormuud.dashboard.estatements.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementArg;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class EStatementLoader extends BaseNetLoader<BasePaginationModel<EStatementModel>> {

    public EStatementLoader(Context context, Bundle args, Db db,
                            MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<BasePaginationModel<EStatementModel>>> getRequest (Bundle args){

        // The caller must store the argument under the key pageArg; if it is absent, getParcelable
        // returns null and the request is built with a null argument.
        EStatementArg pageArg = args.getParcelable("pageArg");

        return mApi.getUserTransactions(pageArg);
    }

    @Override
    protected BaseResultModel<BasePaginationModel<EStatementModel>> onSuccess(
            BaseResultModel<BasePaginationModel<EStatementModel>> newData, Response<BaseResultModel<
            BasePaginationModel<EStatementModel>>> response) {
        // This walks the list returned by getData on the pagination model rather than a
        // collection; dates are formatted only when that list exists, and the response is passed
        // on either way.
        if(newData.getData().getData()!=null) {
            for (EStatementModel statement : newData.getData().getData()) {
                statement.mDateStr = Utils.getFormattedDate(statement.mDate);
            }
        }
        return super.onSuccess(newData, response);
    }

}
