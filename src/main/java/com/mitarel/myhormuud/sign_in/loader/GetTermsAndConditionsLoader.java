package com.mitarel.myhormuud.sign_in.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

/**
 * Fetches the terms and conditions as one String.
 */
public class GetTermsAndConditionsLoader extends BaseNetLoader<String> {

    public GetTermsAndConditionsLoader(final Context context,
                                       final Bundle args,
                                       final Db db,
                                       final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<String>> getRequest(final Bundle args) {
        // args is not read, so any Bundle works.
        return mApi.getTermsAndConditions();
    }

}
