/*
 * Holds the string codes for account balance kinds; each tab shown returns one of them from
 * getCode.
 */
package com.mitarel.myhormuud.dashboard.account.loader.model;

public class AccountStateModel {

    public static final String BALANCE_MONEY = "2000";
    public static final String BALANCE_INTERNET = "4201";
    public static final String BALANCE_VOICE_PLUS = "VOICE_PLUS";
    public static final String BALANCE_SMS = "4502";
    public static final String BALANCE_KEYD = "4503";
    public static final String BALANCE_MINUTES = "4501";
}
