/*
 * Network loader whose request is the server's payment-methods call, giving a single string
 * wrapped in the shared result model.
 */
package com.mitarel.myhormuud.payments.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class PaymentMethodsLoader extends BaseNetLoader<String> {
    public PaymentMethodsLoader(Context context, Bundle params, Db db, MitarelServer api) {
        super(context, params, db, api);
    }

    @Override
    protected Call<BaseResultModel<String>> getRequest(Bundle params) {
        return mApi.getPaymentMethods();
    }
}
