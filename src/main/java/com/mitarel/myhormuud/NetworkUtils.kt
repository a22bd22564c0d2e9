/*
 * Logs details of the active connection and of the phone's operator and SIM under one tag, then
 * returns the network operator name. getNetworkType reads ConnectivityManager and TelephonyManager
 * in a single pass and keeps no state between calls.
 */
package com.mitarel.myhormuud

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log

object NetworkUtils {

    private val TAG = "okhttp|NetworkUtils"

    fun getNetworkType(context: Context): String {

        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when there is no active network. The safe calls below then log null, and
        // the wifi and mobile checks log false.
        val netInfo = connManager.activeNetworkInfo
        val mTelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        Log.i(
            TAG,
            StringBuilder()
                .append("Network connected: ")
                .append(netInfo?.isConnected)
                .append("\nNetwork typeName: ")
                .append(netInfo?.typeName)
                .append("\nNetwork subtypeName: ")
                .append(netInfo?.subtypeName)
                .append("\nNetwork extraInfo: ")
                .append(netInfo?.extraInfo)
                .append("\nNetwork is Wifi: ")
                .append(netInfo != null && netInfo.type == ConnectivityManager.TYPE_WIFI)
                .append("\nNetwork is Mobile: ")
                .append(netInfo != null && netInfo.type == ConnectivityManager.TYPE_MOBILE)
                .append("\nnetworkOperatorName: ")
                .append(mTelephonyManager.networkOperatorName)
                .append("\nnetworkOperator: ")
                .append(mTelephonyManager.networkOperator)
                .append("\nsimOperator: ")
                .append(mTelephonyManager.simOperator)
                .append("\nsimOperatorName: ")
                .append(mTelephonyManager.simOperatorName)
                .toString()
        )
        // The result comes from the telephony service only, so it does not reflect whether the
        // active connection is wifi or mobile.
        return mTelephonyManager.networkOperatorName
    }
}
