/*
 * Lets the user pick a location, category, subcategory and sort order, and keeps the picks in one
 * FilterModel that each chooser callback changes in place. The choices form a chain: locations
 * load as soon as the activity is created; categories load only after a location is chosen, and
 * subcategories only after a category. An id of -1 means "all" or "not chosen" at every level.
 * Clearing a parent level always clears the levels below it, both in the model and in the enabled
 * state of the choosers. The model is saved with the instance state, and the apply button hands it
 * to the parent bottom sheet.
 */
package com.garmerex.market.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.loader.content.Loader
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.filter.adapter.OptionArrayAdapter
import com.garmerex.market.filter.bar.FilterBottomSheetDialogFragment
import com.garmerex.market.filter.dialogwrapper.CategoryWithAllDialogWrapper
import com.garmerex.market.filter.dialogwrapper.LocationDialogWrapper
import com.garmerex.market.filter.dialogwrapper.SubCategoryDialogWrapper
import com.garmerex.market.filter.loader.CategoryLoader
import com.garmerex.market.filter.loader.LocationLoader
import com.garmerex.market.filter.loader.SubCategoryLoader
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.filter.model.OptionModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.model.BasePaginationModel
import com.mitarel.shirkadaapp.core.dialog.AbsPagedListDialogWrapper
import com.mitarel.shirkadaapp.core.model.BaseResultModel

/**
 * Listens to the three chooser clicks and the apply click, to dialog selections, to spinner
 * changes and to toolbar menu clicks, so the view setup and the dialog setup must both register
 * this instance.
 */
