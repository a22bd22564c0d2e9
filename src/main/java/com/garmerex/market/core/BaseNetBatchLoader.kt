/*
 * Market-side base for batch network loaders: it keeps the market repository and token dispatcher
 * given to its constructor for subclasses, and answers AbsBaseNetBatchLoader's dispatchToken hook
 * by forwarding to that dispatcher.
 */
package com.garmerex.market.core

import android.content.Context
import android.os.Bundle

import com.mitarel.shirkadaapp.core.AbsBaseNetBatchLoader
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.garmerex.market.api.MyMarketRepository

abstract class BaseNetBatchLoader<T>(context: Context, args: Bundle?,
                                     api: MyMarketRepository,
                                     tokenDispatcher: AbsTokenDispatcher) : AbsBaseNetBatchLoader<T>(context, args) {
    protected val mMarketApi: MyMarketRepository = api
    protected val mTokenDispatcher: AbsTokenDispatcher = tokenDispatcher
    protected override fun dispatchToken() {
        mTokenDispatcher.dispatchToken()
    }

}
