/*
 * Pages through the buy requests returned by getMyBuyRequests. Each page's Retrofit call comes
 * from getPageRequest. The loaded items then pass through onPostHandle, which gives each one mode
 * 2 and replaces its date string with relative text. This matches the handling of the general
 * buy-request source, but uses a different repository call.
 */
package com.garmerex.market.ui.adverts.datasource

import android.text.format.DateUtils
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.utils.Utils
import retrofit2.Call

class MyBuyRequestsDataSource(
    marketApi: MyMarketRepository,
    initialList: List<AdvertModel>?,
    args: SearchablePageArgs
) : BasePaginationDataSource<AdvertModel, SearchablePageArgs>(marketApi, initialList, args) {

    override fun onPostHandle(it: MutableList<AdvertModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)

        it.forEach {
            // Mode 2 marks these items as buy requests, matching the value used by the general
            // buy-request source.
            it.mMode = 2
            // The raw date string is parsed into a Date and shown as elapsed time relative to now.
            it.date = DateUtils.getRelativeTimeSpanString(Utils.convertStringToDate(it.date).time)
                .toString()
        }
    }

    override fun getPageRequest(args: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<AdvertModel>>> =
        api.getMyBuyRequests(args)
}
