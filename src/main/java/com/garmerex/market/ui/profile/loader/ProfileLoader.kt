/*
 * Fetches the user's profile and adjusts it on success. The name is filled from ProfileProxy only
 * when the server's name is empty, while the phone number is always taken from the proxy, and the
 * result is then passed on to the base class.
 */
package com.garmerex.market.ui.profile.loader

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseNetLoader
import com.garmerex.market.ui.profile.loader.model.Profile

import retrofit2.Call
import retrofit2.Response

class ProfileLoader(context: Context, arguments: Bundle?, api: MyMarketRepository, private val proxy:
ProfileProxy, tokenDispatcher: AbsTokenDispatcher) : BaseNetLoader<Profile>(context, arguments, api,
        tokenDispatcher) {

    override fun getRequest(args: Bundle?): Call<BaseResultModel<Profile>> {
        return mMarketApi.getProfile()
    }

    override fun onSuccess(data: BaseResultModel<Profile>?, response: Response<BaseResultModel<Profile>>?):
            BaseResultModel<Profile> {
        // When the response has a profile, the edits below change that object inside data, so
        // super.onSuccess gets the adjusted profile.
        val body = data?.data ?: Profile()
        if (TextUtils.isEmpty(body.name))
            body.name = proxy.name
        // Always overwritten, even when the server sent a number.
        body.phoneNumber = proxy.number
        return super.onSuccess(data, response)
    }
}
