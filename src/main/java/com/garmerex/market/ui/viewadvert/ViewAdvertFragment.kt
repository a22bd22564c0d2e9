/*
 * Shows one marketplace advert and lets the viewer act on it according to whether they own it or
 * are previewing a draft. The arguments supply an AdvertModel, and optionally an EditableAdvert
 * for preview. onActivityCreated renders the advert with show() and then asks a loader for fresh
 * details, and the loader's result renders it again. The favourite, delete and republish buttons
 * call restartLoader; createLoader maps each loader id to a loader class, and onLoadSuccess and
 * onLoadError branch on that id. The activity result starts as canceled and is set to OK after a
 * delete, a favourite change, an accepted edit, a publish or an owner's message forward.
 * mCurrentAdvert and isPreviewMode are shared by the click handlers, the loader callbacks and the
 * keyboard layout listener, and FileChooseDispatcher receives the forwarded lifecycle, permission
 * and result callbacks.
 */
package com.garmerex.market.ui.viewadvert

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.loader.content.Loader

import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filechooser.ConfirmDialog
import com.garmerex.market.filechooser.FileChooseDispatcher
import com.garmerex.market.filter.loader.AdvertDetailsLoader
import com.garmerex.market.filter.loader.UpdateFavoriteLoader
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.chat.ChatFragment
import com.garmerex.market.ui.create.CreateAdvertFragment
import com.garmerex.market.ui.create.UploadingProgressDialogFragment
import com.garmerex.market.ui.create.loader.DropAdvertEntityLoader
import com.garmerex.market.ui.create.loader.RepublishDataLoader
import com.garmerex.market.ui.create.model.EditableAdvert
import com.garmerex.market.ui.mymessage.model.ConversationModel
import com.garmerex.market.ui.viewadvert.adapter.SliderImageDataAdapter
import com.garmerex.market.utils.Utils
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import ss.com.bannerslider.Slider

/**
 * Implements PublishProcessListener so the publishing dialog started from the publish button can
 * report back through onSuccessPublish and onErrorPublish.
 */
class ViewAdvertFragment : BaseMarketFragment(), UploadingProgressDialogFragment.PublishProcessListener {

    companion object {
        /**
         * Argument key for the AdvertModel read in onActivityCreated; it is also used when passing
         * the advert to the pictures screen.
         */
        const val ADVERT = "ADVERT"
        /**
         * Argument key for the EditableAdvert that the publish button sends to the uploading
         * dialog.
         */
        const val ADVERT_EDITABLE = "ADVERT_EDITABLE"
        /**
         * Result extra that openMessages puts (value 0) on the OK result when the owner asks for
         * messages.
         */
        const val BUNDLE_FORWARD = "BUNDLE_FORWARD "
    }

    /**
     * Shared by the edit screen and the picture viewer, so a RESULT_OK from either one finishes
     * this screen in onActivityResult.
     */
    private val REQUEST_CODE_EDIT = 1000
    
    private lateinit var mCallAction: ImageButton
    private lateinit var mSlider: Slider
    /**
     * Starts as an empty model so listeners can read it before the arguments arrive; it is
     * replaced from the arguments and again by each details load.
     */
    var mCurrentAdvert: AdvertModel = AdvertModel()
    /**
     * Records that messages were requested before a conversation id existed; the next details load
     * in onLoadSuccess clears it and opens messages.
     */
    private var openMessagesTask = false
    @Inject
    protected lateinit var mProfileProxy: ProfileProxy
    @Inject
    protected lateinit var mPicasso: Picasso
    private var mSliderImageAdapter: SliderImageDataAdapter? = null

    private lateinit var mDate: TextView
    private lateinit var mCategory: TextView
    private lateinit var mTitle: TextView
    private lateinit var mDescription: TextView
    private lateinit var mPersonName: TextView
    private lateinit var mLocation: TextView
    private lateinit var mPrice: TextView
    private lateinit var mDecimalFormat: DecimalFormat
    private var mChatArea: View? = null
    /**
     * Recreated for every delete request and dismissed on either the success or the error of the
     * delete loader.
     */
    private var mProcessing: AlertDialog? = null
    
    private lateinit var mFileChooseDispatcher: FileChooseDispatcher
    /**
     * Set inside show() from mMode == -1, so it stays false until the first render.
     */
    private var isPreviewMode = false
    
