/*
 * Holds the merged result of the limits batch: profile, transfer limits and internet balance
 * items. getTargetType and getInternet both look for the first item whose category matches the
 * limit's target service, ignoring case. Because of this they read mTransferLimit whenever
 * mInternet is set.
 */
package com.mitarel.myhormuud.dashboard.datatransfer.loader.model;

import android.text.TextUtils;

import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;

public class DataTransferLimitModel {
    private ProfileDataModel mProfile;
    private Item[] mInternet;
    private DayData mTransferLimit;

    public void setProfile(ProfileDataModel profile) {
        mProfile = profile;
    }

    public void setInternet(final Item[] internet) {
        mInternet = internet;
    }

    public void setTransferLimit(DayData transferLimit) {
        this.mTransferLimit = transferLimit;
    }

    public ProfileDataModel getProfile() {
        return mProfile;
    }


    public DayData getTransferLimit() {
        return mTransferLimit;
    }

    /**
     * Returns the matching item's own category string. It returns an empty string when there are
     * no items, the target service is empty, or no category matches.
     */
    public String getTargetType() {
        if (mInternet != null) for (Item item : mInternet) {
            if (!TextUtils.isEmpty(mTransferLimit.mTargetService) && mTransferLimit.mTargetService.equalsIgnoreCase(item.mCategory)) {
                return item.mCategory;
            }
        }

        return "";
    }

    /**
     * Converts the first matching item's quantity to megabytes, or returns 0 without a match. 1500
     * KILOBYTES gives 1, because the float result 1.46 is truncated. 500 MEGABYTE stays 500. Any
     * other unit is multiplied by 1024, so 3 gives 3072.
     */
    public long getInternet() {
        long value = 0;
        if (mInternet != null) for (Item item : mInternet) {
            if (!TextUtils.isEmpty(mTransferLimit.mTargetService) && mTransferLimit.mTargetService.equalsIgnoreCase(item.mCategory)) {
                final String unit = item.mUnit;
                switch (unit) {
                    case "KILOBYTES":
                        value = (long) (item.mQuantity / 1024.f);
                        break;
                    case "MEGABYTE":
                        value = (long) item.mQuantity;
                        break;
                    default:
                        value = (long) item.mQuantity * 1024;
                        break;
                }
                break;
            }
        }

        return value;
    }
}
