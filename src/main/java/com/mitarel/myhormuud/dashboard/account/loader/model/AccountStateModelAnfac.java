/*
 * Holds the code that AccountTabFragment returns from getCodeAnfac; the other tabs shown return
 * null.
 */
package com.mitarel.myhormuud.dashboard.account.loader.model;

public class AccountStateModelAnfac {

    public static final String BALANCE_ANFAC_PLUS_MINUTES = "4202";
}
