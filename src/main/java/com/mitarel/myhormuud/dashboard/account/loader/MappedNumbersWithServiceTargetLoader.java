/*
 * Loads mapped numbers in two network rounds, driven by mTargetService and mLoadMore. With no
 * target yet, prepareRequestBatch asks getPackageId for the bundle's service id. onSuccess stores
 * the answer and sets mLoadMore, so loadMore reports true and the next batch requests
 * getMappedNumbers for that target. The number list and its target go into ResponseModel, and
 * mLoadMore is cleared so loading stops; any error also clears it.
 */
package com.mitarel.myhormuud.dashboard.account.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.payments.api.model.MappingNumberModel;
import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Response;

public class MappedNumbersWithServiceTargetLoader extends BaseNetBatchLoader<MappedNumbersWithServiceTargetLoader.ResponseModel> {

    public static String BUNDLE_SERVICE_ID = "BUNDLE_SERVICE_ID";
    private static final String QUERY_TARGET_SERVICE = "QUERY_TARGET_SERVICE";
    private static final String QUERY_NUMBER_LIST = "QUERY_NUMBER_LIST";

    /**
     * Empty until the first round succeeds. Because it lives on the instance, a loader that
     * already has a target goes straight to the number query on later batches.
     */
    private String mTargetService = "";
    private boolean mLoadMore;

    // First resolves the target service, then loads the numbers mapped to it
    @Override
    protected void prepareRequestBatch(AbstractMap<String, AbsBaseNetBatchLoader.NetworkQuery<?>> requestMap, Bundle input) {
        if (!TextUtils.isEmpty(mTargetService)) {
            MappingNumberModel mappingNumberModel = new MappingNumberModel();
            mappingNumberModel.mProductPackageType = mTargetService;
            requestMap.put(QUERY_NUMBER_LIST, new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getMappedNumbers(mappingNumberModel)));
        } else {

            // A missing service id is sent to getPackageId as an empty string.
            String serviceId = input.getString(BUNDLE_SERVICE_ID, "");
            requestMap.put(QUERY_TARGET_SERVICE, new AbsBaseNetBatchLoader.NetworkQuery<>(mApi.getPackageId(serviceId)));
        }
    }

    @Override
    protected BaseResultModel<ResponseModel> onSuccess(String operation, BaseResultModel<ResponseModel> resultModel, Object type, Response<? extends BaseResultModel<?>> response) {
        switch (operation) {
            case QUERY_NUMBER_LIST:
                // Both fields are set on the same ResponseModel, so callers receive the numbers
                // together with the target they were fetched for.
                resultModel.getData().numbers = (String[]) getData(type);
                resultModel.getData().mTargetService = mTargetService;
                mLoadMore = false;
                break;
            case QUERY_TARGET_SERVICE:
                // Setting mLoadMore to true asks for a second round, and the next
                // prepareRequestBatch uses this stored target.
                mTargetService = (String) getData(type);
                mLoadMore = true;
                break;
        }
        return super.onSuccess(operation, resultModel, type, response);
    }

    @Override
    protected BaseResultModel<ResponseModel> onError(String operation, BaseResultModel<ResponseModel> resultModel, Object type, Response<? extends BaseResultModel<?>> response) {
        // Any failed round stops the chain, so a failed target lookup never leads to a number
        // query.
        mLoadMore = false;
        return super.onError(operation, resultModel, type, response);
    }

    @Override
    protected boolean isExpectedResult(String operation, Object type) {
        // The number list query is always treated as expected. The target service query falls back
        // to the base rule.
        switch (operation) {
            case QUERY_NUMBER_LIST:
                return true;
        }

        return super.isExpectedResult(operation, type);
    }

    @Override
    protected boolean loadMore() {
        return mLoadMore;
    }

    public MappedNumbersWithServiceTargetLoader(Context context, Bundle extra, Db db, MitarelServer api) {
        super(context, extra, db, api);
    }

    /**
     * Result of the whole chain: the mapped numbers and the service id they belong to.
     */
    public static class ResponseModel {
        public String[] numbers;
        public String mTargetService;
    }
}
