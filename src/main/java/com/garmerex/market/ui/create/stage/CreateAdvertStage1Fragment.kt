/*
 * Drives the first step of creating an advert: the user picks a location, then a category from a
 * horizontal list, then a subcategory from a dialog, and each choice is written into the advert
 * held by a parent fragment that implements DataHostable. Every choice clears the levels below it,
 * re-renders through fillSelected and restarts the loader for the next level. Loader results come
 * back in onLoadSuccess, which hands each page to the matching dialog or adapter. The dialogs and
 * adapter are built in onViewCreated, before onActivityCreated starts the location load and
 * initData restores an existing advert.
 */
package com.garmerex.market.ui.create.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.InjectorRepo
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filter.adapter.CategoryAdapter2
import com.garmerex.market.filter.dialogwrapper.LocationDialogWrapper
import com.garmerex.market.filter.dialogwrapper.SubCategoryDialogWrapper
import com.garmerex.market.filter.loader.CategoryLoader
import com.garmerex.market.filter.loader.LocationLoader
import com.garmerex.market.filter.loader.SubCategoryLoader
import com.garmerex.market.filter.loader.model.CategoryModel
import com.garmerex.market.filter.loader.model.LocationModel
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.pagination.model.BasePaginationModel
import com.garmerex.market.ui.create.model.EditableAdvert
import com.garmerex.market.ui.create.model.Option
import com.squareup.picasso.Picasso
import javax.inject.Inject

class CreateAdvertStage1Fragment : BaseMarketFragment() {

    companion object {
        const val BUNDLE_SHOW_HEADER = "BUNDLE_SHOW_HEADER"
    }

    @Inject
    protected lateinit var mPicasso: Picasso

    /**
     * Set only when the parent fragment implements DataHostable; otherwise it stays null, and
     * every advert write and the stage1Ready report are skipped by the safe calls.
     */
    private var mDataHoster: DataHostable? = null

    private lateinit var categoryAdapter: CategoryAdapter2

    private lateinit var locationDialog: LocationDialogWrapper

    private lateinit var subcategoryDialog: SubCategoryDialogWrapper

    /**
     * Becomes true once initData has found an advert, so onInit does not render and reload it a
     * second time.
     */
    private var mWasInit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated passes mPicasso to the category adapter.
        val injectable = InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector")
        (injectable as MyMarketComponent).inject(this)
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.frg_create_advert_stage_1, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (parentFragment is DataHostable) {
            mDataHoster = parentFragment as DataHostable
        }

        // The click listeners refer to locationDialog and subcategoryDialog, which are assigned
        // further down; this works because a click can only happen after onViewCreated has
        // returned.
        requireView().findViewById<TextView>(
            R.id.tvLocationChooser
        ).setOnClickListener {
            locationDialog.show()
        }

        requireView().findViewById<TextView>(
            R.id.tvSubcategory
        ).setOnClickListener {
            subcategoryDialog.show()
        }

        // If arguments exist but lack the key, getBoolean returns false and the header is hidden;
        // if arguments are null, the comparison is null == false, so the header stays visible.
        requireView().findViewById<TextView>(
            R.id.tvHeader
        ).visibility = if (arguments?.getBoolean(BUNDLE_SHOW_HEADER) == false) View.GONE else View.VISIBLE

        locationDialog = LocationDialogWrapper(
            context,
            R.id.frg_create_advert_load_location, { _, item: LocationModel ->
                requireView().findViewById<TextView>(
                    R.id.tvLocationChooser
                ).text = item.name

                // A new location invalidates the chosen category and subcategory
                mDataHoster?.advert?.location = Option(item.id.toLong(), item.name)
                mDataHoster?.advert?.category = null
                mDataHoster?.advert?.subcategory = null

                // fillSelected now clears the subcategory label and the category highlight (id
                // -1), and loadCategories then fetches categories for the new location.
                fillSelected()
                loadCategories()
            }, mApi
        )
        // mOnCategorySelected is a property initialised when the fragment is constructed, so it
        // already exists here.
        categoryAdapter = CategoryAdapter2(context, mPicasso, mOnCategorySelected, false)

