package com.garmerex.market.ui.home.loader

import android.content.Context
import android.os.Bundle
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import retrofit2.Call
import retrofit2.Response

class CheckMessagesCountLoader(
    context: Context, args: Bundle?,
    api: MyMarketRepository, tokenDispatcher: AbsTokenDispatcher
) :
    BaseNetLoader<Int?>(context, args, api, tokenDispatcher) {
    override fun onSuccess(
        data: BaseResultModel<Int?>?,
        response: Response<BaseResultModel<Int?>?>?
    ): BaseResultModel<Int?> {
        return super.onSuccess(data, response)
    }

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Int?>> {
        return mMarketApi.getTotalUnreadMessages() as Call<BaseResultModel<Int?>>
    }
}
