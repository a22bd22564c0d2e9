/*
 * Network loader that asks the server whether the user has already submitted a promo code and
 * yields a Boolean result.
 */
package com.mitarel.myhormuud.dashboard.home;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class PromoCodeSubmittedLoader extends BaseNetLoader<Boolean> {
    public PromoCodeSubmittedLoader(Context context, Bundle args, Db db, MitarelServer api) {
        super(context, args, db, api);
    }

    @Override
    protected Call<BaseResultModel<Boolean>> getRequest(Bundle bundle) {
        // The bundle is not used, so every load sends the same request.
        return mApi.isPromoSubmitted();
    }
}
