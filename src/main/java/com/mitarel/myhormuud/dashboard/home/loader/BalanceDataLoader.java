/*
 * Fetches the account balance in one request and reshapes its AccountData so the internet,
 * plus-internet, voice and SMS sections are all non-null. Missing sections get a single
 * zero-quantity placeholder item. An existing internet section is split so ANFAC_PLUS_INTERNET
 * items go into a separate set stored in mVoicePlus. The patched AccountData is then set on the
 * MoneyModel, and the base class's onSuccess finishes handling.
 */
package com.mitarel.myhormuud.dashboard.home.loader;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseNetBatchLoader;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountDataSet;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.dashboard.home.loader.model.MoneyModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import java.util.AbstractMap;
import java.util.ArrayList;

import retrofit2.Response;

public class BalanceDataLoader extends BaseNetBatchLoader<MoneyModel> {
    private static final String KEY_BALANCE = "balance";

    public BalanceDataLoader(Context context, Bundle bundle, Db db, MitarelServer api) {
        super(context, bundle, db, api);
    }

    @Override
    protected void prepareRequestBatch(AbstractMap<String, NetworkQuery<?>> batch, Bundle args) {
        batch.put(KEY_BALANCE, new NetworkQuery<>(mApi.getAccountBalance()));
    }

    @Override
    protected BaseResultModel<MoneyModel> onSuccess(String key, BaseResultModel<MoneyModel> result, Object data, Response<? extends BaseResultModel<?>> response) {
        MoneyModel moneyModel = result.getData();

        // The cast assumes the payload is AccountData; any other type throws ClassCastException.
        AccountData accountData = (AccountData) getData(data);

        // With no internet section at all, both the internet and plus sets get placeholders, and
        // neither gets an expiry date.
        if (accountData.mInternet == null) {
            AccountDataSet internet = new AccountDataSet();

            Item item = new Item();
            item.mType = "INTERNET";
            item.mQuantity = 0;
            item.mCategory = "KILOBYTES";
            item.mUnit = "KILOBYTES";
            internet.mItems = new Item[]{item};

            accountData.mInternet = internet;

            AccountDataSet internetPlus = new AccountDataSet();

            Item item2 = new Item();
            item2.mType = "INTERNET";
            item2.mQuantity = 0;
            item2.mCategory = "ANFAC_PLUS_INTERNET";
            item2.mUnit = "KILOBYTES";
            internetPlus.mItems = new Item[]{item2};

            // The plus-internet set is stored in mVoicePlus, as in the branch below.
            accountData.mVoicePlus = internetPlus;
        } else {
            ArrayList<Item> plus = new ArrayList<>();
            ArrayList<Item> internet = new ArrayList<>();

            // The plus set takes over the internet set's expiry date.
            String expire = accountData.mInternet.mExpireDate;

            // ANFAC_PLUS_INTERNET items move to the plus set and all others stay. For example,
            // [A:KILOBYTES, B:ANFAC_PLUS_INTERNET] becomes internet [A] and plus [B]. An item with
            // a null category stays in the internet set.
            for (Item item : accountData.mInternet.mItems) {
                if ("ANFAC_PLUS_INTERNET".equals(item.mCategory)) {
                    plus.add(item);
                } else {
                    internet.add(item);
                }
            }

            // The internet set keeps only the non-plus items, and it ends up empty if every item
            // was a plus item.
            accountData.mInternet.mItems = internet.toArray(new Item[0]);

            AccountDataSet internetPlus = new AccountDataSet();

            Item item2 = new Item();
            item2.mType = "INTERNET";
            item2.mQuantity = 0;
            item2.mCategory = "ANFAC_PLUS_INTERNET";
            item2.mUnit = "KILOBYTES";
            // If no plus items were found, one zero-quantity placeholder keeps the plus set from
            // being empty.
            internetPlus.mItems = plus.isEmpty() ? new Item[]{item2} : plus.toArray(new Item[0]);

            internetPlus.mExpireDate = expire;

            accountData.mVoicePlus = internetPlus;
        }

        // Voice and SMS sections are filled in only when absent; existing ones pass through
        // unchanged.
        if (accountData.mVoice == null) {
            AccountDataSet voice = new AccountDataSet();

            Item item = new Item();
            item.mType = "VOICE";
            item.mQuantity = 0;
            item.mCategory = "SOM";
            item.mUnit = "MINUTES";
            voice.mItems = new Item[]{item};

            accountData.mVoice = voice;
        }

        if (accountData.mSms == null) {
            AccountDataSet sms = new AccountDataSet();

            Item item = new Item();
            item.mType = "SMS";
            item.mQuantity = 0;
            item.mType = "SMS";

            sms.mItems = new Item[]{item};

            accountData.mSms = sms;
        }

        // The patched object is attached before super.onSuccess, so whatever the base class passes
        // on already carries it.
        moneyModel.setAccountData(accountData);

        return super.onSuccess(key, result, data, response);
    }
}
