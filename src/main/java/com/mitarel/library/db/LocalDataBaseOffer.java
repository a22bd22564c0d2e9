/*
 * Stores and reads two strings in private SharedPreferences, each in its own preferences file
 * named after its key. Setters write with apply, which returns at once and persists in the
 * background. Getters return "failed" or "failedNumber" when nothing was stored yet, so callers
 * must compare against those sentinels, not null.
 */
package com.mitarel.library.db;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalDataBaseOffer {
    private static final String OFFER_KEY_UUID = "OFFER_KEY_UUID";
    private static final String EVC_PHONE_NUMBER_KEY = "EVC_PHONE_NUMBER_KEY";

    public static void setOfferUuid(Context context, String markerKey) {
        // The key doubles as the preferences file name, so this value never shares a file with the
        // phone number.
        SharedPreferences sharedPreference = context.getSharedPreferences(OFFER_KEY_UUID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(OFFER_KEY_UUID, markerKey);
        editor.apply();
    }

    public static String getOfferUuid(Context context) {
        SharedPreferences sharedPreference = context.getSharedPreferences(OFFER_KEY_UUID, Context.MODE_PRIVATE);
        return sharedPreference.getString(OFFER_KEY_UUID,"failed");
    }

    public static void setEvcPhoneNumber(Context context, String phone) {
        SharedPreferences sharedPreference = context.getSharedPreferences(EVC_PHONE_NUMBER_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(EVC_PHONE_NUMBER_KEY, phone);
        editor.apply();
    }

    public static String getEvcPhoneNumber(Context context) {
        SharedPreferences sharedPreference = context.getSharedPreferences(EVC_PHONE_NUMBER_KEY, Context.MODE_PRIVATE);
        return sharedPreference.getString(EVC_PHONE_NUMBER_KEY,"failedNumber");
    }

}
