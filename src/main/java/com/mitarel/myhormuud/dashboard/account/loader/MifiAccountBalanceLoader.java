/*
 * Requests the balance of one MiFi number for a given product package. It builds a MifiBalanceArg
 * from two bundle entries and returns the call for the base loader to run.
 */
package com.mitarel.myhormuud.dashboard.account.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.account.loader.model.MifiBalanceArg;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;

public class MifiAccountBalanceLoader extends BaseNetLoader<AccountData> {

    public static String BUNDLE_MIFI_NUMBER = "BUNDLE_MIFI_NUMBER";
    public static String BUNDLE_TARGET_SERVICE = "BUNDLE_TARGET_SERVICE";

    @Override
    protected Call<BaseResultModel<AccountData>> getRequest(Bundle bundle) {
        // No defaults are given here, so a missing bundle key leaves null in the matching
        // MifiBalanceArg field.
        String mifiNumber = bundle.getString(BUNDLE_MIFI_NUMBER);
        String targetServiceId = bundle.getString(BUNDLE_TARGET_SERVICE);
        MifiBalanceArg arg = new MifiBalanceArg();
        arg.mMifiNumber = mifiNumber;
        arg.mProductPackageType = targetServiceId;
        return mApi.getMifiBalance(arg);
    }

    public MifiAccountBalanceLoader(Context context, Bundle extra, Db db, MitarelServer api) {
        super(context, extra, db, api);
    }
}
