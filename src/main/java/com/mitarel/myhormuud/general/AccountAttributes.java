/*
 * Holds the shared string keys DEVICE_ID, TOKEN and REFRESH_TOKEN as static constants.
 */
package com.mitarel.myhormuud.general;

public class AccountAttributes {

    public static String DEVICE_ID = "DEVICE_ID";
    public static String ATTRIBUTE_TOKEN = "TOKEN";
    public static String REFRESH_TOKEN = "REFRESH_TOKEN";

}
