/*
 * Shows a paged list of adverts or buy requests, and picks the data source, title, adapter and
 * layout from the integer "BUNDLE_MODE" argument. A FilterModel (location, category, subcategory,
 * sort) and the search text are turned into loader bundles and search args, and any change to them
 * ends in loadPage(true). Loader results drive the screen. A content load with no profile shows a
 * full-screen location picker. A content load with a profile fills in the location and restarts
 * the category loader. Saving a profile refreshes the parent, restarts categories and reloads. The
 * selected filter is saved and restored through the "SELECTED" instance-state key.
 */
package com.garmerex.market.ui.adverts

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.loader.content.Loader
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import com.garmerex.market.R
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filter.FilterableScreen
import com.garmerex.market.filter.adapter.CategoryAdapter2
import com.garmerex.market.filter.adapter.FiltersAdapter
import com.garmerex.market.filter.dialogwrapper.SheetLocationsDialog
import com.garmerex.market.filter.loader.AdvertDetailsLoader
import com.garmerex.market.filter.loader.CategoryLoader
import com.garmerex.market.filter.loader.LocationLoader
import com.garmerex.market.filter.loader.UpdateFavoriteLoader
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.filter.model.OptionListModel
import com.garmerex.market.filter.model.OptionModel
import com.garmerex.market.filter.sort.SortCriteria
import com.garmerex.market.pagination.BaseMarketPaginationFragment
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.search.OnSearchListener
import com.garmerex.market.ui.adverts.adapter.AdvertDataAdapter
import com.garmerex.market.ui.adverts.adapter.BuyRequestDataAdapter
import com.garmerex.market.ui.adverts.datasource.AdvertDataSource
import com.garmerex.market.ui.adverts.datasource.BuyRequestsDataSource
import com.garmerex.market.ui.adverts.datasource.FavoriteDataSource
import com.garmerex.market.ui.adverts.datasource.MyAdvertDataSource
import com.garmerex.market.ui.adverts.datasource.MyBuyRequestsDataSource
import com.garmerex.market.ui.adverts.loader.AdvertLoader
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.adverts.loader.model.AdvertWrapperModel
import com.garmerex.market.ui.chat.ChatFragment
import com.garmerex.market.ui.create.CreateAdvertStageDialogFragment
import com.garmerex.market.ui.create.UploadingProgressDialogFragment
import com.garmerex.market.ui.home.MavigationMemberable
import com.garmerex.market.ui.home.MyMarketHomeFragment
import com.garmerex.market.ui.mymessage.model.ConversationModel
import com.garmerex.market.ui.profile.loader.ProfileSaveLoader
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment
import com.garmerex.market.utils.OnClickAddListener
import com.squareup.picasso.Picasso

import java.util.ArrayList

import javax.inject.Inject

/**
 * Implements the search, add, filter and publish callbacks so a parent screen can route those
 * events here; every handler that changes the query ends by reloading the list.
 */
