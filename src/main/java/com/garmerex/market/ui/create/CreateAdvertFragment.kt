/*
 * Screen for editing an existing advert or buy request. It loads the advert, or restores it from
 * saved state, and hosts three stage fragments that read it through the advert property. Each
 * stage reports when it is complete, and the publish button is enabled only when all three have.
 * Publishing is handed to UploadingProgressDialogFragment, and the toolbar delete action runs a
 * drop loader. Both paths finish the activity with RESULT_OK on success; every other exit leaves
 * RESULT_CANCELED.
 */
package com.garmerex.market.ui.create

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.loader.content.Loader
import com.google.android.material.button.MaterialButton
import com.mitarel.library.InjectorRepo
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.ui.create.loader.AdvertDetailEditLoader
import com.garmerex.market.ui.create.loader.DropAdvertEntityLoader
import com.garmerex.market.ui.create.model.EditableAdvert
import com.garmerex.market.ui.create.model.RealEditableAdvert
import com.garmerex.market.ui.create.stage.CreateAdvertStage1Fragment
import com.garmerex.market.ui.create.stage.CreateAdvertStage2Fragment
import com.garmerex.market.ui.create.stage.CreateAdvertStage3Fragment
import com.garmerex.market.ui.create.stage.DataHostable
import com.garmerex.market.ui.viewadvert.DeleteDialog

class CreateAdvertFragment  : BaseMarketFragment(), View.OnClickListener, DataHostable,UploadingProgressDialogFragment.PublishProcessListener {

    companion object {
        const val BUNDLE_ADVERT = "BUNDLE_ADVERT"
        const val BUNDLE_ADVERT_MODE = "BUNDLE_ADVERT_MODE"
        private const val BUNDLE_EDITABLE_ADVERT = "BUNDLE_EDITABLE_ADVERT"
    }

    /**
     * Null until the load-advert loader delivers or saved state restores it; it is saved in
     * onSaveInstanceState and passed to the publish dialog.
     */
    private var editableAdvert: EditableAdvert? = null
    private lateinit var mStage1: CreateAdvertStage1Fragment
    private lateinit var mStage2: CreateAdvertStage2Fragment
    private lateinit var mStage3: CreateAdvertStage3Fragment

    /**
     * Per-stage completeness flags; they start false, so publish stays disabled until every stage
     * has reported true.
     */
    private var stage1 = false
    private var stage2 = false
    private var stage3 = false

    private var mAllowToLeave: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (InjectorRepo.getInstance()
            .findInjector("com.garmerex.market.injector") as MyMarketComponent).inject(this)

    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater!!.inflate(R.layout.frg_create_advert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener { activity?.finish() }
        requireView().findViewById<MaterialButton>(R.id.btnPublish).apply {
            setOnClickListener {
                val uploadingProgressDialogFragment =  UploadingProgressDialogFragment().apply {
                    arguments = Bundle().also {
                        // Passes the current advert, possibly null, under the same key that is
                        // used for saved state; the cast fails at runtime if a non-null advert is
                        // not Parcelable.
                        it.putParcelable(BUNDLE_EDITABLE_ADVERT,editableAdvert as Parcelable?)
                    }
                }
                uploadingProgressDialogFragment.show(childFragmentManager,"publishing")
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.frg_edit_advert_toolbar
    }

    override fun getBackDrawable(): Int {
        return R.drawable.ic_arrow_back_black_24dp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        editableAdvert = savedInstanceState?.getParcelable<Parcelable>(BUNDLE_EDITABLE_ADVERT) as EditableAdvert?
        activity?.setResult(Activity.RESULT_CANCELED)
        setTitle(R.string.frg_create_advert_edit_advert_title)
        mToolbar.inflateMenu(R.menu.menu_edit_advert)
        mToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_delete) {
                val dialog = prepareDialog()
                dialog?.show()
            }
            // Returns false for every item, including delete, after the dialog is shown.
            false
        }

        // On first creation the stages are created and added; after recreation the FragmentManager
        // has restored them, so they are looked up by container id, because adding again would
        // duplicate them.
        if (savedInstanceState == null) {
            mStage1 = CreateAdvertStage1Fragment().apply {
                arguments = Bundle().also {args->
                    args.putBoolean("BUNDLE_SHOW_HEADER",false)
                }
            }
            mStage2 = CreateAdvertStage2Fragment()
            mStage3 = CreateAdvertStage3Fragment()
            childFragmentManager.beginTransaction()
                .add(R.id.flStage1, mStage1)
                .add(R.id.flStage2, mStage2)
                .add(R.id.flStage3, mStage3).commit()
        } else {
            mStage1 = childFragmentManager.findFragmentById(R.id.flStage1) as CreateAdvertStage1Fragment
            mStage2 = childFragmentManager.findFragmentById(R.id.flStage2) as CreateAdvertStage2Fragment
            mStage3 = childFragmentManager.findFragmentById(R.id.flStage3) as CreateAdvertStage3Fragment
        }
        val bundle = Bundle()
        // getInt already yields 0 for a missing key; the elvis operator only covers absent
        // arguments.
        bundle.putInt("BUNDLE_ID", arguments?.getInt(BUNDLE_ADVERT) ?: 0)
        bundle.putInt("BUNDLE_MODE", arguments?.getInt(BUNDLE_ADVERT_MODE) ?: 0)
        // When the advert was restored from saved state, no reload happens, so edits made before
        // recreation are kept.
        if (editableAdvert == null) startLoader(R.id.frg_create_advert_load_advert, bundle)
    }

    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        if (id == R.id.frg_create_advert_load_advert) {
            return AdvertDetailEditLoader(requireContext(), args, mApi, mTokenDispatcher)
        }else if(id == R.id.frg_create_advert_load_drop_entity){
            return DropAdvertEntityLoader(requireContext(),args,mApi,mTokenDispatcher)
        }
        return null
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {
        if (id == R.id.frg_create_advert_load_advert) {
            // The progress view is shown only for the initial load, not while a delete runs.
            showLoader()
        }
    }

