/*
 * Loads the account balance through getAccountBalance and patches the result before the base
 * loader receives it. When the server sends no internet balance, it adds a zero-kilobyte INTERNET
 * item as mInternet. It also adds a zero ANFAC_PLUS_INTERNET item as mVoicePlus, if that set is
 * missing too. This way the screens always have at least one internet row to show.
 */
package com.mitarel.myhormuud.dashboard.account.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import retrofit2.Call;
import retrofit2.Response;

public class AccountLoaderData extends BaseNetLoader<AccountData> {

    public static final String CACHE_ACCOUNT_BALANCE = "CACHE_ACCOUNT_BALANCE";
    public static final String CACHE_ACCOUNT_BALANCE_LAST_UPDATE = "CACHE_ACCOUNT_BALANCE_LAST_UPDATE";


    public AccountLoaderData(Context context, Bundle extra, Db db, MitarelServer api) {
        super(context, extra, db, api);
    }

    @Override
    protected Call<BaseResultModel<AccountData>> getRequest(Bundle bundle) {
        return mApi.getAccountBalance();
    }

    @Override
    protected BaseResultModel<AccountData> onSuccess(BaseResultModel<AccountData> model, Response<BaseResultModel<AccountData>> response) {
        AccountData accountData = model.getData();
        // Only a null internet set triggers placeholders. An mInternet that is present, even with
        // no items, is left as it is, and mVoicePlus is then not touched either.
        if (accountData.mInternet == null) {
            // Fill in empty internet balances when the response has none
            AccountDataSet dataSet = new AccountDataSet();
            Item item = new Item();
            item.mType = "INTERNET";
            // A zero quantity makes the internet adapters hide the validity line for this row.
            item.mQuantity = 0;
            item.mCategory = "KILOBYTES";
            item.mUnit = "KILOBYTES";
            dataSet.mItems = new Item[]{item};
            accountData.mInternet = dataSet;

            //ANFAC SERVICE
            dataSet = new AccountDataSet();
            item = new Item();
            item.mType = "INTERNET";
            item.mQuantity = 0;
            item.mCategory = "ANFAC_PLUS_INTERNET";
            item.mUnit = "KILOBYTES";
            dataSet.mItems = new Item[]{item};
            // A voice-plus set sent by the server takes priority over the placeholder.
            if (accountData.mVoicePlus == null) {
                accountData.mVoicePlus = dataSet;
            }
        }
        // The patched model goes on to the base onSuccess, so later steps see the placeholders as
        // if the server had sent them.
        return super.onSuccess(model, response);
    }
}
