/*
 * Holds one compile-time constant string, BASE_INJECTOR_ID, in a companion object.
 */
package com.garmerex.market

class MyMarketContract {
    companion object {
        const val BASE_INJECTOR_ID = "com.garmerex.market.injector"
    }
}
