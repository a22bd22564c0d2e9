package com.mitarel.library

import java.util.HashMap

/**
 * This class is used to keep track of all the injectors.
 */
class InjectorRepo private constructor() {
    /**
     * A later putInjector under the same key replaces the earlier injector.
     */
    private val mInjectors: MutableMap<String, Any> = HashMap()
    fun putInjector(key: String, injector: Any) {
        mInjectors[key] = injector
    }

    fun <T> findInjector(key: String): T {
        return mInjectors[key] as T
    }

    fun <T> findInjectorSafe(key: String): T? {
        // Returns null for an absent key instead of casting a missing value.
        return if (mInjectors.containsKey(key)) mInjectors[key] as T else null
    }

    companion object {
        /**
         * Created on first access; lazy synchronizes that creation.
         */
        @get:JvmName("lazyInstance")
        val instance: InjectorRepo by lazy {
            InjectorRepo()
        }

        /** The form the Kotlin and Java callers use. */
        fun getInstance(): InjectorRepo = instance
    }
}
