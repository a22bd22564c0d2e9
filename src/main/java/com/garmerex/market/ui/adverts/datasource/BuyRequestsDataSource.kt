/*
 * Pages through buy requests. The base pagination source obtains each page's call from
 * getPageRequest and hands the loaded items to onPostHandle. That method marks every item with
 * mode 2 and turns its stored date string into relative text such as "2 days ago". Unlike the
 * context-aware advert sources, this one has no empty-date branch.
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

class BuyRequestsDataSource(
    marketApi: MyMarketRepository,
    initialList: List<AdvertModel>?,
    args: SearchablePageArgs
) : BasePaginationDataSource<AdvertModel, SearchablePageArgs>(marketApi, initialList, args) {

    override fun onPostHandle(it: MutableList<AdvertModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)

        it.forEach {
            // Mode 2 sets these items apart from the mode-1 advert lists that share AdvertModel.
            it.mMode = 2
            // Each date is parsed with Utils.convertStringToDate and then formatted as a span
            // relative to now.
            it.date = DateUtils.getRelativeTimeSpanString(Utils.convertStringToDate(it.date).time).toString()
        }
    }

    override fun getPageRequest(args: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<AdvertModel>>> =
        api.getAllBuyRequests(args)
}
