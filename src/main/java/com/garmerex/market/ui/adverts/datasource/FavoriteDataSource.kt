/*
 * Pages through the adverts returned by the repository's favourites request. Each page's call
 * comes from getPageRequest, and the results go through onPostHandle. There, every item is given
 * mode 1, its date string is turned into relative text, and it is flagged as a favourite. When
 * there is no context, the date is set to an empty string instead of being parsed.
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

class FavoriteDataSource(
    marketApi: MyMarketRepository,
    initialList: List<AdvertModel>?,
    args: SearchablePageArgs,
    val context: Context?
) : BasePaginationDataSource<AdvertModel, SearchablePageArgs>(marketApi, initialList, args) {

    override fun onPostHandle(it: MutableList<AdvertModel>, page: SearchablePageArgs) {
        super.onPostHandle(it, page)

        it.forEach {
            it.mMode = 1
            // A null context yields an empty date string, so no parsing or formatting happens for
            // that item.
            it.date = if (context==null){
                ""
            }else {
                DateUtils.getRelativeTimeSpanString(Utils.convertStringToDate(it.date).time)
                    .toString()
            }
            // The flag is set locally on every item in this list, because each one came from the
            // favourites request.
            it.favourite = true
        }
    }

    override fun getPageRequest(args: SearchablePageArgs): Call<BaseResultModel<BasePaginationModel<AdvertModel>>> =
        api.getFavoriteAdverts(args)
}
