/*
 * Network loader whose request is the server's device-list call, giving a string array wrapped in
 * the shared result model.
 */
package com.mitarel.myhormuud.payments.hpp.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class DeviceDataLoader extends BaseNetLoader<String[]> {
    public DeviceDataLoader(Context context, Bundle params, Db db, MitarelServer api) {
        super(context, params, db, api);
    }

    @Override
    protected Call<BaseResultModel<String[]>> getRequest(Bundle params) {
        return mApi.getDeviceList();
    }
}
