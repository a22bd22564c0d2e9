/*
 * Fetches the profile, the data transfer limits and the account balance as one batch and merges
 * the answers into a single DataTransferLimitModel. prepareRequestBatch registers each call under
 * a query name. onSuccess receives each result with that name and copies the relevant part into
 * the shared model carried by the batch result.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.DataTransferLimitModel;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.model.DayData;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Response;

public class DataTransferLimitsLoader extends BaseNetBatchLoader<DataTransferLimitModel> {

    public DataTransferLimitsLoader(final Context context, final Bundle args, final Db db, final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(final AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<?>> queries, final Bundle args) {
        // These keys are the same strings matched in onSuccess; renaming one without the other
        // leaves that result unmerged.
        queries.put("profile", new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getProfile()));
        queries.put("data-limit", new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getTransferLimits()));
        queries.put("balance", new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getAccountBalance()));
    }

    @Override
    protected BaseResultModel<DataTransferLimitModel> onSuccess(final String queryName, final BaseResultModel<DataTransferLimitModel> model, final Object result, final Response<? extends BaseResultModel<?>> response) {
        DataTransferLimitModel limitModel = model.getData();
        // Each case casts getData(result) to the type returned by the query of that name. A name
        // not listed here falls through and leaves the model as it was.
        switch (queryName) {
            case "profile":
                limitModel.setProfile((ProfileDataModel) getData(result));
                break;
            case "data-limit":
                limitModel.setTransferLimit((DayData) getData(result));
                break;
            case "balance":
                AccountData accountData = (AccountData) getData(result);
                // Only the internet items of the balance are kept. When the balance has no
                // internet section, the model's item array stays unset and its getters return
                // their empty values.
                if (accountData.mInternet != null) {
                    limitModel.setInternet(accountData.mInternet.mItems);
                }

                break;
        }
        return super.onSuccess(queryName, model, result, response);
    }
}
