package com.mitarel.myhormuud.sign_in.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.sign_in.loader.model.InstallAppArg;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class SendInstallLoader extends BaseNetLoader<Void> {

    public static final String BUNDLE_DEVICE_ID = "BUNDLE_DEVICE_ID";
    public static final String INSTALL_REQUEST_SENT = "INSTALL_REQUEST_SENT";

    public SendInstallLoader(final Context context,
                             final Bundle args,
                             final Db db,
                             final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Void>> getRequest(final Bundle args) {
        // A missing device id becomes an empty string and is still sent.
        final String url = args.getString(BUNDLE_DEVICE_ID, "");
        final InstallAppArg arg = new InstallAppArg();
        arg.mDeviceId = url;
        final Call<BaseResultModel<Void>> model = mApi.sendInstallRequest(arg);
        return model;
    }

    @Override
    protected BaseResultModel<Void> onSuccess(final BaseResultModel<Void> model,
                                              final Response<BaseResultModel<Void>> response) {
        // Stores keyValue 1 under INSTALL_REQUEST_SENT, and only after a successful response.
        mDb.execSQL("REPLACE INTO GeneralAttribute(keyValue,keyfield) VALUES(1,?)",INSTALL_REQUEST_SENT);
        return super.onSuccess(model, response);
    }

    @Override
    protected boolean isExpectedResult(final Void data) {
        return true;
    }
}