class FiltersFragment : BaseMarketFragment(), View.OnClickListener,
    AbsPagedListDialogWrapper.OnItemSelected<Any>, FillterSelectable, AdapterView.OnItemSelectedListener,
    Toolbar.OnMenuItemClickListener {
    companion object {
        const val OPEN_ADVERTS = 0
        const val OPEN_BUY_REQUEST = 1
        /**
         * Ids that onFilterSelected switches on to decide which level of the model an OptionModel
         * updates.
         */
        const val FILTER_CATEGORY = 0x2
        const val FILTER_SUB_CATEGORY = 0x3
        const val FILTER_LOCATION = 0x4
        /**
         * These are the ids of the sort options. They are matched against filterModel.sortBy by
         * id, not by spinner position.
         */
        const val SORT_BY_DATE_DECREASE = 0x0
        const val SORT_BY_DATE_INCREASE = 0x1
        /**
         * The price ids are out of step with the spinner order, because the adapter lists
         * price-increase third and price-decrease fourth. So a sortBy with id 2 (price decrease)
         * restores to spinner position 3, not 2.
         */
        const val SORT_BY_PRICE_INCREASE = 0x3
        const val SORT_BY_PRICE_DECREASE = 0x2
    }

    /**
     * Set only when the parent fragment implements FilterableScreen. When it is null, the starting
     * filter falls back to the saved state or to a new FilterModel.
     */
    private var contextScreeen: FilterableScreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mShowBackArrow = false
    }

    /**
     * Bundle key under which onSaveInstanceState stores filterModel and from which
     * onActivityCreated reads it back.
     */
    private val BUNDLE_FILTER_SELECTED = "FiltersFragment.BUNDLE_FILTER_SELECTED"

    override fun onCreateFragmentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit views bound here are used by fillSelected and the dialog callbacks, so this
        // must run before onActivityCreated touches them.
        val view = inflater.inflate(R.layout.frg_filters, container, false)
        categoryChooser = view.findViewById(R.id.frg_filters_category_chooser)
        subcategoryChooser = view.findViewById(R.id.frg_filters_subcategory_chooser)
        sortByChooser = view.findViewById(R.id.frg_filters_sort_by_chooser)
        locationChooser = view.findViewById(R.id.frg_filters_locations_chooser)
        applyFilter = view.findViewById(R.id.frg_filters_apply)
        sortByChooser.onItemSelectedListener = this
        categoryChooser.setOnClickListener(this)
        subcategoryChooser.setOnClickListener(this)
        locationChooser.setOnClickListener(this)
        applyFilter.setOnClickListener(this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment is FilterableScreen) {
            contextScreeen = parentFragment as FilterableScreen
        }
        // The starting model is chosen in priority order: the saved instance state first, then the
        // parent screen's model, then an empty FilterModel.
        var filter: FilterModel? =
            savedInstanceState?.getParcelable(BUNDLE_FILTER_SELECTED)
        if (filter == null) {
            filter = contextScreeen?.getFilterModel()
        }
        filterModel = filter ?: FilterModel()
        mToolbar.visibility = View.GONE
        context?.let {
            sortByAdapter = OptionArrayAdapter(it)
        }
        // Choosing a category clears the subcategory id. Choosing a real category restarts the
        // subcategory loader with the new category id. The "all" entry (id -1) instead leaves
        // subcategories disabled.
        categoryDialog = CategoryWithAllDialogWrapper(context,
            R.id.dialog_filters_category,
            AbsPagedListDialogWrapper.OnItemSelected<CategoryModel> { id, model ->
                filterModel.category.title = model.name
                filterModel.category.id = model.id
                filterModel.subCategory.id = -1
                fillSelected()
                if (model.id != -1) {
                    reloadSubCategory()
                } else {
                    subcategoryChooser.isEnabled = false
                }
            },
            mApi)
        // A subcategory is the deepest level, so picking one only updates the labels and enables
        // apply.
        subcategoryDialog = SubCategoryDialogWrapper(
            context,
            R.id.dialog_filters_subcategory,
            AbsPagedListDialogWrapper.OnItemSelected<CategoryModel> { id, model ->
                filterModel.subCategory.title = model.name
                filterModel.subCategory.id = model.id
                fillSelected()
                applyFilter.isEnabled = true
            },
            mApi
        )
        // For location id 5, checkModelState sees a location and starts the category loader.
        // Because the category was just set to -1, it also clears the subcategory. reloadCategory
        // then restarts that loader with BUNDLE_LOCATION_ID 5. Picking "all" (-1) leaves
        // categories cleared and loads nothing.
        locationDialog = LocationDialogWrapper(
            context,
            R.id.dialog_filters_location,
            AbsPagedListDialogWrapper.OnItemSelected<LocationModel> { id, model ->
                filterModel.location.title = model.name
                filterModel.location.id = model.id
                filterModel.category.id = -1
                applyFilter.isEnabled = true
                fillSelected()
                checkModelState()
                if (model.id != -1) {
                    reloadCategory()
                }
            },
            mApi
        )
        // The four sort options are added in a fixed order, which gives them spinner positions 0
        // to 3.
        sortByAdapter.add(
            OptionModel(
                SORT_BY_DATE_DECREASE,
                getString(R.string.frg_filters_sort_by_date_decrease)
            )
        )
        sortByAdapter.add(
            OptionModel(
                SORT_BY_DATE_INCREASE,
                getString(R.string.frg_filters_sort_by_date_increase)
            )
        )
        sortByAdapter.add(
            OptionModel(
                SORT_BY_PRICE_INCREASE,
                getString(R.string.frg_filters_sort_by_price_increase)
            )
        )
        sortByAdapter.add(
            OptionModel(
                SORT_BY_PRICE_DECREASE,
                getString(R.string.frg_filters_sort_by_price_decrease)
            )
        )
        sortByChooser.adapter = sortByAdapter
        // Searches the adapter for the position whose option id equals the saved sortBy id. With
        // no saved sortBy, or no match, the result is -1 and the spinner keeps its first entry.
        // Passing false to setSelection turns off the selection animation.
        val sortPosition = (0 until sortByAdapter.count).indexOfFirst { sortByAdapter.getItem(it)?.id == filterModel.sortBy?.id }
        if (sortPosition >= 0) sortByChooser.setSelection(sortPosition, false)
        mToolbar.title = ""
        mToolbar.inflateMenu(R.menu.menu_filters)
        mToolbar.setOnMenuItemClickListener(this)
        // checkModelState runs before fillSelected so that ids it clears are already -1 when the
        // labels are drawn. For restored selections it also starts the category and subcategory
        // loads.
        checkModelState()
        fillSelected()
        // The location list has no parent level, so its loader gets only the page size.
        val args = Bundle()
        args.putInt("BUNDLE_PAGE_SIZE", 20)
        startLoader(R.id.loader_filters_location, args)
    }

    /**
     * Enforces the chain: a category survives only if a location is set, and a subcategory only if
     * both are set. Otherwise the lower ids are forced to -1. It uses startLoader, while the
     * reload helpers use restartLoader after a selection changes.
     */
    private fun checkModelState() {
        val isLocationSelected = filterModel.location.id != -1
        if (isLocationSelected) {
            loadCategory()
        } else {
            filterModel.category.id = -1
        }
        val isCategorySelected = filterModel.category.id != -1
        if (isLocationSelected && isCategorySelected) {
            loadSubCategory()
        } else {
            filterModel.subCategory.id = -1
        }
    }

    /**
     * Called after a new category is picked, so the subcategory loader is restarted with that
     * category's arguments.
     */
    private fun reloadSubCategory() {
        val bundle = Bundle()
        prepareArguments(bundle)
        restartLoader(R.id.loader_filters_subcategory, bundle)
    }

    private fun loadSubCategory() {
        val bundle = Bundle()
        prepareArguments(bundle)
        startLoader(R.id.loader_filters_subcategory, bundle)
    }

    private fun reloadCategory() {
        val bundle = Bundle()
        prepareArguments(bundle)
        restartLoader(R.id.loader_filters_category, bundle)
    }

    /**
     * Used by checkModelState when the model is restored or when a location is picked.
     */
    private fun loadCategory() {
        val bundle = Bundle()
        prepareArguments(bundle)
        startLoader(R.id.loader_filters_category, bundle)
    }

    /**
     * Only ids other than -1 go into the bundle. For location 7 with no category, the bundle holds
     * BUNDLE_LOCATION_ID=7 and BUNDLE_PAGE_SIZE=20, and no category key.
     */
    private fun prepareArguments(args: Bundle) {
        if (filterModel.location.id != -1) {
            args.putInt("BUNDLE_LOCATION_ID", filterModel.location.id)
        }
        if (filterModel.category.id != -1)
            args.putInt("BUNDLE_CATEGORY_ID", filterModel.category.id)
        args.putInt("BUNDLE_PAGE_SIZE", 20)
    }

    /**
     * A stored title is shown only when its own id and its parent's id are both set; otherwise the
     * "all" text is shown. Each lower chooser is enabled by its parent's id. The location
     * chooser's enabled state is left alone here and is set when the location load succeeds.
     */
    private fun fillSelected() {
        categoryChooser.text =
            if (filterModel.location.id != -1 && filterModel.category.id != -1) {
                filterModel.category.title
            } else {
                getString(R.string.frg_filters_sort_all_categories)
            }
        categoryChooser.isEnabled = filterModel.location.id != -1
        subcategoryChooser.text =
            if (filterModel.category.id != -1 && filterModel.subCategory.id != -1) {
                filterModel.subCategory.title
            } else {
                getString(R.string.frg_filters_sort_all_subcategories)
            }
        subcategoryChooser.isEnabled = filterModel.category.id != -1
        locationChooser.text =
            if (filterModel.location.id != -1) {
                filterModel.location.title
            } else {
                getString(R.string.frg_filters_sort_all_locations)
            }
    }

    private lateinit var categoryChooser: TextView
    private lateinit var subcategoryChooser: TextView
    private lateinit var locationChooser: TextView
    private lateinit var sortByChooser: Spinner
    private lateinit var applyFilter: Button

    private lateinit var categoryDialog: CategoryWithAllDialogWrapper
    private lateinit var subcategoryDialog: SubCategoryDialogWrapper
    private lateinit var locationDialog: LocationDialogWrapper
    private lateinit var filterModel: FilterModel

    private lateinit var sortByAdapter: OptionArrayAdapter

    /**
     * Maps each filter loader id to a loader that gets the bundle plus the base fragment's API and
     * token dispatcher. Any other id returns null.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return when (id) {
            R.id.loader_filters_location -> LocationLoader(
                requireContext(),
                args,
                mApi,
                mTokenDispatcher
            )
            R.id.loader_filters_category -> CategoryLoader(
                requireContext(),
                args,
                mApi,
                mTokenDispatcher
            )
            R.id.loader_filters_subcategory ->
                SubCategoryLoader(
                    requireContext(),
                    args,
                    mApi,
                    mTokenDispatcher
                )
            else -> null
        }
    }

    /**
     * A failed location load disables categories. A failed category load disables subcategories
     * and passes the error to the parent screen. Whichever loader failed is then reset by its id.
     */
    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        super.onLoadError(loader, data)
        when (loader?.id) {
            R.id.loader_filters_location -> {
                categoryChooser.isEnabled = false
            }
            R.id.loader_filters_category -> {
                subcategoryChooser.isEnabled = false
                onError(loader, getData(data) as BaseResultModel<*>)
            }
            else -> {

            }
        }
        loader?.let {
            resetLoader(it.id)
        }
    }

    /**
     * Each branch turns the page model into its collection and gives it to the matching dialog. It
     * also passes page arguments that carry the same location and category ids, as strings, so
     * that further pages stay in the same scope.
     */
    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {
        when (loader?.id) {
            R.id.loader_filters_location -> {
                val model = getData(data) as BasePaginationModel<*>
                model.moveToCollection()
                val pageArguments = SearchablePageArgs().also {
                    it.pageSize = 20
                }
                locationChooser.isEnabled = true
                locationDialog.initData(
                    model.collection as List<LocationModel>,
                    pageArguments
                )
            }
            R.id.loader_filters_category -> {
                val model = getData(data) as BasePaginationModel<*>
                model.moveToCollection()
                val pageArguments = SearchablePageArgs().also {
                    it.locationId = filterModel.location.id.toString()
                    it.pageSize = 20
                }
                // An empty category list leaves the category chooser disabled. The subcategory
                // branch does the same for subcategories.
                categoryChooser.isEnabled = model.collection.isNotEmpty()
                categoryDialog.initData(
                    model.collection as List<CategoryModel>,
                    pageArguments
                )
            }
            R.id.loader_filters_subcategory -> {
                val model = getData(data) as BasePaginationModel<*>
                model.moveToCollection()
                val pageArguments = SearchablePageArgs().also {
                    it.locationId = filterModel.location.id.toString()
                    it.categoryId = filterModel.category.id.toString()
                    it.pageSize = 20
                }
                subcategoryChooser.isEnabled = model.collection.isNotEmpty()
                subcategoryDialog.initData(
                    model.collection as List<CategoryModel>,
                    pageArguments
                )
            }
            else -> {

            }
        }
    }

    /**
     * These loader hooks are required by the base class; no work is done while loading or on
     * reset.
     */
    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {

    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }


    /**
     * The chooser clicks only open their dialogs; the model changes in the dialog callbacks.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.frg_filters_category_chooser -> {
                categoryDialog.show()
            }
            R.id.frg_filters_subcategory_chooser -> {
                subcategoryDialog.show()
            }
            R.id.frg_filters_locations_chooser -> {
                locationDialog.show()
            }
            R.id.frg_filters_apply -> {
                // Apply only does something inside a FilterBottomSheetDialogFragment: it runs the
                // filter on the current model and then closes the sheet.
                if (parentFragment is FilterBottomSheetDialogFragment) {
                    (parentFragment as FilterBottomSheetDialogFragment).runFilter(
                        filterModel
                    )
                    (parentFragment as FilterBottomSheetDialogFragment).dismiss()
                }
            }
        }
    }

    /**
     * Puts an option back into the "all" state: id -1 with the generic "all" title.
     */
    private fun resetOption(option: OptionModel) {
        option.id = -1
        option.title = getString(R.string.frg_filters_sort_all)
    }

    /**
     * Clears all three levels and moves the spinner back to its first entry, then redraws the
     * labels.
     */
    private fun resetValues() {
        resetOption(filterModel.category)
        resetOption(filterModel.subCategory)
        resetOption(filterModel.location)
        sortByChooser.setSelection(0)
        fillSelected()
    }

    /**
     * Returns false, so the menu click is not marked as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    /**
     * Updates the model from an OptionModel, keyed by the FILTER_* ids, and clears the levels
     * below the one that changed. A real id (not -1) reloads the next level; a location change
     * also disables both lower choosers until categories arrive. Every branch, including unknown
     * ids, ends with a label refresh.
     */
    override fun onFilterSelected(id: Int, option: OptionModel) {
        when (id) {
            FILTER_CATEGORY -> {
                filterModel.category.id = option.id
                filterModel.category.title = option.title
                resetOption(filterModel.subCategory)
                if (option.id != -1) {
                    reloadSubCategory()
                }
            }
            FILTER_SUB_CATEGORY -> {
                filterModel.subCategory.id = option.id
                filterModel.subCategory.title = option.title

            }
            FILTER_LOCATION -> {
                filterModel.location.id = option.id
                filterModel.location.title = option.title
                resetOption(filterModel.category)
                resetOption(filterModel.subCategory)
                categoryChooser.isEnabled = false
                subcategoryChooser.isEnabled = false
                if (option.id != -1) {
                    reloadCategory()
                }
            }
            else -> {

            }
        }
        fillSelected()
    }


    /**
     * Errors reach the parent only when it implements FilterableScreen; otherwise they are
     * dropped.
     */
    fun onError(loader: Loader<*>, result: BaseResultModel<*>) {
        if (parentFragment is FilterableScreen) {
            (parentFragment as FilterableScreen).onError(loader, result)
        }
    }

    /**
     * A location picked through this listener clears category and subcategory. No loader is
     * started and no label is refreshed here.
     */
    override fun onSelected(id: Int, item: Any?) {
        when (id) {
            R.id.dialog_filters_location -> {
                resetOption(filterModel.category)
                resetOption(filterModel.subCategory)
            }
        }
    }

    /**
     * filterModel is read back under the same key in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_FILTER_SELECTED, filterModel)
    }


    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Only the sort spinner is handled. A null item leaves the current sortBy as it was.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            R.id.frg_filters_sort_by_chooser -> {
                val selectedItem = sortByAdapter.getItem(position) ?: return
                filterModel.sortBy = selectedItem
            }
        }
    }

    /**
     * Returns the live model itself, so later chooser changes show through this reference.
     */
    val filterState: FilterModel
        get() = filterModel

    /**
     * Clears location, category and subcategory but keeps the sort choice. It then restarts the
     * location loader with only the page size.
     */
    fun reloadFilters() {
        resetOption(filterModel.category)
        resetOption(filterModel.subCategory)
        resetOption(filterModel.location)
        fillSelected()
        val bundle = Bundle()
        bundle.putInt("BUNDLE_PAGE_SIZE", 20)
        restartLoader(R.id.loader_filters_location, bundle)
    }

}