    private fun prepareDialog(): Dialog {
        // A mode of exactly 1 picks the advert wording; any other mode, or no advert yet, picks
        // the buy-request wording.
        val msgId =
            if (editableAdvert?.mMode?.let { it == 1 } == true) R.string.frg_view_advert_delete_advert_description else R.string.frg_view_advert_delete_buy_request_description
        return DeleteDialog(requireContext(), msgId, object : DeleteDialog.Callback {
            override fun delete() {
                val bundle = Bundle()
                bundle.putInt("BUNDLE_ID", editableAdvert?.id?.toInt() ?: 0)
                bundle.putInt("BUNDLE_ADVERT_MODE", editableAdvert?.mMode ?: 0)
                // restartLoader, rather than startLoader, makes a repeated delete run the request
                // again instead of reusing an earlier loader.
                restartLoader(R.id.frg_create_advert_load_drop_entity, bundle)
            }
        })
    }

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {
        showContent()
        val id = loader?.id
        if (id == R.id.frg_create_advert_load_advert) {
            // editableAdvert is set before the stages' onInit calls, so anything they read through
            // advert sees the loaded data.
            editableAdvert = (getData(data) as RealEditableAdvert).advertModel
            mStage1.onInit()
            mStage2.onInit()
            mStage3.onInit()
            // Only the load-advert loader is reset after delivery; on the drop path the activity
            // finishes instead.
            resetLoader(loader!!.id)
        } else if (id == R.id.frg_create_advert_load_drop_entity) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        // Errors only swap the progress view back to content; nothing is shown to the user.
        showContent()
    }

    override fun onBackPress(): Boolean {
        return mAllowToLeave
    }

    override val advert: EditableAdvert? get() {
        return editableAdvert
    }

    /**
     * Each stageNReady call stores its flag and recomputes the button state; for example, true,
     * true, false leaves publish disabled until stage 3 reports true.
     */
    override fun stage1Ready(forward: Boolean) {
        stage1 = forward
        dispatchStatus()
    }

    // Publishing is allowed only when all three stages are complete
    private fun dispatchStatus(){
        requireView().findViewById<MaterialButton>(R.id.btnPublish).isEnabled = stage1 && stage2 && stage3
    }

    override fun stage2Ready(forward: Boolean) {
        stage2 = forward
        dispatchStatus()
    }

    override fun stage3Ready(forward: Boolean) {
        stage3 = forward
        dispatchStatus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so onActivityCreated can restore it and skip the reload.
        outState.putParcelable(BUNDLE_EDITABLE_ADVERT,editableAdvert as Parcelable?)
    }

    override fun onSuccessPublish() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onClick(v: View?) {}

    override fun onErrorPublish() {}

    override fun onLoaderReseted(loader: Loader<*>?) {}

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }
}
