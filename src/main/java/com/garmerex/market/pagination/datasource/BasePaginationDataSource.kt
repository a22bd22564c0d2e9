package com.garmerex.market.pagination.datasource

import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.pagination.model.BasePaginationModel
import retrofit2.Call
import java.io.IOException

/** @param Model type of the loaded entities */
abstract class BasePaginationDataSource<Model, PageModel : PageArgs>(
    marketApi: MyMarketRepository,
    initialList: List<Model>?,
    args: PageModel
) : AbsPaginationDataSource<Model, PageModel>(initialList ?: ArrayList(), args) {

    /**
     * Kept for the page request and the page-size checks below; the page number is written to
     * mPageArguments instead.
     */
    private val mSearchArgs: PageModel = args
    protected val api: MyMarketRepository = marketApi

    protected open fun allowPositiveStep(): Boolean = true

    protected open fun allowNegativeStep(): Boolean = false

    /**
     * concrete method is used when application needs to send request on page step to negative
     * values for any needs
     * *
     * @return true if application needs to send requests to server to negative key values otherwise
     * false, false is default value for none logic implicates
     */
    protected open fun sendRequestOnNegative() = false

    protected abstract fun getPageRequest(args: PageModel): Call<BaseResultModel<BasePaginationModel<Model>>>

    /**
     * is ensured when one loads last page with size, that is less then requested pageSize
     * response handler should be wary to prevent out of bounds exception
     * *
     * @param collection being handled, not empty but smaller than the page size
     * @param delta number of items missing to a full page
     */
    protected open fun onNotFullLoad(collection: MutableList<Model>, delta: Int) {
    }

    /**
     * is called when a page is loaded with an empty collection
     * *
     * @param collection empty collection
     */
    protected open fun onEmptyCollection(collection: MutableList<Model>) {
    }

    /**
     * utility method for any post processing code, allows data source to do any changes after
     * it has been loaded and handled by above methods, manipulate anything inside
     */
    protected open fun onPostHandle(it: MutableList<Model>, page: PageModel) { /*for override*/
    }

    @Throws(IOException::class)
    protected final override fun loadPage(key: Int?): List<Model> {
        // A null key counts as 0 here, so it passes both step checks, as does a key of 0.
        if (!allowNegativeStep() && (key ?: 0) < 0) return emptyList()

        if (!allowPositiveStep() && (key ?: 0) > 0) return emptyList()

        // A null key loads the first page, number 0.
        val pageNumber = if (key != null) key else 0
        var collection: MutableList<Model>? = ArrayList()
        mPageArguments.pageNumber = pageNumber
        // Negative keys get here only when allowNegativeStep() is true; without
        // sendRequestOnNegative() no request is sent and the empty list goes to onEmptyCollection.
        if (pageNumber >= 0 || pageNumber < 0 && sendRequestOnNegative()) {
            // Blocking call on the current thread; an IOException from execute() leaves this
            // method uncaught.
            val response = getPageRequest(mSearchArgs).execute()
            val body = response.body()
            // Items arrive in the "items" array and must be moved into collection before it is
            // read; a null body leaves the empty list in place.
            body?.data?.moveToCollection()
            if (body?.data?.collection != null) collection = body.data!!.collection
        }

        // Never null: it starts as an empty list and is only replaced by a non-null collection.
        val loaded = collection!!
        if (loaded.isEmpty()) {
            onEmptyCollection(loaded)
        } else if (loaded.size < mSearchArgs.pageSize) {
            // This branch runs only when size < pageSize, so delta is pageSize - size, e.g.
            // pageSize 25 and 10 loaded gives 15.
            val delta = Math.abs(loaded.size - mSearchArgs.pageSize)
            onNotFullLoad(loaded, delta)
        }
        // Runs for every load, including empty and partial ones.
        onPostHandle(loaded, mPageArguments)
        return loaded
    }
}
