/*
 * String key names for account attributes: SIM info sent, device info sent, device ID and token.
 */
package com.mitarel.myhormuud.dashboard.account;

public class AccountAttributes
{
    public static String SIM_INFO_SENT = "SIM_INFO_SENT";
    public static String DEVICE_INFO_SENT = "DEVICE_INFO_SENT";
    public static String DEVICE_ID = "DEVICE_ID";
    public static String ATTRIBUTE_TOKEN = "TOKEN";
}
