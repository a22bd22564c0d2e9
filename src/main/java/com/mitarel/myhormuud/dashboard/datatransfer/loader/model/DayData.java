package com.mitarel.myhormuud.dashboard.datatransfer.loader.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped daily transfer limits; mTargetService is compared case-insensitively with balance
 * item categories in DataTransferLimitModel.
 */
public class DayData {
    @SerializedName("dailyTransferLimit")
    public int mDailyTransLim;

    @SerializedName("minTransferLimit")
    public int mMinTransLim;

    @SerializedName("dailyUserLimit")
    public int mDailyUserLim;

    @SerializedName("trasnferInternetType")
    public String mTargetService;
}
