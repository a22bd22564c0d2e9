/*
 * Holds the key used to look up the core library sub-component in the injector registry.
 */
package com.mitarel.library;

public class CoreLibCntract {

    public static String CONTACT_CORE_SUB_COMPONENET = "CONTACT_CORE_SUB_COMPONENET";
}
