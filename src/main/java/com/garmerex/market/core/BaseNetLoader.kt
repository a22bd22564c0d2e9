/*
 * Market-side base for single network loaders; it stores the repository and token dispatcher given
 * at construction for subclasses and fulfils AbsBaseNetLoader's dispatchToken hook by delegating
 * to that dispatcher.
 */
package com.garmerex.market.core

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.AbsBaseNetLoader
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.garmerex.market.api.MyMarketRepository

abstract class BaseNetLoader<T>(context: Context, args: Bundle?,
                                api: MyMarketRepository,
                                tokenDispatcher: AbsTokenDispatcher) : AbsBaseNetLoader<T>(context, args) {
    protected val mMarketApi: MyMarketRepository = api
    protected val mTokenDispatcher: AbsTokenDispatcher = tokenDispatcher
    protected override fun dispatchToken() {
        mTokenDispatcher.dispatchToken()
    }

}
