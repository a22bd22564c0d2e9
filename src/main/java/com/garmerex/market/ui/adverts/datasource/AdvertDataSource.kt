/*
 * Pages through all adverts. The base pagination source gets each page's Retrofit call from
 * getPageRequest and passes the loaded items to onPostHandle. That method tags every advert with
 * mode 1 and replaces its raw date string with relative text for display. When no context is
 * given, the dates are blanked instead of converted.
 */
package com.garmerex.market.ui.adverts.datasource

import android.content.Context
import android.text.format.DateUtils
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.datasource.BasePaginationDataSource
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.utils.Utils
import retrofit2.Call

class AdvertDataSource(
    marketApi: MyMarketRepository,
    initialList: List<AdvertModel>?,
    args: SearchablePageArgs,
    val context: Context?
) : BasePaginationDataSource<AdvertModel, SearchablePageArgs>(marketApi, initialList, args) {

    /**
     * The items are rewritten in place after the base handling has run on the same mutable list.
     */
    override fun onPostHandle(it: MutableList<AdvertModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)

        it.forEach {
            it.mMode = 1
            it.date = if (context==null){
                ""
            }else {
                // The stored date string is parsed into a Date, and its epoch milliseconds are
                // formatted relative to the current time, for example "3 hours ago".
                DateUtils.getRelativeTimeSpanString(Utils.convertStringToDate(it.date).time)
                    .toString()
            }
        }
    }

    /**
     * The paging and search arguments are passed unchanged to the repository's all-adverts
     * request.
     */
    override fun getPageRequest(args: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<AdvertModel>>> =
        api.getAllAdverts(args)
}
