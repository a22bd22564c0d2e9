/*
 * Requests the numbers mapped to a product package, building a MappingNumberModel from the loader
 * bundle. The bundle gives the package type and an optional recharge number, and the base loader
 * runs the returned call.
 */
package com.mitarel.myhormuud.dashboard.account.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.payments.api.model.MappingNumberModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class MappedNumbersLoader extends BaseNetLoader<String[]> {
    public static String BUNDLE_SERVICE_ID = "BUNDLE_SERVICE_ID";
    public static String BUNDLE_FRIEND_RECHARGE = "BUNDLE_FRIEND_RECHARGE";

    @Override
    protected Call<BaseResultModel<String[]>> getRequest(Bundle bundle) {
        MappingNumberModel mappingNumberModel = new MappingNumberModel();
        // A missing service id is sent as an empty string, while a missing recharge number stays
        // null.
        mappingNumberModel.mProductPackageType = bundle.getString(BUNDLE_SERVICE_ID, "");
        mappingNumberModel.mRechargeNumber = bundle.getString(BUNDLE_FRIEND_RECHARGE, null);
        return mApi.getMappedNumbers(mappingNumberModel);
    }

    public MappedNumbersLoader(Context context, Bundle extra, Db db, MitarelServer api) {
        super(context, extra, db, api);
    }
}
