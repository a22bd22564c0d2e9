/*
 * Turns AccountData into display values. These are a formatted money balance, a formatted local
 * SMS quantity, and a list of services made of local voice items followed by every SMS and
 * internet item.
 */
package com.mitarel.myhormuud.dashboard.home.loader.model;

import android.text.TextUtils;

import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.general.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoneyModel {

    private String mUsd = "";
    private String mSms = "";
    private List<Item> mAvalableServices = new ArrayList<>();

    public MoneyModel() {
    }

    public String getUsd() {
            return mUsd;
    }

    /**
     * Returns "0" until setAccountData has found a local SMS item, because mSms starts empty.
     */
    public String getSms() {
        if (TextUtils.isEmpty(mSms)) {
            return "0";
        }
        return mSms;
    }

    public List<Item> getAvalableServices() {
        return mAvalableServices;
    }

    /**
     * The services list is never cleared here, so calling this twice appends every item again. The
     * mVoice, mSms and mInternet groups must all be non-null.
     */
    public void setAccountData(AccountData accData) {
        //voice
        for (Item item : accData.mVoice.mItems) {
            switch (item.mType) {
                case "VOICE":
                    if (!TextUtils.isEmpty(item.mCategory)) {
                        if (item.mCategory.equalsIgnoreCase("local")) {
                            mAvalableServices.add(item);
                        }
                    }
                    break;
            }
        }

        // sms
        for (Item item : accData.mSms.mItems) {
            // mType must be non-null for SMS items, since toLowerCase is called on it. Only the
            // first local SMS item sets mSms, because of the break.
            if ("sms".equals(item.mType.toLowerCase())) {
                if ("local".equalsIgnoreCase(item.mCategory)) {
                    mSms = Utils.convert(item.mQuantity);
                    break;
                }
            }
        }

        // All SMS and internet items are added whatever their category, unlike the voice loop,
        // which keeps only local VOICE items.
        mAvalableServices.addAll(Arrays.asList(accData.mSms.mItems));
        mAvalableServices.addAll(Arrays.asList(accData.mInternet.mItems));
        mUsd = Utils.convert(accData.mMoneyBalance);
    }
}
