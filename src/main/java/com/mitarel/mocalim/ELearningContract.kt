/*
 * Exposes one compile-time string constant through a companion object.
 */
package com.mitarel.mocalim

class ELearningContract {
    companion object {
        const val E_LEARNING = "com.mitarel.mocalim"
    }
}
