/*
 * Hosts a three-stage advert creation flow inside a bottom sheet. It swaps one stage fragment at a
 * time into a container and keeps the advert being edited in mAdvert, which the stage fragments
 * reach through the DataHostable advert property. The forward, next and back buttons change the
 * step index and call dispatchSelection, which sets button visibility and the counter text for
 * that index. The stages report readiness through the stageNReady callbacks, which enable or
 * disable the navigation buttons. A profile loader with id 1 fills in the contact name and number,
 * and the advert and step are carried across recreation through the saved instance state.
 */
package com.garmerex.market.ui.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.ui.create.model.EditableAdvert
import com.garmerex.market.ui.create.stage.CreateAdvertStage1Fragment
import com.garmerex.market.ui.create.stage.CreateAdvertStage2Fragment
import com.garmerex.market.ui.create.stage.CreateAdvertStage3Fragment
import com.garmerex.market.ui.create.stage.DataHostable
import com.garmerex.market.ui.profile.loader.ProfileLoader
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment
import javax.inject.Inject

/**
 * Serves as DataHostable for its child stage fragments and as the callback for loader 1; the
 * loader result is typed Any, so onLoadFinished checks its type before using it.
 */
class CreateAdvertStageDialogFragment : BottomSheetDialogFragment(), DataHostable,
    LoaderManager.LoaderCallbacks<Any> {

    @Inject
    lateinit var profileProxy: ProfileProxy

    @Inject
    lateinit var repository: MyMarketRepository

    @Inject
    lateinit var tokenDispatcher: AbsTokenDispatcher

    /**
     * Advert under edit; it stays null when the arguments hold no entity type on a fresh start,
     * and then every ?. write below is skipped.
     */
    private var mAdvert: EditableAdvert? = null
    /**
     * Index TOTAL_STEPS - 1, which is 2, is the last stage, where preview and publish appear.
     */
    private val TOTAL_STEPS = 3

    /**
     * Reached through initLoader in onActivityCreated; p1 is the args bundle passed there as null,
     * and the cast is needed because the callbacks are typed on Any.
     */
    override fun onCreateLoader(p0: Int, p1: Bundle?): Loader<Any> {
        @Suppress("UNCHECKED_CAST")
        return ProfileLoader(context!!, p1, repository, profileProxy, tokenDispatcher) as Loader<Any>
    }

    /**
     * Hides the loading overlay on any result for id 1, but copies name and phone only from a
     * successful result with non-null data; a null name becomes an empty string.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == 1) {
            requireView().findViewById<View>(R.id.inLoader).visibility = View.GONE
            if (data is BaseResultModel<*> && data.isSuccess && data.data != null) {
                val result = data.data as Profile
                mAdvert?.contactName = result.name ?: ""
                mAdvert?.contactMsisdn = result.phoneNumber
            }

        }
    }

    override fun onLoaderReset(p0: Loader<Any>) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_create_advert, container, false)
    }

    /**
     * Zero-based index of the shown stage; the buttons change it before calling dispatchSelection,
     * and onSaveInstanceState stores it.
     */
    private var step = 0

    /**
     * Injection runs here, before onActivityCreated starts the loader, because onCreateLoader
     * reads the injected repository, proxy and dispatcher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (InjectorRepo.getInstance()
            .findInjector("com.garmerex.market.injector") as MyMarketComponent).inject(this)

        // A fresh start builds a new advert from the entity type argument; a restore reads back
        // the step and the parcelled advert.
        mAdvert = if (savedInstanceState == null) {
            arguments?.getInt(BUNDLE_ENTITY_TYPE)
                ?.let { EditableAdvert.createNewEntity(it) }
        } else {
            step = savedInstanceState.getInt(BUNDLE_CURRENT_STEP)
            savedInstanceState.getParcelable(BUNDLE_ADVERT)
        }
        // Runs on both paths, so the contact fields are set from the arguments each time the view
        // is created, with empty strings for absent keys; a later profile result overwrites them.
        mAdvert?.contactMsisdn = arguments?.getString(BUNDLE_NUMBER) ?: ""
        mAdvert?.contactName = arguments?.getString(BUNDLE_NAME) ?: ""

        // The counter is one-based, so step 0 shows as 1 of 3.
        requireView().findViewById<TextView>(R.id.tvCounter)
            .text = getString(R.string.step, (step + 1).toString(), TOTAL_STEPS.toString())

        requireView().findViewById<ImageView>(R.id.action_close).setOnClickListener {
            dismiss()
        }
        // Forward and next increment step before dispatching, while back decrements it;
        // dispatchSelection ignores an index outside 0..2 and leaves the view unchanged.
        requireView().findViewById<ImageView>(R.id.btnForward).setOnClickListener {
            dispatchSelection(++step)
        }

        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            dispatchSelection(--step)
        }

        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            dispatchSelection(++step)
        }

        // Sends a preview built from the advert, plus the editable advert itself, to
        // ViewAdvertFragment; a RESULT_OK reply closes this sheet in onActivityResult.
        requireView().findViewById<MaterialButton>(R.id.btnPreview).setOnClickListener {
            val b = Bundle()
            b.putParcelable("ADVERT", mAdvert?.makePreview(context))
            b.putParcelable(
                "ADVERT_EDITABLE",
                mAdvert
            )
            startActivityForResult(
                ActivityFragmentJongler.openFragment(
                    context,
                    ViewAdvertFragment::class.java,
                    b
                ), REQUEST_CODE_PREVIEW
            )
        }

        // Publishing goes to an UploadingProgressDialogFragment shown on the parent's child
        // fragment manager, so it stays up after this sheet is dismissed; with no parent fragment
        // the click does nothing.
        requireView().findViewById<MaterialButton>(R.id.btnPublish).setOnClickListener {
            val parent = parentFragment
            if (parent != null) {
                UploadingProgressDialogFragment().apply {
                    arguments = Bundle()
                    arguments?.putParcelable(
                        "BUNDLE_EDITABLE_ADVERT",
                        mAdvert
                    )
                }
                    .show(
                        parent.childFragmentManager,
                        "publishing"
                    )
                dismiss()
            }
        }

        // Only a fresh start hides the last-stage buttons and loads the first stage; after
        // recreation the child fragment manager restores the stage fragment that was shown.
        if (savedInstanceState == null) {

            requireView().findViewById<MaterialButton>(R.id.btnPreview).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnPublish).visibility =
                View.GONE

            dispatchSelection(step)
        }
    }

    override fun onStart() {
        super.onStart()

        // Touches outside the sheet no longer cancel it, so a stray tap cannot discard a
        // half-filled advert.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The preview screen answers RESULT_OK to end the creation flow.
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == Activity.RESULT_OK) {
            dismiss()
        }

    }

    /**
     * If loader 1 is still running from before recreation, the overlay is shown again; initLoader
     * then reuses that loader or creates one through onCreateLoader.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loader 1 fetches the user's profile to prefill the contact details
        val lm = LoaderManager.getInstance(this)
        val loader = lm.getLoader<Any>(
            1
        )
        if (loader != null && loader.isStarted) {
            onLoaderDataLoading(1, loader)
        }
        lm.initLoader(1, null, this)
    }

    /**
     * Only id 1 has an overlay to show.
     */
    private fun onLoaderDataLoading(id: Int, loader: Loader<Any>) {
        if (id == 1) {
            requireView().findViewById<View>(R.id.inLoader).visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new stage fragment for indexes 0 to 2 and updates navigation only for those. For
     * example, selection 2 makes back visible, forward invisible and next gone, shows preview and
     * publish, and sets the counter to 3 of 3.
     */
    private fun dispatchSelection(selection: Int) {

        val fragment: BaseMarketFragment? = when (selection) {
            0 -> CreateAdvertStage1Fragment()
            1 -> CreateAdvertStage2Fragment()
            2 -> CreateAdvertStage3Fragment()
            else -> null

        }
        if (fragment != null) {
            requireView().findViewById<ImageView>(R.id.btnBack).visibility =
                if (selection == 0) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnForward).visibility =
                if (selection >= TOTAL_STEPS - 1) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnNext).visibility =
                if (selection >= TOTAL_STEPS - 1) View.GONE else View.VISIBLE
            if (selection >= TOTAL_STEPS - 1) {
                requireView().findViewById<MaterialButton>(R.id.btnPreview).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.btnPublish).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<MaterialButton>(R.id.btnPreview).visibility =
                    View.GONE
                requireView().findViewById<MaterialButton>(R.id.btnPublish).visibility =
                    View.GONE
            }
            requireView().findViewById<TextView>(R.id.tvCounter)
                .text =
                getString(R.string.step, (selection + 1).toString(), TOTAL_STEPS.toString())


            // replace drops the previous stage, so every navigation shows a newly created stage
            // instance.
            childFragmentManager.beginTransaction().replace(R.id.flContainer, fragment)
                .commit()
        }
    }

    /**
     * Stores the advert and step that onViewCreated reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_ADVERT, mAdvert)
        outState.putInt(BUNDLE_CURRENT_STEP, step)
    }

    override val advert: EditableAdvert? get() {
        return mAdvert
    }

    /**
     * Stages 1 and 2 gate moving on by toggling both next and forward together.
     */
    override fun stage1Ready(forward: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = forward
        requireView().findViewById<ImageView>(R.id.btnForward).isEnabled = forward


    }

    override fun stage2Ready(forward: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = forward
        requireView().findViewById<ImageView>(R.id.btnForward).isEnabled = forward

    }

    /**
     * The last stage gates preview and publish together, since both act on the finished advert.
     */
    override fun stage3Ready(forward: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.btnPublish).isEnabled = forward
        requireView().findViewById<MaterialButton>(R.id.btnPreview).isEnabled = forward
    }

    companion object {
        internal const val BUNDLE_ENTITY_TYPE = "BUNDLE_ENTITY_TYPE"
        internal const val BUNDLE_CURRENT_STEP = "BUNDLE_CURRENT_STEP"
        internal const val BUNDLE_ADVERT = "BUNDLE_ADVERT"
        internal const val BUNDLE_NUMBER = "BUNDLE_NUMBER"
        internal const val BUNDLE_NAME = "BUNDLE_NAME"
        /**
         * Matched in onActivityResult to recognise the reply from the preview screen.
         */
        const val REQUEST_CODE_PREVIEW = 201
    }
}
