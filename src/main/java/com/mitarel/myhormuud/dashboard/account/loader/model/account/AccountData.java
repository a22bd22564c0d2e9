/*
 * Gson maps the account JSON onto this class: one AccountDataSet for each service key, an expiry
 * string and a money balance. A key missing from the JSON leaves its field null, or 0.0 for
 * mMoneyBalance.
 */
package com.mitarel.myhormuud.dashboard.account.loader.model.account;

import com.google.gson.annotations.SerializedName;

public class AccountData {

    @SerializedName("sms")
    public AccountDataSet mSms;

    @SerializedName("voice")
    public AccountDataSet mVoice;

    @SerializedName("internet")
    public AccountDataSet mInternet;

    @SerializedName("voicePlus")
    public AccountDataSet mVoicePlus;

    @SerializedName("keydPlus")
    public AccountDataSet mKeydPlus;

    @SerializedName("anfacPlusMinutes")
    public AccountDataSet mAnfacPlusMinutes;

    @SerializedName("expireDate")
    public String mExpireDate;

    @SerializedName("moneyBalance")
    public double mMoneyBalance;
}
