/*
 * Holds the relative path used to download the customer's profile picture.
 */
package com.mitarel.myhormuud.api;

public class ServerApi {


    public static String AVATAR_LINK = "customer/profile/picture/download";

}
