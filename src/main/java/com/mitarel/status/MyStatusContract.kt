/*
 * Holds one shared string constant, MY_STATUS, in its companion object.
 */
package com.mitarel.status

class MyStatusContract {

    companion object {
        const val MY_STATUS = "com.mitarel.status"
    }
}
