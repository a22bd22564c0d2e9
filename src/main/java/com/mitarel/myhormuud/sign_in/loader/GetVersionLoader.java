package com.mitarel.myhormuud.sign_in.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

/**
 * Fetches a version number as an Integer; args is not read, so any Bundle works.
 */
public class GetVersionLoader extends BaseNetLoader<Integer> {

    public GetVersionLoader(final Context context,
                            final Bundle args,
                            final Db db,
                            final MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Integer>> getRequest(final Bundle args) {
        return mApi.getVersion();
    }

}
