/*
 * Loads the home screen in one batch of a profile request and an account balance request.
 * onSuccess copies the profile into the HomeDataModel and sets fixed banner image and forward URL
 * values on it. The balance result is handed to the base handler without extra handling here.
 * Because createMap returns a LinkedHashMap, the requests keep insertion order, profile before
 * balance.
 */
package com.mitarel.myhormuud.dashboard.home.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.home.loader.model.HomeDataModel;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import retrofit2.Response;

public class HomeDataLoader extends BaseNetBatchLoader<HomeDataModel> {

    private static final String KEY_PROFILE = "profile";
    private static final String KEY_BALANCE = "balance";

    public HomeDataLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected BaseResultModel<HomeDataModel> onSuccess(String key,
            BaseResultModel<HomeDataModel> model, Object data, Response<? extends
                    BaseResultModel<?>> rawResponse) {
        HomeDataModel nmodel = model.getData();
        switch (key) {
            // Only the profile key is handled. Other keys, including balance, fall through to the
            // base handler unchanged.
            case KEY_PROFILE:
                nmodel.setProfile((ProfileDataModel) getData(data));
                nmodel.setBannerImg("http://fake.fake/fake.png");
                nmodel.setForwardUrl("http://google.com/");
                break;
        }
        return super.onSuccess(key, model, data, rawResponse);
    }

    @Override
    protected AbstractMap<String, NetworkQuery<?>> createMap() {
        return new LinkedHashMap<>();
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> requests,
            Bundle args) {
        PageArgs pageArgs = new PageArgs();
        pageArgs.setPageSize(50);
        requests.put(KEY_PROFILE, new NetworkQuery<>(mApi.getProfile()));
        requests.put(KEY_BALANCE, new NetworkQuery<>(mApi.getAccountBalance()));
    }
}