class AdvertListFragment : BaseMarketPaginationFragment<AdvertModel, SearchablePageArgs>(), OnSearchListener, OnClickAddListener, FilterableScreen, View.OnClickListener, MavigationMemberable,
    UploadingProgressDialogFragment.PublishProcessListener {
    /**
     * Full-screen location picker. It is made visible when the loaded content carries no profile,
     * and hidden again by the start button once a location name has been chosen.
     */
    private var flLocationPage : View? =null
    /**
     * Pending value taken from the advert viewer's result; -1 means nothing is pending.
     * onActivityResult sets it, and onResume consumes it and resets it to -1.
     */
    private var forvard : Int=-1
    private lateinit var flLocationSelector: FrameLayout
    private lateinit var tvLocationSelectorName: TextView
    /**
     * Created in onActivityCreated; because it is lateinit, click and loader callbacks that show
     * it must not run before that point.
     */
    private lateinit var locationDialog: SheetLocationsDialog
    private var rvCategories: RecyclerView? = null
    private var rvFilters: RecyclerView? = null
    /**
     * Set only when the parent fragment is a MyMarketHomeFragment; while null, the bar toggles in
     * showToolbarParent do nothing.
     */
    private var mHomeFragment: MyMarketHomeFragment? = null


    @Inject
    protected lateinit var mPicasso: Picasso

    @Inject
    protected lateinit var mProfileProxy: ProfileProxy

    /**
     * Reassigned on every read of the adapter getter; onLoadSuccess writes mMode into it, so the
     * getter must have run before the first content load succeeds.
     */
    private lateinit var advertsAdapter: AdvertDataAdapter;

    private var categoryAdapter: CategoryAdapter2? = null

    private var filtersAdapter: FiltersAdapter? = null

    /**
     * An id of -1 on any part of this model means "not set" throughout this class; the model is
     * replaced on restore, on onRunFiltering and on onFilterReset.
     */
    private var mSelectedFilter: FilterModel? = FilterModel()

    /**
     * Names the FilterableScreen implementation explicitly so that one runs rather than any other
     * supertype's version.
     */
    override fun forceSave() {
        super<FilterableScreen>.forceSave()
    }

    override fun getLayoutFragment(): Int {
        return R.layout.frg_adverts
    }

    /**
     * Modes 1, 2 and 3 get the adverts message and modes 4 and 5 the buy-request message; a
     * missing key reads as 0, and null arguments give null, so both fall through to an empty
     * string.
     */
    override fun getEmptyTextMessage(): String {
        val mode = arguments?.getInt("BUNDLE_MODE")

        if(mode == 1 || mode == 3 || mode == 2)
            return getString(R.string.no_advertisements)

        if(mode == 5 || mode == 4)
            return getString(R.string.no_buy_requests_yet)

        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment's own toolbar is also hidden in onActivityCreated, so titles set here are
        // meant for the parent's toolbar.
        mUseParrentToolbar = true

        //inject
        (InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent).inject(this)
    }

    /**
     * Registers this fragment as the click listener of the location selector, the close button and
     * the start button; onClick tells them apart by view id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCategories = view.findViewById(R.id.rv_categories)
        rvFilters = view.findViewById(R.id.rv_filters)
        mRecyclerView = view.findViewById(R.id.frg_base_market_pagination_dashboard_list)
        flLocationPage = view.findViewById(R.id.fl_location_page)
        flLocationSelector = view.findViewById(R.id.fl_location_selector)
        tvLocationSelectorName = view.findViewById(R.id.tv_location_selector_name)
        flLocationSelector.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.ib_close_select_location).setOnClickListener(this)
        view.findViewById<Button>(R.id.b_start).setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //restore selected filter
        if (savedInstanceState != null) {
            // getParcelable may return null, which makes fillSelected clear the category
            // highlight. The category and filter adapters do not exist yet at this point, so their
            // calls are skipped through ?. and initCategoryList applies the restored category id
            // later.
            mSelectedFilter = savedInstanceState.getParcelable("SELECTED")
            fillSelected()
        }

        mToolbar.visibility = View.GONE
        val fragment = parentFragment
        if(fragment is MyMarketHomeFragment) {
            mHomeFragment = fragment
        }

        // A missing or 0 mode means "all adverts". Writing 1 into the arguments below makes every
        // later read of BUNDLE_MODE (data source, adapter, empty text, allowBack) see 1 instead.
        if(hasMode()) {
            setTitle(R.string.selling_items)
            arguments?.putInt("BUNDLE_MODE", 1)

            // Loads before the location dialog and category list exist; their setup below relies
            // on the loader callbacks arriving after this method returns.
            loadPage(true)
            getParrentToolbarFragment<MyMarketHomeFragment>()?.syncUI()
        } else {
            mRecyclerView?.visibility = View.VISIBLE

            loadPage(false)
        }

        // Picking a location only updates the filter, the dialog's selected label and the selector
        // text; nothing reloads until the start button or a later load uses the new id.
        locationDialog = SheetLocationsDialog(requireContext(), mApi!!, object: AbsPagedListDialogWrapper.OnItemSelected<LocationModel> {
            override fun onSelected(aPosition: Int, aData: LocationModel) {
                mSelectedFilter?.location = OptionModel(aData.id, aData.name)
                locationDialog.setSelected(aData.name)
                tvLocationSelectorName.text = aData.name
            }

        })
        // The location loader's result is handed to this dialog in the loader_location branch of
        // onLoadSuccess.
        preloadLocations()

        initCategoryList()
        initFiltersList()
    }

    /**
     * Horizontal category strip. A tap highlights the category, copies its name and id into the
     * filter, clears the subcategory, reports the choice to the parent, refreshes the chips and
     * reloads.
     */
    private fun initCategoryList() {
        rvCategories?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        categoryAdapter = CategoryAdapter2(context, mPicasso, object: BaseRecyclerAdapter.OnItemClick {
            override fun onClick(aRow: RecyclerView.ViewHolder?) {
                val cModel = categoryAdapter?.getItemByIndex(aRow!!.adapterPosition)!!
                categoryAdapter?.setSelected(cModel.id)
                mSelectedFilter?.category?.title = cModel.name
                mSelectedFilter?.category?.id = cModel.id
                // Clearing the subcategory matters because prepareSearchArgs drops categoryId
                // whenever a subcategory id is set, so a stale subcategory would hide the newly
                // tapped category.
                mSelectedFilter?.subCategory?.id = -1
                // Type 2 is what the parent's selectFilter receives for a category choice.
                mSelectedFilter?.category?.let { passFilterOption(2, it) }

                fillSelected()
                loadPage(true)
            }

            override fun onLongClick(aRow: RecyclerView.ViewHolder?): Boolean {
                return false
            }
        })
        // Restores the highlight from the current filter; before any category is chosen this is
        // the FilterModel default id.
        categoryAdapter?.setSelected(mSelectedFilter!!.category.id)
        rvCategories?.adapter = categoryAdapter
    }

    /**
     * Horizontal row of active-filter chips built by updateFiltersList; tapping a chip removes
     * that filter.
     */
    private fun initFiltersList() {
        rvFilters?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filtersAdapter = FiltersAdapter(context, object: BaseRecyclerAdapter.OnItemClick {
            override fun onClick(aRow: RecyclerView.ViewHolder?) {
                val option = filtersAdapter?.getByIndex(aRow!!.adapterPosition)!!
                removeFilterItem(option)
            }

            override fun onLongClick(aRow: RecyclerView.ViewHolder?): Boolean {
                return false
            }
        })
        rvFilters?.adapter = filtersAdapter
        updateFiltersList()
    }

    /**
     * The type codes match those built in updateFiltersList: 1 resets the location to "all", 2
     * resets the subcategory to "all", and 3 clears the search text.
     */
    private fun removeFilterItem(aOption: OptionListModel) {
        when (aOption.type) {
            1 -> {
                mSelectedFilter?.location?.id = -1
                mSelectedFilter?.location?.title = getString(R.string.frg_advert_list_all_location)
            }
            2 -> {
                mSelectedFilter?.subCategory?.id = -1
                mSelectedFilter?.subCategory?.title = getString(R.string.frg_filters_sort_all)
            }
            3 -> onQueryReset()
        }

        updateFiltersList()
        loadPage(true)
    }

    /**
     * Keeps the category highlight and the chip row in step with mSelectedFilter; a null filter
     * only clears the highlight, with -1.
     */
    private fun fillSelected() {
        if (mSelectedFilter != null) {
            categoryAdapter?.setSelected(mSelectedFilter?.category?.id!!)
            updateFiltersList()
        }

        if (mSelectedFilter == null)
            categoryAdapter?.setSelected(-1)
    }

    /**
     * Builds one chip per active filter. Example: location id 7 named "North", subcategory -1 and
     * search "bike" give two chips, type 1 for the location (carrying its enabled flag) and type 3
     * with id 0 for the search. The row is visible then, and hidden when the list is empty.
     */
    private fun updateFiltersList() {
        val options = ArrayList<OptionListModel>()

        var option = mSelectedFilter?.location
        if (option != null && option.id != -1) {
            options.add(OptionListModel(1, option!!.id, option.title!!, option.enabled!!))
        }

        option = mSelectedFilter?.subCategory
        if (option != null && option.id != -1) {
            options.add(OptionListModel(2, option!!.id, option.title!!))
        }

        //add search options
        if(mSearchText != null && mSearchText != "")
            options.add(OptionListModel(3, 0, mSearchText))

        filtersAdapter?.setCollection(options)
        filtersAdapter?.notifyDataSetChanged()

        if(options.size > 0) {
            rvFilters?.visibility = View.VISIBLE
        } else {
            rvFilters?.visibility = View.GONE
        }
    }

    /**
     * True when BUNDLE_MODE is absent, is 0, or the arguments are null.
     */
    private fun hasMode(): Boolean {
        return (arguments?.getInt("BUNDLE_MODE", 0) ?: 0) == 0
    }

    /**
     * Hides the empty-state container before showing the list.
     */
    override fun showList() {
        mEmptyContainer?.visibility = View.GONE
        showRecyclerView()
    }

    private fun showRecyclerView() {
       mRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * Shows the empty container and keeps the list visible as well.
     */
    override fun showEmpty() {
        super.showEmpty()
        mEmptyContainer?.visibility = View.VISIBLE
        showRecyclerView()
    }

    /**
     * Maps the mode to a data source and a title: 1 all adverts, 3 favorites, 2 my adverts, 4 my
     * buy requests. Any other value, including 5 and 0, gives all buy requests. Only the first two
     * sources receive a context.
     */
    protected override fun getDataSource(initialList: List<AdvertModel>, initPageArg: SearchablePageArgs): AbsPaginationDataSource<AdvertModel, SearchablePageArgs> {

        val type = arguments?.getInt("BUNDLE_MODE")
        when (type) {
            1 -> {
                setTitle(R.string.frg_advert_list_all_adverts)
                return AdvertDataSource(mApi, initialList, initPageArg, context)
            }
            3 -> {
                setTitle(R.string.frg_advert_list_favorite_adverts)
                return FavoriteDataSource(mApi, initialList, initPageArg, context)
            }
            2 -> {
                setTitle(R.string.frg_advert_list_my_adverts)
                return MyAdvertDataSource(mApi, initialList, initPageArg)
            }
            4 -> {
                setTitle(R.string.frg_advert_list_my_buy_requests)
                return MyBuyRequestsDataSource(mApi, initialList, initPageArg)
            }
            else -> {
                setTitle(R.string.frg_advert_list_all_buy_requests)
                return BuyRequestsDataSource(mApi, initialList, initPageArg)
            }
        }
    }

    override fun onLoadSuccess(aLoader: Loader<*>, aData: Any?) {
        super.onLoadSuccess(aLoader, aData)

        val loaderId = aLoader.id
        if (loaderId == R.id.loader_load_content) {
            // Stops the pull-to-refresh spinner once content arrives.
            requireView().findViewById<SwipeRefreshLayout>(R.id.strRefresh).isRefreshing = false
            val data = getData<AdvertWrapperModel>(aData)!!
            // No profile means no location has been saved yet, so the picker page is shown and the
            // parent's toolbar and bottom bar are hidden until the start button is pressed.
            if (data.mProfile == null) {
                flLocationPage?.visibility = View.VISIBLE
                showToolbarParent(false)
            } else {
                // Passes the mode to the freshly built adapter so its rows can render for that
                // mode.
                advertsAdapter.mMode = arguments?.getInt("BUNDLE_MODE") ?: 0

                val bundle = Bundle()
                val selected = mSelectedFilter
                val location = selected?.location
                // The profile's location is applied only while the filter has no location (id -1).
                // Example: a filter with location 7 keeps 7 even if the profile holds 3.
                if (selected != null && location != null && location.id == -1) {
                    data.mProfile?.let {
                        updateProfile(it)
                    }
                }
                fillSelected()
                // Restarts categories with page size 20 plus the mode, search and filter ids that
                // prepareArguments adds.
                bundle.putInt("BUNDLE_PAGE_SIZE", 20)
                prepareArguments(bundle)
                restartLoader(R.id.loader_category, bundle)
            }
        } else if (loaderId == R.id.loader_location) {
            // moveToCollection is called before the collection is read, and the dialog then pages
            // locations 20 at a time.
            val locations = getData<BasePaginationModel<LocationModel>>(aData)!!
            locations.moveToCollection()
            val invite = SearchablePageArgs()
            invite.pageSize = 20
            locationDialog.initData(locations.collection, invite)
        } else if (loaderId == R.id.loader_category) {
            val data = getData<BasePaginationModel<CategoryModel>>(aData)!!
            data.moveToCollection()
            val invite = SearchablePageArgs()
            // The category adapter pages with the current location id as text; that is "-1" when
            // no location is selected.
            invite.locationId = mSelectedFilter?.location?.id.toString()
            invite.pageSize = 20

            categoryAdapter?.initData(data.collection, invite, mApi)
        } else if (loaderId == R.id.loader_save_profile) {
            showContent()
            val data = getData<Profile>(aData)!!
            mSelectedFilter?.location?.title = data.location ?: ""
            mSelectedFilter?.location?.id = data.locationId
            updateProfile(data)
            val bundle = Bundle()
            bundle.putInt("BUNDLE_PAGE_SIZE", 20)
            prepareArguments(bundle)
            restartLoader(R.id.loader_category, bundle)
            view?.let { Snackbar.make(it, R.string.frg_advert_list_profile_saved, Snackbar.LENGTH_LONG).show()
                // Asks the message counter service to refresh its "COMMAND_MARKET" batch after the
                // profile changes.
                val intent = Intent(it.context, CountingMessageService::class.java)
                intent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
                it.context?.startService(intent)
            }
            loadPage(true)
            resetLoader(aLoader.id)
        }else if (loaderId == R.id.loader_update_favorite) {
            // A favorite change is shown by reloading the whole list.
            loadPage(true)
        }else if (loaderId == R.id.frg_view_advert_details) {
            // The details loaded for a message tap are turned into a chat conversation.
            openMessages(aData as AdvertModel)
        }
    }

    /**
     * Shows or hides the parent's toolbar and bottom bar together.
     */
    private fun showToolbarParent(status : Boolean)  {
        mHomeFragment?.showBottomBar(status)
        mHomeFragment?.showToolbar(status)
    }

    /**
     * openChatId is 0 unless a message tap is pending. Clearing it before opening means a repeated
     * delivery of the same details result opens no second chat.
     */
    private fun openMessages(model: AdvertModel) {
        if(openChatId == 0) return
        openChatId = 0

        //click to messages
        val conversation = ConversationModel(model)

        val bundle =  Bundle()
        bundle.putParcelable("BUNDLE_CONVERSATION_MODEL", conversation)
        startActivity(ActivityFragmentJongler.openFragment(context, ChatFragment::class.java, bundle))
    }

    /**
     * Also refreshes the parent's profile data. The location gets enabled = false, which is passed
     * to its chip, and onRunFiltering sets it back to true.
     */
    private fun updateProfile(aProfile: Profile) {
        //reload home profile
        getParrentToolbarFragment<MyMarketHomeFragment>()?.reloadProfileData()

        val selected = mSelectedFilter
        selected?.location?.id = aProfile.locationId
        selected?.location?.title = aProfile.location ?: ""
        selected?.location?.enabled = false
    }

    override fun onLoadError(aLoader: Loader<*>?, aData: Any?) {
        super.onLoadError(aLoader, aData)

        when(aLoader?.id) {
            R.id.loader_location -> {

            }
            R.id.loader_category -> {
                val response = getData<BaseResultModel<CategoryModel>>(aData)!!
                // Error code 201 on the category load opens the location dialog, and the loader is
                // reset so it can be started again later.
                if (response.errorCode == 201) {
                    locationDialog.show()
                    resetLoader(aLoader!!.id)
                }
            }
            R.id.loader_save_profile -> {
                showContent()
            }
        }
    }

    override fun onLoaderDataLoading(aLoaderId: Int, aLoader: Loader<*>) {
        super.onLoaderDataLoading(aLoaderId, aLoader)

        when(aLoaderId) {
            R.id.loader_location -> { }
            R.id.loader_category -> { }
            // Only the profile save shows a blocking loader; showContent hides it on both success
            // and error.
            R.id.loader_save_profile -> { showLoader() }
        }
    }

    /**
     * Fills the server search args from the filter. A set subcategory replaces the category, and
     * the location is added when set. The search text is always copied, so null clears an earlier
     * search.
     */
    override fun prepareSearchArgs(searchArg: SearchablePageArgs) {
        if(mSelectedFilter != null) {
            if(mSelectedFilter?.category?.id != -1) {
                searchArg.categoryId = mSelectedFilter?.category?.id.toString()
            }

            if(mSelectedFilter?.subCategory?.id != -1) {
                searchArg.categoryId = null
                searchArg.subcategoryId = mSelectedFilter?.subCategory?.id.toString()
            }

            if(mSelectedFilter?.location?.id != -1) {
                searchArg.locationId = mSelectedFilter?.location?.id.toString()
            }

            searchArg.search = mSearchText

            // Sort ids map to date descending (0), date ascending (1), price descending (2) and
            // price ascending (3). Any other id other than -1 still attaches a criteria with no
            // fields set. Example: id 3 sorts by "price" ascending.
            if(mSelectedFilter?.sortBy?.id != -1) {
                val criteria = SortCriteria()
                when(mSelectedFilter?.sortBy?.id) {
                    0 -> {
                        criteria.entityFieldName = "date"
                        criteria.sortAscending = false
                    }
                    1 -> {
                        criteria.entityFieldName = "date"
                        criteria.sortAscending = true
                    }
                    2 -> {
                        criteria.entityFieldName = "price"
                        criteria.sortAscending = false
                    }
                    3 -> {
                        criteria.entityFieldName = "price"
                        criteria.sortAscending = true
                    }
                }
                searchArg.sortCriteria = criteria
            }
        }
    }

    /**
     * Does nothing when the arguments are null. The mode defaults to 1, and each filter id is
     * written only when it is not -1.
     */
    override fun prepareArguments(args: Bundle) {
        // set request info
        arguments?.let {
            args.putInt("BUNDLE_MODE", arguments?.getInt("BUNDLE_MODE", 1)!!)

            //pass search info
            mSearchText = arguments?.getString(BUNDLE_SEARCH_VIEW_STATE_TEXT)
            if(mSearchText != null) {
                args.putString("BUNDLE_SEARCH", mSearchText)
            }

            //pass filter info
            val filterInfo = mSelectedFilter
            if(filterInfo != null) {
                if (filterInfo.category?.id != -1) {
                    args.putInt("BUNDLE_CATEGORY_ID", filterInfo.category?.id!!)
                }

                if (filterInfo.subCategory?.id != -1) {
                    args.putInt("BUNDLE_SUBCATEGORY_ID", filterInfo.subCategory?.id!!)
                }

                if (filterInfo.location?.id != -1) {
                    args.putInt("BUNDLE_LOCATION_ID", filterInfo.location?.id!!)
                }

                if (filterInfo.sortBy?.id != -1) {
                    args.putInt("BUNDLE_SORT_FIELD", filterInfo.sortBy?.id!!)
                }
            }
        }
    }

    /**
     * Builds a new adapter on every read and sets the matching layout manager: a single column for
     * modes 4 and 5, and a two-column grid for all other modes.
     */
    override val adapter: PagedListAdapter<AdvertModel, out RecyclerView.ViewHolder>? get() {
        val itemClick: BaseRecyclerAdapter.OnItemClick = object : BaseRecyclerAdapter.OnItemClick {
            override fun onClick(aRow: RecyclerView.ViewHolder?) {
                //get advert by position
                if(mAdapter != null && mAdapter!!.currentList != null && mAdapter!!.currentList!!.snapshot() != null) {
                    val snapshot = mAdapter!!.currentList!!.snapshot()
                    val advert = snapshot!![aRow!!.adapterPosition]
                    if(advert != null) {
                        val intent = Intent(context, ActivityFragmentJongler::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("ADVERT", advert)

                        intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, ViewAdvertFragment::class.java.name)
                        intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS, bundle)
                        startActivityForResult(intent, 1000)
                    }
                }
            }

            override fun onLongClick(aRow: RecyclerView.ViewHolder?): Boolean {
                return false
            }
        }

        val mAdvertClickListener = object : AdvertDataAdapter.AdvertClickListener{
            override fun clickShare(item: AdvertModel) {
                prepareShare(item)
            }

            override fun clickMessages(item: AdvertModel) {
                //get arguments
                val mode = arguments?.getInt("BUNDLE_MODE") ?: 0
                // Owners, and modes 2 and 4, go to the parent's own message list. Other items
                // first load advert details, and openMessages then opens the chat.
                if (item.isOwner ||mode ==  4||mode ==  2) {
                    //open my messages
                    val fragment = parentFragment
                    if (fragment is MyMarketHomeFragment)
                        fragment.openMyMessages()
                } else {
                    openChatId = item.id

                    //load details
                    val args = Bundle()
                    // The advert id travels under "BUNDLE_MODE" and the item's mode under
                    // "BUNDLE_TYPE"; item.mMode must be non-null here.
                    args.putInt("BUNDLE_MODE", openChatId)
                    args.putInt("BUNDLE_TYPE", item.mMode!!)
                    restartLoader(R.id.frg_view_advert_details, args)
                }
            }

            override fun clickFavorite(id : Int, favorite: Boolean) {
                //update favorite state
                val args = Bundle()
                // The favorite change runs through its own loader, and its success reloads the
                // list.
                args.putBoolean(UpdateFavoriteLoader.BUNDLE_ADD, favorite)
                args.putInt(UpdateFavoriteLoader.BUNDLE_ID, id)
                restartLoader(R.id.loader_update_favorite, args)
            }
        }

        val mode = arguments?.getInt("BUNDLE_MODE") ?: 0
        return if(mode == 4 || mode == 5) {
            mRecyclerView?.layoutManager = LinearLayoutManager(context)
            advertsAdapter = BuyRequestDataAdapter(context, mPicasso, arguments?.getInt("BUNDLE_MODE") ?: 0, itemClick, mAdvertClickListener)
            advertsAdapter
        } else {
            mRecyclerView?.layoutManager = GridLayoutManager(context, 2)
            advertsAdapter = AdvertDataAdapter(context, mPicasso, arguments?.getInt("BUNDLE_MODE") ?: 0, itemClick, mAdvertClickListener)
            advertsAdapter
        }
    }

    /**
     * Shares a text built from the title, price and body through ACTION_SEND as text/plain.
     */
    private fun prepareShare(advert: AdvertModel) {
        val message = getString(R.string.frg_view_advert_share_template_advert, advert.title, advert.price.toString(), advert.text)

        //sharing mechanism
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }

    /**
     * Compares mode groups, not exact modes: 1 to 3 form one group and everything else the other.
     * Example: current 2 with 3 gives true, 2 with 4 gives false, and 0 with 5 gives true.
     */
    fun equalsMode(mode: Int): Boolean {
        val currentMode = arguments?.getInt("BUNDLE_MODE") ?: 0
        return (currentMode in 1..3) == (mode in 1..3)
    }

    /**
     * Every loader gets the API and the token dispatcher, and the profile save also gets the
     * profile proxy; unknown ids return null.
     */
    override fun createLoader(aLoaderId: Int, aArgs: Bundle?): Loader<*>? {
        when (aLoaderId) {
            R.id.loader_load_content -> {
                Log.d("DEBUG_RELOAD", "args: $aArgs")
                return AdvertLoader(requireContext(), aArgs, mApi, mTokenDispatcher)
            }
            R.id.loader_category -> {
                return CategoryLoader(requireContext(), aArgs, mApi, mTokenDispatcher)
            }
            R.id.loader_location -> {
                return LocationLoader(requireContext(), aArgs, mApi, mTokenDispatcher)
            }
            R.id.loader_save_profile -> {
                return ProfileSaveLoader(requireContext(), aArgs, mApi, mProfileProxy, mTokenDispatcher)
            }
            R.id.loader_update_favorite -> {
                return UpdateFavoriteLoader(requireContext(), aArgs, mApi, mTokenDispatcher)
            }
            R.id.frg_view_advert_details -> {
                return AdvertDetailsLoader(requireContext(), aArgs, mApi, mTokenDispatcher)
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Stores the query in the arguments as well, because prepareArguments reads it back from
     * there.
     */
    override fun onQuery(aQuery: String) {
        mSearchText = aQuery
        arguments?.putString(BUNDLE_SEARCH_VIEW_STATE_TEXT, mSearchText)

        //load data
        loadPage(true)

        //refresh filters
        updateFiltersList()
    }

    /**
     * Clears the query in both places for the same reason, then reloads and removes the search
     * chip.
     */
    override fun onQueryReset() {
        arguments?.putString(BUNDLE_SEARCH_VIEW_STATE_TEXT, null)
        mSearchText = null

        //load data
        loadPage(true)

        //refresh filters
        updateFiltersList()
    }

    /**
     * Adopts the model from the filter screen as is and re-enables its location, which
     * updateProfile may have disabled.
     */
    override fun onRunFiltering(aFilters: FilterModel) {
        mSelectedFilter = aFilters
        mSelectedFilter?.location?.enabled = true
        fillSelected()
        loadPage(true)
    }

    override fun onError(aLoader: Loader<*>, aErrorModel: BaseResultModel<*>) {
        when(aLoader.id) {
            R.id.loader_filters_category -> {
                if (aErrorModel.errorCode == 201) {
                    // Here the dialog cannot be dismissed while error code 201 stands.
                    locationDialog.mAllowCancel = false
                    locationDialog.show()
                    resetLoader(aLoader.id)
                }
            }
            R.id.loader_load_content -> {
                // A failed content load must still stop the refresh spinner.
                requireView().findViewById<SwipeRefreshLayout>(R.id.strRefresh).isRefreshing = false
            }
        }
    }

    /**
     * A fresh FilterModel puts every id back to its default before reloading.
     */
    override fun onFilterReset() {
        mSelectedFilter = FilterModel()
        fillSelected()
        loadPage(true)
    }

    override fun requestFilterState(): Unit {

    }

    override fun onRestore(aModel: FilterModel): Unit {

    }

    /**
     * Filters are allowed for modes 1 to 5, and search (checkAllowSearch) excludes favorites, mode
     * 3.
     */
    override fun allowFilters(): Boolean {
        return checkAllowFilters()
    }

    override fun allowBack(): Boolean {
        // False only while the arguments exist without a mode; once onActivityCreated has written
        // mode 1, this returns true.
        return !(arguments != null && arguments!!.getInt("BUNDLE_MODE", -1) == -1)
    }

    /**
     * Adding follows the search rule, so favorites (mode 3) and an unset mode get no add action.
     */
    override fun allowAdd(): Boolean {
        return searchAndFilStatus
    }

    override fun allowSave(): Boolean {
        return false
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    override val avatarUrl: String get() {
        return "https://selfcare.example/app/customer/market/profile/picture/load"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        //save data
        outState.putParcelable("SELECTED", mSelectedFilter)
    }

    override fun onLoaderReseted(aLoader: Loader<*>?) {
    }

    override fun onResume() {
        super.onResume()

        // Opens the parent's message list once after the viewer asked for it, then clears the
        // request.
        if(forvard != -1){
            val fragment = parentFragment
            if(fragment is MyMarketHomeFragment)
                fragment.openMyMessages()
            forvard = -1
        }
    }

    override fun allowSearch(): Boolean {
        return checkAllowSearch()
    }

    override fun getFilterModel(): FilterModel? {
        return mSelectedFilter
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.fl_location_selector -> {
                // Opens the picker; its selection updates the selector text checked by the start
                // button.
                locationDialog.show()
            }
            R.id.ib_close_select_location -> {
                // Closing the picker page finishes the whole host activity.
                activity?.finish()
            }
            R.id.b_start -> {
                // The selector text stays empty until a location is picked in the dialog, so it
                // serves as the "location chosen" check.
                if (tvLocationSelectorName.text.toString().isEmpty()){
                    showToast(getString(R.string.message_you_should_select_location))
                }else {
                    flLocationPage?.visibility = View.GONE
                    showToolbarParent(true)
                    fillSelected()
                    val bundle = Bundle()
                    bundle.putInt("LOCATION", mSelectedFilter!!.location.id)
                    // Saves the chosen location id to the profile; the success branch of
                    // onLoadSuccess then rebuilds categories and reloads.
                    restartLoader(R.id.loader_save_profile, bundle)
                }
            }
        }
    }

    override fun clickAdd() {
        addNewElement()
    }

    /**
     * Modes 1 and 2 create entity type 1, and every other mode, favorites included, creates type
     * 2. The bundle is filled after it is attached, which works because the fragment keeps the
     * same Bundle object.
     */
    private fun addNewElement() {
        //open dialog editor
        val fragment = CreateAdvertStageDialogFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        val mode = arguments?.getInt("BUNDLE_MODE")
        bundle.putInt("BUNDLE_ENTITY_TYPE",
            if (mode == 1 || mode == 2) 1 else 2)

        val fragment1 = parentFragment
        if(fragment1 is MyMarketHomeFragment) {
            // The profile name and number are added only when hosted by the home fragment.
            bundle.putString("BUNDLE_NAME", fragment1.profileName)
            bundle.putString("BUNDLE_NUMBER", fragment1.number)
        }
        fragment.show(childFragmentManager, "create-advert")
    }

    /**
     * A finished publish reloads the list so the new entry appears.
     */
    override fun onSuccessPublish() {
        loadPage(true)
    }

    override fun onErrorPublish() {

    }

    /**
     * Row-click path of the base fragment; it opens the same viewer with the same request code as
     * the adapter's click listener.
     */
    override fun onClick(aRow: RecyclerView.ViewHolder) {
        super.onClick(aRow)

        //get advert by position
        if(mAdapter != null && mAdapter!!.currentList != null && mAdapter!!.currentList!!.snapshot() != null) {
            val snapshot = mAdapter!!.currentList!!.snapshot()
            val advert = snapshot!![aRow.adapterPosition]
            if(advert != null) {
                val intent = Intent(context, ActivityFragmentJongler::class.java)
                val bundle = Bundle()
                bundle.putParcelable("ADVERT", advert)

                intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, ViewAdvertFragment::class.java.name)
                intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS, bundle)
                startActivityForResult(intent, 1000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                loadPage(true)
                // The extra is -1 when absent; onResume acts on any other value.
                forvard = data?.getIntExtra("BUNDLE_FORWARD ", -1) ?: -1
            }
        }
    }

    private val searchAndFilStatus: Boolean
        private get() = checkAllowSearch()

    private fun checkAllowSearch(): Boolean {
        val mode = arguments?.getInt("BUNDLE_MODE")

        // Search is allowed for modes 1, 2, 4 and 5, not for favorites or an unset mode.
        return mode == 1 || mode == 2 || mode == 5 || mode == 4
    }

    private fun checkAllowFilters(): Boolean {
        val mode = arguments?.getInt("BUNDLE_MODE")

        return mode == 1 || mode == 2 || mode == 5 || mode == 4 || mode == 3
    }

    /**
     * Pages of 20 locations; the result initializes the location dialog.
     */
    private fun preloadLocations() {
        val args = Bundle()
        args.putInt("BUNDLE_PAGE_SIZE", 20)
        startLoader(R.id.loader_location, args)
    }

    protected override fun createArg(): SearchablePageArgs {
        return SearchablePageArgs()
    }

    /**
     * Advert id waiting for its details so a chat can be opened; 0 means none.
     */
    private var openChatId : Int = 0

    /**
     * Forwards the filter choice to the parent home fragment if there is one; otherwise nothing
     * happens.
     */
    private fun passFilterOption(aType: Int, aOption: OptionModel) {
        getParrentToolbarFragment<MyMarketHomeFragment>()?.selectFilter(aType, aOption)
    }
}