        subcategoryDialog = SubCategoryDialogWrapper(
            context,
            R.id.frg_create_advert_load_subcategory, { _, item: CategoryModel ->

                mDataHoster?.advert?.subcategory = Option(item.id.toLong(), item.name, item.iconId)

                // When location and category are already set, this render lets dispatchDisable
                // report the stage as ready.
                fillSelected()
            }, mApi
        )

        requireView().findViewById<RecyclerView>(
            R.id.rvCategories
        ).adapter = categoryAdapter
    }

    /**
     * Renders all three choices from the advert; a missing category becomes -1, meaning no
     * highlighted item.
     */
    private fun fillSelected() {
        requireView().findViewById<TextView>(
            R.id.tvLocationChooser
        ).text = mDataHoster?.advert?.location?.label ?: ""

        categoryAdapter.setSelected(mDataHoster?.advert?.category?.id?.toInt() ?: -1)

        requireView().findViewById<TextView>(
            R.id.tvSubcategory
        ).text = mDataHoster?.advert?.subcategory?.label ?: ""

        dispatchDisable()
    }

    /**
     * Each control is enabled only while its value is chosen. For example, after a category click
     * the subcategory view is disabled here and re-enabled once the subcategory loader succeeds.
     */
    private fun dispatchDisable() {
        requireView().findViewById<TextView>(
            R.id.tvLocationChooser
        )?.isEnabled = mDataHoster?.advert?.location != null

        requireView().findViewById<RecyclerView>(
            R.id.rvCategories
        )?.isEnabled = mDataHoster?.advert?.category != null

        requireView().findViewById<TextView>(
            R.id.tvSubcategory
        )?.isEnabled = mDataHoster?.advert?.subcategory != null

        // -1 stands for "not chosen". With location 5, category 3 and no subcategory, the ids are
        // 5, 3 and -1, so stage1Ready(false) is sent. An Option whose id is -1 also counts as not
        // chosen.
        val locationId = mDataHoster?.advert?.location?.id ?: -1
        val categoryId = mDataHoster?.advert?.category?.id ?: -1
        val subCategoryId = mDataHoster?.advert?.subcategory?.id ?: -1

        mDataHoster?.stage1Ready(
            locationId != -1L && categoryId != -1L && subCategoryId != -1L
        )
    }

    /**
     * restartLoader is used so that a changed location replaces the earlier category results.
     */
    private fun loadCategories() {
        val args = Bundle()
        prepareArguments(args)

        restartLoader(R.id.frg_create_advert_load_category, args)
    }

    private val mOnCategorySelected = object :
        BaseRecyclerAdapter.OnItemClick {
        override fun onClick(viewHolder: RecyclerView.ViewHolder) {
            val item = categoryAdapter.getItemByIndex(viewHolder.adapterPosition)!!
            categoryAdapter.setSelected(item.id)

            mDataHoster?.advert?.category = Option(item.id.toLong(), item.name)
            mDataHoster?.advert?.subcategory = null

            fillSelected()
            loadSubcategory()
        }

        override fun onLongClick(viewHolder: RecyclerView.ViewHolder): Boolean = false

    }

    /**
     * A null location sends BUNDLE_LOCATION_ID 0, a location with id -1 omits the key, and id 7
     * sends 7. The category follows the same rule.
     */
    private fun prepareArguments(args: Bundle) {
        if (mDataHoster?.advert?.location == null || mDataHoster?.advert?.location?.id != -1L) {
            args.putInt("BUNDLE_LOCATION_ID", mDataHoster?.advert?.location?.id?.toInt() ?: 0)
        }

        if (mDataHoster?.advert?.category == null || mDataHoster?.advert?.category?.id != -1L) {
            args.putInt("BUNDLE_CATEGORY_ID", mDataHoster?.advert?.category?.id?.toInt() ?: 0)
        }
        args.putInt("BUNDLE_PAGE_SIZE", 20)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The toolbar is hidden in this step, and categories scroll horizontally.
        mToolbar.visibility = View.GONE

        requireView().findViewById<RecyclerView>(
            R.id.rvCategories
        )?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)


        loadLocation()
        initData()
    }

    private fun initData() {
        // Runs only when the parent already supplies an advert; otherwise mWasInit stays false so
        // that onInit can try again.
        mDataHoster?.advert?.let { it: EditableAdvert ->
            mWasInit = true

            requireView().findViewById<TextView>(
                R.id.tvLocationChooser
            ).text = it.location?.label ?: ""

            requireView().findViewById<TextView>(
                R.id.tvSubcategory
            ).text = it.subcategory?.label ?: ""

            categoryAdapter.setSelected(it.category?.id?.toInt() ?: -1)

            // A null location gives null != -1L, which is true, so this branch also runs when
            // nothing is chosen; the same holds for the category and subcategory checks below.
            if (it.location?.id != -1L) {
                loadLocation()
            }

            if (it.category?.id != -1L) {
                loadCategories()
            }

            if (it.subcategory?.id != -1L) {
                loadSubcategory()
            }

            dispatchDisable()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    private fun loadLocation() {
        val args = Bundle()
        args.putInt("BUNDLE_PAGE_SIZE", 20)
        startLoader(R.id.frg_create_advert_load_location, args)
    }

    /**
     * Maps each loader id to its loader class; any other id yields null.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return when (id) {
            R.id.frg_create_advert_load_location -> {
                LocationLoader(requireContext(), args, mApi, mTokenDispatcher)
            }

            R.id.frg_create_advert_load_category -> {
                CategoryLoader(requireContext(), args, mApi, mTokenDispatcher)
            }

            R.id.frg_create_advert_load_subcategory -> {
                SubCategoryLoader(requireContext(), args, mApi, mTokenDispatcher)
            }
            else -> null
        }
    }

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {

        val resId = loader?.id

        when (resId) {
            R.id.frg_create_advert_load_location -> {
                val recv = getData<BasePaginationModel<LocationModel>>(data)
                // recv.collection is read only after this call.
                recv.moveToCollection()
                val ar = SearchablePageArgs()
                // Page size 20 matches the BUNDLE_PAGE_SIZE sent with the request, so the dialog
                // pages on the same size.
                ar.pageSize = 20

                requireView().findViewById<TextView>(
                    R.id.tvLocationChooser
                ).isEnabled = true

                locationDialog.initData(recv.collection, ar)
            }

            R.id.frg_create_advert_load_category -> {
                val recv = getData<BasePaginationModel<CategoryModel>>(data)
                recv.moveToCollection()
                val ar = SearchablePageArgs()
                // With no location chosen, toString on the null id produces the string "null".
                ar.locationId = mDataHoster?.advert?.location?.id.toString()

                ar.pageSize = 20
                categoryAdapter.initData(recv.collection, ar, mApi, false)
            }

            R.id.frg_create_advert_load_subcategory -> {
                val recv = getData<BasePaginationModel<CategoryModel>>(data)
                recv.moveToCollection()
                val ar = SearchablePageArgs()
                ar.locationId = mDataHoster?.advert?.location?.id.toString()

                ar.categoryId = mDataHoster?.advert?.category?.id.toString()

                ar.pageSize = 20

                requireView().findViewById<TextView>(
                    R.id.tvSubcategory
                ).isEnabled = true
                // The dialog gets the first page together with the location and category ids, so
                // it can request further pages for the same filter.
                subcategoryDialog.initData(recv.collection, ar)
            }
        }
    }

    /**
     * Only a failed location load disables its chooser; all other failures are handled only by the
     * base class.
     */
    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        super.onLoadError(loader, data)

        val resId = loader?.id

        when (resId) {
            R.id.frg_create_advert_load_location -> {
                requireView().findViewById<TextView>(
                    R.id.tvLocationChooser
                ).isEnabled = false
            }
        }
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {

    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    /**
     * Uses the current location and category through prepareArguments, so it must run after the
     * category has been written to the advert.
     */
    private fun loadSubcategory() {
        val args = Bundle()
        prepareArguments(args)

        restartLoader(R.id.frg_create_advert_load_subcategory, args)
    }

    /**
     * Meant to be called once the parent has an advert ready; after a successful initData it does
     * nothing.
     */
    fun onInit() {
        if (mWasInit) {
            return
        }
        initData()
    }
}
