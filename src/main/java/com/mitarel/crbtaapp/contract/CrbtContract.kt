/*
 * Holds the CRBT string constant, used as the key for looking up this module's injector.
 */
package com.mitarel.crbtaapp.contract

class CrbtContract {
    companion object {
        const val CRBT = "com.mitarel.crbtaapp"

    }
}