    private lateinit var llAdvertDaysLeft: LinearLayout
    private lateinit var mDaysLeft: TextView
    
    private lateinit var ibFavorite: ImageButton
    private lateinit var ibDelete: ImageButton
    private lateinit var ibShare: ImageButton
    private lateinit var ibEdit: ImageButton
    private lateinit var ibMessages:ImageButton
    private lateinit var tvNegotiatable:TextView
    private lateinit var ivSubCatIcon:ImageView


    private lateinit var tvUnreadMessages:TextView
    private lateinit var tvUnreadMessagesPub:TextView
    
    private lateinit var llPublishStatus:View
    private lateinit var tvPublishStatus:TextView
    
    private lateinit var vLine1:View
    private lateinit var vLine2:View
    private lateinit var llUserInfo:View
    private lateinit var llPublishMode:View
    
    private lateinit var llRepublish:View
    private lateinit var vLineRepublish:View
    
    private lateinit var flRoot:View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUseParrentToolbar = true
        // The component is looked up by name and cast; inject() must run before the dispatcher
        // below is built, because that dispatcher takes mPicasso, which is lateinit.
        val myMarketComponent :MyMarketComponent = InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent
        myMarketComponent.inject(this)
        
         mFileChooseDispatcher = FileChooseDispatcher(this, mPicasso,object : ConfirmDialog.Callback {
            override fun openMessages() {
                // A conversation id of 0 means none is known yet, so details are reloaded and
                // messages are opened after that load. In preview mode no reload is made and the
                // flag simply stays set.
                if (mCurrentAdvert!!.conversationId == 0L) {
                    openMessagesTask = true
                    if (!isPreviewMode) {
                        reloadDetails()
                    }
                } else {
                    this@ViewAdvertFragment.openMessages()
                }
            }

        })
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns false, so no menu item is handled here.
        return false
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the base fragment places the returned view itself.
        return inflater!!.inflate(R.layout.frg_view_advert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       mSlider =  view.findViewById(R.id.frg_view_advert_banner)
        view.findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            activity?.onBackPressed()
        }
        ibFavorite = view.findViewById(R.id.ib_favorite)
        tvNegotiatable = view.findViewById(R.id.frg_view_advert_negotiable)
        ivSubCatIcon = view.findViewById<ImageView>(R.id.frg_view_advert_sub_category)
        
        ibFavorite.setOnClickListener {
            // Previews are not real adverts, so a favourite change is ignored.
            if (isPreviewMode) {
                return@setOnClickListener
            }

            val bundle = Bundle()
            // Sends the opposite of the current flag; the local flag is flipped only when the
            // loader succeeds.
            bundle.putBoolean(UpdateFavoriteLoader.BUNDLE_ADD, !mCurrentAdvert!!.favourite)
            bundle.putInt(UpdateFavoriteLoader.BUNDLE_ID, mCurrentAdvert!!.id)
            restartLoader(R.id.loader_update_favorite, bundle)
        }

