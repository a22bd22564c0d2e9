/*
 * Fetches the user's profile through the API's getProfile call and returns it through the shared
 * network-loader base class, which receives the screen id "profile" from getScreenId.
 */
package com.mitarel.myhormuud.dashboard.profile.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileDataLoader extends BaseNetLoader<ProfileDataModel> {
    public ProfileDataLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    /**
     * Only delegates to the base class, so a successful profile response is handled exactly as any
     * other loader's result.
     */
    @Override
    protected BaseResultModel<ProfileDataModel> onSuccess(BaseResultModel<ProfileDataModel> model, Response<BaseResultModel<ProfileDataModel>> response) {
        return super.onSuccess(model, response);
    }

    @Override
    protected Call<BaseResultModel<ProfileDataModel>> getRequest(Bundle args) {
        // The args bundle is ignored because the profile request takes no parameters.
        return mApi.getProfile();
    }

    @Override
    protected String getScreenId() {
        return "profile";
    }
}
