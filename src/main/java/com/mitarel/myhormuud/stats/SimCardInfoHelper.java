/*
 * Reads per-SIM subscriber identities and device identifiers from TelephonyManager, and returns
 * empty results when READ_PHONE_STATE is not granted. Extending ContextWrapper sends the
 * permission checks and getSystemService calls through the wrapped context. The two fetch methods
 * walk the active subscriptions and pass each one to a private helper, which calls an int overload
 * on TelephonyManager by reflection. A failed reflective call leaves an empty string for that
 * entry instead of stopping the walk.
 */
package com.mitarel.myhormuud.stats;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SimCardInfoHelper extends ContextWrapper {

    private TelephonyManager mTelephonyManager;

    public SimCardInfoHelper(Context base) {
        super(base);
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns one IMSI per active subscription, looked up by subscription id, in the order
     * SubscriptionManager lists them; below API 22 or without the permission the array is empty.
     */
    public String[] fetchIMSI() {
        String[] ret = new String[0];

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

            SubscriptionManager subsManager = SubscriptionManager.from(getBaseContext());

            ArrayList<String> tmpRet = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ret;
            }
            List<SubscriptionInfo> subsInfoList = subsManager.getActiveSubscriptionInfoList();

            if (subsInfoList != null && subsInfoList.size() > 0) {
                for (SubscriptionInfo subscriptionInfo : subsInfoList) {
                    tmpRet.add(getActualIMSI(subscriptionInfo.getSubscriptionId()));
                }

                // Passing the zero-length array makes toArray allocate one of the list's size; two
                // active SIMs give a two-element array.
                ret = tmpRet.toArray(ret);
            }
        }

        return ret;
    }

    /**
     * Chooses the source by API level: from API 29 it returns ANDROID_ID rather than an IMEI, on
     * 26 to 28 getImei(), and before that getDeviceId(); without the permission it returns an
     * empty string.
     */
    public String getDeviceIMEI() {
        String identifier = "";

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return identifier;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            identifier = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            identifier = mTelephonyManager.getImei();
        } else {
            identifier = mTelephonyManager.getDeviceId();
        }
        return identifier;
    }

    public String[] fetchIMEI() {
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String[] ret = new String[0];
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

            SubscriptionManager subsManager = SubscriptionManager.from(getBaseContext());

            ArrayList<String> tmpRet = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ret;
            }
            List<SubscriptionInfo> subsInfoList = subsManager.getActiveSubscriptionInfoList();

            if (subsInfoList != null && subsInfoList.size() > 0) {
                // one entry per active SIM slot
                for (int i = 0, subsLength = subsInfoList.size(); i < subsLength; i++) {
                    // Passes the SIM slot index, not the subscription id.
                    tmpRet.add(getActualIMEI(subsInfoList.get(i).getSimSlotIndex()));
                }
            }
            // Sits outside the size check, so a null or empty subscription list still yields a
            // zero-length array.
            ret = tmpRet.toArray(ret);
        }

        return ret;
    }

    private String getActualIMSI(int simId) {
        String imsi = "";

        try {
            // Looks up the int overload at runtime; any failure, including a SecurityException
            // wrapped in InvocationTargetException, is logged and leaves the empty string.
            @SuppressWarnings("JavaReflectionMemberAccess") Method getSubscriberId = mTelephonyManager.getClass().getMethod("getSubscriberId", int.class);
            // Stores whatever the method returns, so an entry can be null as well as empty.
            imsi = (String) getSubscriberId.invoke(mTelephonyManager, simId);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return imsi;
    }

    /**
     * Rechecks the permission before the reflective call and returns an empty string when it is
     * denied.
     */
    private String getActualIMEI(int simId) {
        String imei = "";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return imei;
        }
        // Only the three reflection exceptions are caught here, unlike getActualIMSI, so any other
        // runtime exception reaches the caller.
        try {
            Method getDeviceId = mTelephonyManager.getClass().getMethod("getDeviceId", new Class[]{int.class});
            imei = (String) getDeviceId.invoke(mTelephonyManager, simId);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return imei;
    }
}
