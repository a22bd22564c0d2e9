/*
 * Submits a promo code for a user as a single request that returns a Boolean result.
 */
package com.mitarel.myhormuud.dashboard.home.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.home.ArgSubmitPromo;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class PromoCodeLoader extends BaseNetLoader<Boolean> {

    public static final String BUNDLE_USER_NAME = "name";
    public static final String BUNDLE_PROMO_CODE = "promo";

    public PromoCodeLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override
    protected Call<BaseResultModel<Boolean>> getRequest(Bundle bundle) {
        ArgSubmitPromo argSubmitPromo = new ArgSubmitPromo();
        argSubmitPromo.mName = bundle.getString(BUNDLE_USER_NAME);
        argSubmitPromo.mPromoCode = bundle.getString(BUNDLE_PROMO_CODE);
        return mApi.submitPromo(argSubmitPromo);
    }

}
