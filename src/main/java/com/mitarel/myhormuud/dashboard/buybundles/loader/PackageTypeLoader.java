/*
 * Loads the available package types in a batch holding one query and stores the decoded array in
 * PackageTypeResult.types. The SUPPORT_MAPPING_NUMBERS flag, false when absent, is passed straight
 * to loadPackageType.
 */
package com.mitarel.myhormuud.dashboard.buybundles.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;

import retrofit2.Response;

public class PackageTypeLoader extends BaseNetBatchLoader<PackageTypeResult> {

    /**
     * KEY is the batch query id, and SUPPORT_MAPPING_NUMBERS is the argument key for the boolean
     * flag.
     */
    public static String KEY = "KEY_PACKAGE_TYPE";
    public static String SUPPORT_MAPPING_NUMBERS = "SUPPORT_MAPPING_NUMBERS";

    public PackageTypeLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> queryBatch, Bundle args) {
        boolean supportMappingNumbers = args.getBoolean(SUPPORT_MAPPING_NUMBERS, false);
        queryBatch.put(KEY, new NetworkQuery<>(mApi.loadPackageType(supportMappingNumbers)));
    }

    @Override
    protected BaseResultModel<PackageTypeResult> onSuccess(String queryId, BaseResultModel<PackageTypeResult> resultModel, Object loadData, Response<? extends BaseResultModel<?>> response) {
        PackageTypeResult model = resultModel.getData();
        // The base class supplies the result model; only types is filled in here.
        model.types = getData(loadData);
        return super.onSuccess(queryId, resultModel, loadData, response);
    }
}
