package com.mitarel.myhormuud.sign_in.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.sign_in.loader.model.AuthModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class ResendOtpLoader extends BaseNetLoader<Boolean> {

    public static String BUNDLE_MSISDN = "BUNDLE_MSISDN";

    public ResendOtpLoader(final Context context,
                           final Bundle args,
                           final Db db,
                           final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Boolean>> getRequest(final Bundle args) {
        // A missing number becomes an empty string and is still sent.
        final String number = args.getString(BUNDLE_MSISDN, "");
        AuthModel mParametr = new AuthModel();
        // The code is set to null so the request carries only the number.
        mParametr.setCode(null);
        mParametr.setNumber(number);
        final Call<BaseResultModel<Boolean>> model = mApi.resendOtpCode(mParametr);
        return model;
    }

}