        ibEdit = view.findViewById(R.id.ib_edit)
        ibEdit.setOnClickListener {
            // Opens CreateAdvertFragment inside the generic host activity with the advert id and
            // mode; its result comes back through onActivityResult under REQUEST_CODE_EDIT.
            val intent = Intent(context, ActivityFragmentJongler::class.java)
            val bundle = Bundle()
            bundle.putInt("BUNDLE_ADVERT", mCurrentAdvert!!.id)
            bundle.putInt("BUNDLE_ADVERT_MODE", mCurrentAdvert!!.mMode)
            intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, CreateAdvertFragment::class.java.name)
            intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS, bundle)
            startActivityForResult(intent, REQUEST_CODE_EDIT)
        }

        ibDelete = view.findViewById(R.id.ib_delete)
        ibDelete.setOnClickListener {
            // The delete loader starts only after the user confirms in the dialog; cancelling
            // sends no request.
            DeleteDialog(context!!, R.string.are_you_sure_you_want_to_delete_this_item, object : DeleteDialog.Callback {
                override fun delete() {
                    val bundle = Bundle()
                    bundle.putInt("BUNDLE_ID", mCurrentAdvert!!.id)
                    bundle.putInt("BUNDLE_ADVERT_MODE", mCurrentAdvert!!.mMode)
                    restartLoader(R.id.frg_create_advert_load_drop_entity, bundle)
                }

            }).show()
        }

        ibShare = view.findViewById(R.id.ib_share)
        ibShare.setOnClickListener { prepareShare() }


        

        ibMessages = view.findViewById(R.id.ib_messages)
        ibMessages.setOnClickListener {
            openMessages()
        }
        tvUnreadMessages = view.findViewById(R.id.tv_unread_messages)

        llAdvertDaysLeft = view.findViewById(R.id.ll_advert_days_left)
        mDaysLeft = view.findViewById(R.id.frg_view_advert_days_left)

        llPublishStatus = view.findViewById(R.id.ll_publish_status)
        tvPublishStatus = view.findViewById(R.id.tv_publish_status)

        
        view.findViewById<LinearLayout>(R.id.ll_open_messages).setOnClickListener { openMessages() }
        tvUnreadMessagesPub = view.findViewById(R.id.tv_unread_messages_pub)
        
        vLineRepublish = view.findViewById(R.id.v_line_republish)
        llRepublish = view.findViewById(R.id.ll_republish)

        // Republishing sends the mode and id; when it succeeds, onLoadSuccess reloads the details
        // so the new status is shown.
        view.findViewById<ImageButton>(R.id.ib_republish).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt(RepublishDataLoader.BUNDLE_MODE, mCurrentAdvert!!.mMode)
            bundle.putInt(RepublishDataLoader.BUNDLE_ID, mCurrentAdvert!!.id)
            restartLoader(R.id.frg_view_advert_republish, bundle)
        }

        mPrice = view.findViewById(R.id.frg_view_advert_price)
        mDate = view.findViewById(R.id.frg_view_advert_date)
        mCategory = view.findViewById(R.id.frg_view_advert_category)
        mTitle = view.findViewById(R.id.frg_view_advert_title)
        mDescription = view.findViewById(R.id.frg_view_advert_description)
        
        vLine1 = view.findViewById(R.id.v_line1)
        vLine2 = view.findViewById(R.id.v_line2)

        llUserInfo = view.findViewById(R.id.ll_user_info)
        mPersonName = view.findViewById(R.id.frg_view_advert_name)
        mLocation = view.findViewById(R.id.frg_view_advert_location)

        mCallAction = view.findViewById(R.id.frg_view_advert_action_call)
        mCallAction.setOnClickListener { makeCall() }

        mChatArea = view.findViewById(R.id.chat_area)
        
        llPublishMode = view.findViewById(R.id.ll_ready_to_publish)
        view.findViewById<Button>(R.id.b_publish).setOnClickListener {
            // Does nothing without an EditableAdvert from the arguments; otherwise the upload runs
            // in a child dialog fragment.
            editableAdvert?.let {
                UploadingProgressDialogFragment().apply {
                    arguments = Bundle()
                    arguments?.putParcelable("BUNDLE_EDITABLE_ADVERT",it)
                }.show(childFragmentManager,"publishing")
            }
        }
        view.findViewById<Button>(R.id.b_cancel).setOnClickListener {
            // Sets an explicit canceled result before going back so the caller does not treat this
            // exit as a publish.
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.onBackPressed()
        }
        
        flRoot = view.findViewById(R.id.fl_root)
        
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The root view height minus the container height grows when the soft keyboard
                // shrinks the window.
                val heightDiff: Int = flRoot.getRootView().getHeight() - flRoot.getHeight()
                if (heightDiff > dpToPx(200)) { // if more than 200 dp, it's probably a keyboard...
                    mSlider.visibility = View.GONE
                    mDescription.visibility = View.GONE
                    llUserInfo.visibility = View.GONE
                    vLine1.visibility = View.GONE
                    vLine2.visibility = View.GONE
                } else {
                    // When the keyboard closes, visibility is rebuilt from the current model: the
                    // slider depends on image count, and the user info row with its divider comes
                    // back only for non-owners.
                    dispatchSliderVisibility()
                    mDescription.visibility = View.VISIBLE
                    vLine1.visibility = View.VISIBLE
                    if (!mCurrentAdvert!!.isOwner) {
                        llUserInfo.visibility = View.VISIBLE
                        vLine2.visibility = View.VISIBLE
                    }
                }
            }

            // Converts dp using the logical density dpi. For example, at 320 dpi, dpToPx(200) =
            // 200 * 320 / 160 = 400 px.
            fun dpToPx(dp: Int): Int {
                val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
                return (dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
            }
        }
        flRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
    }
    private lateinit var layoutListener:ViewTreeObserver.OnGlobalLayoutListener


    
    /**
     * Builds the icon address by appending the numeric subcategory id to a fixed path.
     */
    private fun getSubCategoryPreviewImage(id: Long): String {
        val address = "https://market.example/customer/market/subcategory/icon/load/$id"
        return address
    }

    private fun openMessages() {
        // An owner returns to the caller with an OK result carrying BUNDLE_FORWARD and finishes,
        // leaving message handling to the caller; anyone else opens a chat built from this advert.
        if (mCurrentAdvert.isOwner) {
            val i = Intent()
            i.putExtra(BUNDLE_FORWARD, 0)
            activity?.setResult(Activity.RESULT_OK, i)
            activity?.finish()
        } else {

            val model = ConversationModel(mCurrentAdvert)
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_CONVERSATION_MODEL", model)
            startActivity(ActivityFragmentJongler.openFragment(context, ChatFragment::class.java, bundle))

        }
    }
    
    

    override fun onDestroyView() {
        // The listener is removed before the view is destroyed because it holds references to the
        // views that go with it.
        flRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun makeCall() {
        if (isPreviewMode) {
            return
        }


        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; nothing happens in preview mode.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCurrentAdvert.contactMsisdn))
        startActivity(dialIntent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The base toolbar is hidden before super runs because this layout has its own back
        // button.
        mToolbar.visibility = View.GONE
        super.onActivityCreated(savedInstanceState)

        // Canceled is the default result, so leaving with back reports no change unless a later
        // action sets OK.
        activity?.setResult(Activity.RESULT_CANCELED)

        // Starting visibility before any advert is known; show() and dispatchOwner() override it
        // once a model exists.
        mChatArea?.visibility = View.GONE
        ibEdit.visibility = View.GONE
        ibFavorite.visibility = View.VISIBLE
        ibDelete.visibility = View.GONE
        
        
        mFileChooseDispatcher.onActiityCreated(savedInstanceState,view)
        
        // An EditableAdvert is only expected in preview mode, where the publish bar offers it for
        // upload.
        editableAdvert = arguments?.getParcelable(ADVERT_EDITABLE)
        val parcelable = arguments?.getParcelable<AdvertModel>(ADVERT)
        if (parcelable != null) {
            mCurrentAdvert = parcelable
            loadSucCategoryIcon()
            show()

            // isPreviewMode has just been set by show(), so previews skip the network refresh and
            // hide the attachment area.
            if (!isPreviewMode) {
                reloadDetails()
            }else{
                mFileChooseDispatcher.showArea(false)
            }
        }
    }

    private fun loadSucCategoryIcon() {
        // An icon id of 0 means there is no icon, so the image view is removed from layout.
        if (mCurrentAdvert!!.subcategoryIconId != 0L) {
            mPicasso.load(getSubCategoryPreviewImage(mCurrentAdvert!!.subcategoryIconId))
                    .placeholder(R.drawable.ic_cat_all).error(R.drawable.ic_cat_all)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(ivSubCatIcon)
            ivSubCatIcon.visibility = View.VISIBLE
        }else{
            ivSubCatIcon.visibility = View.GONE
        }
    }

    private fun reloadDetails() {
        val bundle = Bundle()
        // AdvertDetailsLoader reads the advert id under "BUNDLE_MODE" and the mode under
        // "BUNDLE_TYPE"; these keys must match what the loader expects.
        bundle.putInt("BUNDLE_MODE", mCurrentAdvert!!.id)
        bundle.putInt("BUNDLE_TYPE", mCurrentAdvert!!.mMode)
        restartLoader(R.id.frg_view_advert_details, bundle)
    }

    private fun priceFormat(): String {
        // Adds grouping separators from the default locale, e.g. a price of 1234567 gives
        // "1,234,567 $" under an English locale.
        return String.format("%,d", mCurrentAdvert!!.price.toInt()) + " $"
    }    
    
    /**
     * Renders the whole screen from mCurrentAdvert and is called again after each details load, so
     * every branch sets visibility both ways instead of relying on earlier state.
     */
    private fun show() {
        mCategory.text = mCurrentAdvert!!.category
        mTitle.text = mCurrentAdvert!!.title
        mDescription.text = mCurrentAdvert!!.text
        mPersonName.text = mCurrentAdvert!!.contactName
        mLocation.text = mCurrentAdvert!!.location
        mDate.text = mCurrentAdvert!!.date
        mDecimalFormat = NumberFormat.getCurrencyInstance(Locale("en", "UK")) as DecimalFormat
        mDecimalFormat!!.applyLocalizedPattern("#.##")

        // The price shows when either mode field is 1; otherwise INVISIBLE hides it but keeps its
        // space in the layout.
        if (mCurrentAdvert!!.mRealMode == 1 || mCurrentAdvert!!.mMode == 1) {
            mPrice.text = priceFormat()
        } else {
            mPrice.visibility = View.INVISIBLE
        }

        tvNegotiatable.visibility = if(mCurrentAdvert!!.negotiablePrice) View.VISIBLE else View.GONE

        // The attachment dispatcher receives the advert id as its conversation id and the advert's
        // msisdn as the receiver.
        mFileChooseDispatcher.mConversationId = mCurrentAdvert!!.id
        mFileChooseDispatcher.mReceiverNumber = mCurrentAdvert!!.msisdn

        
        mSliderImageAdapter = SliderImageDataAdapter(mCurrentAdvert.prepareImageLinks())
        
        if (!mCurrentAdvert.isOwner) {
            llAdvertDaysLeft.visibility = View.GONE
        }
        // The countdown appears only for an owner's active advert that has an end date.
        if (!TextUtils.isEmpty(mCurrentAdvert.advertisedTo) && mCurrentAdvert.isActive() && mCurrentAdvert.isOwner) {
            val daysLeft = Utils.getDifference(mCurrentAdvert)
            llAdvertDaysLeft.visibility = View.VISIBLE
            // For example, 7 days left uses the valid colour with days_left, 3 uses will_expire, 0
            // uses will_be_inactive, and -2 uses days_gone with 2.
            if (daysLeft > 5) {
                mDaysLeft.setBackgroundColor(resources.getColor(R.color.advert_left_color_valid))
                mDaysLeft.text = getString(R.string.days_left, daysLeft.toString())
            } else if (daysLeft > 0) {
                mDaysLeft.setBackgroundColor(resources.getColor(R.color.advert_left_color_invalid))
                mDaysLeft.text = getString(R.string.will_expire, daysLeft.toString())
            } else if (daysLeft == 0L) {
                mDaysLeft.text = getString(R.string.will_be_inactive)
                mDaysLeft.setBackgroundColor(resources.getColor(R.color.advert_left_color_invalid))
            } else if (daysLeft < 0L) {
                mDaysLeft.text = getString(R.string.days_gone, Math.abs(daysLeft).toString())
                mDaysLeft.setBackgroundColor(resources.getColor(R.color.advert_left_color_invalid))
            } else {
                llAdvertDaysLeft.visibility = View.GONE
            }
        } else {
            llAdvertDaysLeft.visibility = View.GONE
        }
        
        // The republish row is offered only for an advert whose status is APPROVED.
        val visibleRepublish = mCurrentAdvert.status== "APPROVED"

        vLineRepublish.visibility = if (visibleRepublish) View.VISIBLE else View.GONE
        llRepublish.visibility = if (visibleRepublish) View.VISIBLE else View.GONE
        
        mSlider.setAdapter(mSliderImageAdapter)
        dispatchSliderVisibility()
        
        // Tapping an image opens the full picture viewer at that position, using the same request
        // code as editing.
        mSlider.setOnSlideClickListener { position ->
            val intent = Intent(context, ActivityFragmentJongler::class.java)
            val bundle = Bundle()
            bundle.putParcelable(ADVERT, mCurrentAdvert)
            bundle.putInt("BUNDLE_POSITION", position)
            intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, PicturesFragment::class.java.name)
            intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS, bundle)
            startActivityForResult(intent, REQUEST_CODE_EDIT)
        }


        // Mode -1 marks an unpublished preview; this value drives the chat area, publish bar and
        // message type below, as well as later clicks.
        isPreviewMode = mCurrentAdvert!!.mMode == -1

        
        mChatArea?.visibility = if (isPreviewMode) View.GONE else View.VISIBLE
        
        llPublishMode.visibility = if (isPreviewMode) View.VISIBLE else View.GONE
        
        if (!isPreviewMode) {
            mFileChooseDispatcher.setMessageType(mCurrentAdvert!!.mMode)
        }
        
        // The label is set before the null default, so a null status puts null into the label
        // while the code below already sees ACTIVE.
        tvPublishStatus.text = decodeTranslation(mCurrentAdvert.status)
        if(mCurrentAdvert.status == null){
            mCurrentAdvert.status = "ACTIVE"
        }
        if (mCurrentAdvert.status!= null) {
            // Only REJECTED is drawn in the invalid colour; every other status uses the valid
            // colour.
            if (mCurrentAdvert.status== "REJECTED") {
                tvPublishStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.advert_left_color_invalid))
            } else {
                tvPublishStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.advert_left_color_valid))
            }
        }

        updateFavoriteIcon()

        if(mCurrentAdvert.unreadMessagesCount >0) {
            tvUnreadMessagesPub.visibility = View.VISIBLE
            tvUnreadMessages.visibility = View.VISIBLE
            // Counts above 9 are capped, e.g. 12 shows "9+" and 4 shows "4".
            val unreadCount: String = if (mCurrentAdvert.unreadMessagesCount > 9) "9+" else mCurrentAdvert.unreadMessagesCount.toString()
            tvUnreadMessagesPub.setText(unreadCount)
            tvUnreadMessages.setText(unreadCount)
        }else{
            // The count on the publish row turns INVISIBLE and keeps its space, while the header
            // badge is GONE.
            tvUnreadMessagesPub.visibility = View.INVISIBLE
            tvUnreadMessages.visibility = View.GONE
        }

        // Runs last so its owner-based visibility overrides what the earlier steps set.
        dispatchOwner()
    }

    /**
     * Maps the known server statuses to localized strings; any other value is returned unchanged,
     * and null gives null.
     */
    private fun decodeTranslation(status: String?): CharSequence? {
        when (status) {
            "PENDING" -> {
                return getString(R.string.advert_status_pending)
            }
            "APPROVED" -> {
                return getString(R.string.advert_status_approved)
            }
            "REJECTED" -> {
                return getString(R.string.advert_status_rejected)
            }
            "ACTIVE" -> {
                return getString(R.string.advert_status_active)
            }

            "INACTIVE" -> {
                return getString(R.string.advert_status_inactive)
            }
        }
        return status
    }

    private fun dispatchSliderVisibility() {
        // A missing adapter counts as zero images, which hides the slider.
        mSlider.visibility = if ((mSliderImageAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
    }

    private fun updateFavoriteIcon() {
        // Mode 2 hides the button; otherwise SRC_IN tints the icon, with the favourite colour when
        // marked and gray when not.
        if (mCurrentAdvert!!.mMode == 2) {
            ibFavorite.visibility = View.GONE
        } else if ((mCurrentAdvert!!.favourite)) {
            ibFavorite.setColorFilter(ContextCompat.getColor(requireContext(), R.color.favourite), PorterDuff.Mode.SRC_IN)
        } else {
            ibFavorite.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        }
    }


    /**
     * Filled from the arguments in onActivityCreated and read by the publish button.
     */
    private var editableAdvert: EditableAdvert? = null
    
    override fun onResume() {
        super.onResume()
        mFileChooseDispatcher.onResume()
    }

    override fun onPause() {
        super.onPause()
        mFileChooseDispatcher.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mFileChooseDispatcher.onSaveInstanceState(outState)
    }

    /**
     * Maps each loader id used with restartLoader to its loader, all sharing the base fragment's
     * API and token dispatcher; unknown ids give null.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return when (id) {
            R.id.frg_create_advert_load_drop_entity -> {
                DropAdvertEntityLoader(requireContext(), args, mApi, mTokenDispatcher)
            }
            R.id.loader_update_favorite -> {
                UpdateFavoriteLoader(requireContext(), args, mApi, mTokenDispatcher)
            }
            R.id.frg_view_advert_details -> {
                AdvertDetailsLoader(requireContext(), args, mApi, mTokenDispatcher)
            }
            R.id.frg_view_advert_republish -> {
                RepublishDataLoader(requireContext(), args, mApi, mTokenDispatcher)
            }

            else -> null
        }
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {
        if (R.id.frg_view_advert_details == id) {
            showLoader()
        } else if (R.id.frg_create_advert_load_drop_entity == id) {
            // A delete shows a blocking dialog that cannot be cancelled; every other request uses
            // the base loader view.
            prepareProcessingDialog().show()
        } else {
            showLoader()
        }
    }

    private fun prepareProcessingDialog(): AlertDialog {
        mProcessing = AlertDialog.Builder(requireContext()).setMessage(R.string.my_market_home_please_wait).create()
        mProcessing?.setCancelable(false)
        mProcessing?.setCanceledOnTouchOutside(false)
        return mProcessing!!
    }

    /**
     * Branches on the finished loader's id, and showContent runs afterwards in every case.
     */
    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {
        if (R.id.frg_create_advert_load_drop_entity == loader?.getId()) {
            mProcessing?.dismiss()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else if (R.id.loader_update_favorite == loader?.getId()) {
            // The flag is flipped locally rather than read from the response, which matches the
            // value sent in the click handler.
            mCurrentAdvert?.favourite = !mCurrentAdvert!!.favourite
            updateFavoriteIcon()

            // Starts the counting service with the market batch command after a favourite change.
            val intent = Intent(context, CountingMessageService::class.java)
            intent.putExtra("BUNDLE_UPDATE_BATCH", "COMMAND_MARKET")
            context?.startService(intent)

            // OK tells the caller that the favourite state changed, without closing this screen.
            activity?.setResult(Activity.RESULT_OK)
        } else if (R.id.frg_view_advert_details == loader?.getId()) {
            val model = data as AdvertModel
            // The attachment area is shown only to a non-owner viewing a published advert.
            mFileChooseDispatcher.showArea(!(model.isOwner || model.mMode == -1))
            mCurrentAdvert = model
            loadSucCategoryIcon()
            show()

            // Finishes a message request made while no conversation id was known, clearing the
            // flag first so it runs once.
            if (openMessagesTask) {
                openMessagesTask = false
                openMessages()
            }


        } else if (R.id.frg_view_advert_republish == loader?.id) {
            reloadDetails()
        }
        showContent()
    }

    /**
     * Owners get edit, delete and publish status; non-owners get chat, favourite and the contact
     * row.
     */
    fun dispatchOwner() {
        val visible = mCurrentAdvert!!.isOwner
        mChatArea?.visibility = if (visible) View.GONE else View.VISIBLE
        ibEdit.visibility = if (visible) View.VISIBLE else View.GONE
        ibFavorite.visibility = if (visible) View.GONE else View.VISIBLE
        ibDelete.visibility = if (visible) View.VISIBLE else View.GONE
        // Second assignment to ibFavorite, and the one that takes effect: the button shows only
        // for a non-owner when mMode is 1, e.g. a non-owner with mMode 2 gets GONE.
        ibFavorite.visibility = if (visible || mCurrentAdvert!!.mMode != 1) View.GONE else View.VISIBLE
        // The status row appears only to owners outside preview mode.
        llPublishStatus.visibility = if (!visible || isPreviewMode) View.GONE else View.VISIBLE
        llUserInfo.visibility = if (visible) View.GONE else View.VISIBLE
        vLine2.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        super.onLoadError(loader, data)
        // Only the delete request owns the processing dialog; other errors are left to the base
        // handling.
        if (R.id.frg_create_advert_load_drop_entity == loader?.id) {
            mProcessing?.dismiss()
        }
    }

    private fun prepareShare() {
        // The shared text fills the template with the title, the raw price string and the
        // description; no chooser is wrapped around the intent.
        val shareBody = getString(R.string.frg_view_advert_share_template_advert, mCurrentAdvert!!.title, mCurrentAdvert!!.price.toString(), mCurrentAdvert!!.text)
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sharingIntent.type = "text/plain"
        startActivity(sharingIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dispatcher sees every result first, so its own requests are handled whatever the
        // code.
        mFileChooseDispatcher.onActivityResult(requestCode,resultCode,data)
        if (requestCode == REQUEST_CODE_EDIT) {
            // Passes the child screen's result up; on OK this screen finishes too, so the caller
            // can refresh.
            activity?.setResult(resultCode)
            if (Activity.RESULT_OK == resultCode) {
                activity?.finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mFileChooseDispatcher.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onSuccessPublish() {
        // Reports a successful publish as OK and leaves the preview.
        activity?.setResult(Activity.RESULT_OK)
        activity?.onBackPressed()
    }

    override fun onErrorPublish() {
        
    }
}
