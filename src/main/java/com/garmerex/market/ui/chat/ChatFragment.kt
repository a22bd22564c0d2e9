/*
 * Shows one conversation as a paged message list and keeps it current. The ConversationModel comes
 * from the arguments; messages load through the content loader and ConversationDataSource into
 * ChatMessageDataAdapter. The list reloads when a "MESSAGE_RECEIVER" broadcast names the same
 * chat, or after a debounced change on the provider's message URI. A conversation whose mId is 0
 * first fetches advert details to learn its real id. The broadcast receiver lives from onCreate to
 * onDestroy, and the content observer from onResume to onPause. Deleting goes menu item, then
 * confirmation dialog, then delete loader, then back navigation.
 */
package com.garmerex.market.ui.chat

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.loader.content.Loader
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.InjectorRepo
import com.mitarel.library.db.AbsDb
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import com.garmerex.market.R
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filechooser.FileChooseDispatcher
import com.garmerex.market.filter.loader.AdvertDetailsLoader
import com.garmerex.market.filter.loader.DeleteConversationLoader
import com.garmerex.market.general.MessageReceiver
import com.garmerex.market.pagination.BaseMarketPaginationFragment
import com.garmerex.market.provider.MessageContentProvider
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.chat.adapter.ChatMessageDataAdapter
import com.garmerex.market.ui.chat.datasource.ConversationDataSource
import com.garmerex.market.ui.chat.loader.ConversationDataLoader
import com.garmerex.market.ui.chat.model.ChatArgument
import com.garmerex.market.ui.chat.model.ChatMessageModel
import com.garmerex.market.ui.mymessage.model.ConversationModel
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ChatFragment : BaseMarketPaginationFragment<ChatMessageModel, ChatArgument>() {

    private var mConversationModel: ConversationModel? = null
    /**
     * Main-looper handler. The init block assigns it before mObserver's initializer runs, because
     * property initializers and init blocks run in declaration order and the observer's
     * constructor needs it.
     */
    private val mHandler: Handler

    private lateinit var mCurrentAdapter: ChatMessageDataAdapter

    @Inject
    protected lateinit var mDb: AbsDb

    private var mDeleteChat: MenuItem? = null
    private var mDeleteConfirm: AlertDialog? = null
    private lateinit var mFileChooser: FileChooseDispatcher

    @Inject
    protected lateinit var mPicasso: Picasso

    private var mUri: Uri? = null
    private lateinit var receiver: MessageReceiver
    private lateinit var ivPreview: ImageView

    init {
        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Debounces provider notifications: each change cancels any pending mUpdater and reposts it
     * one second later. For example, changes at 0, 300 and 600 ms lead to a single run at about
     * 1600 ms.
     */
    private val mObserver = object : ContentObserver(mHandler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            mHandler.removeCallbacks(mUpdater)
            mHandler.postDelayed(mUpdater, 1000)
        }
    }

    /**
     * Runs a COUNT(*) query on mUri and acts only on the first row's value. Without a URI, context
     * or cursor it does nothing.
     */
    private val mUpdater = Runnable {
        if (mUri == null) return@Runnable

        val resolver = context?.contentResolver
        val cursor = resolver?.query(
            mUri!!, arrayOf("COUNT(*)"),
            null, null, null
        )

        if (cursor != null && cursor.moveToFirst()) {
            val count = cursor.getInt(0)
            // With no braces, the else binds to the inner mId check. A nonzero count therefore
            // does nothing, and a zero count either fetches details (mId 0) or reloads the page.
            if (count == 0)
                if (mConversationModel?.mId == 0) {
                    getDetails()
                } else {
                    loadPage(true)
                }
        }
        // The cursor is closed whether or not it had a first row.
        cursor?.close()
    }


    /**
     * Sets the silent flag only the first time the content loader is created. The other loaders
     * leave it unchanged.
     */
    override fun onFirstCreated(id: Int) {
        super.onFirstCreated(id)
        if (id == R.id.loader_load_content) {
            mSilentLoading = true
        }
    }

    /**
     * Starts the advert-details loader. A null model sends 0 as the advert id, and any type other
     * than "ADVERTISEMENT", null included, sends 2. onLoadSuccess uses the result to set the
     * conversation's mId.
     */
    private fun getDetails() {
        val bundle = Bundle()
        bundle.putInt("BUNDLE_MODE", mConversationModel?.advertId ?: 0)
        bundle.putInt(
            "BUNDLE_TYPE",
            if (mConversationModel?.type == "ADVERTISEMENT")
                1
            else
                2
        )
        restartLoader(R.id.frg_view_advert_details, bundle)
    }

    override fun getLayoutFragment(): Int {
        return R.layout.frg_chat

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component =
            InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent
        component.inject(this)

        // Reloads only when a model exists and its mId equals the broadcast chatId. Broadcasts for
        // other chats are ignored.
        receiver = MessageReceiver(object : MessageReceiver.Callback {
            override fun receivedMessage(chatId: Int) {
                if (mConversationModel != null && mConversationModel!!.mId == chatId) {
                    loadPage(true)
                }
            }
        })
        // The overload that takes an export flag is used from API 33 on. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                receiver,
                IntentFilter("MESSAGE_RECEIVER"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(receiver, IntentFilter("MESSAGE_RECEIVER"))
        }
        mFileChooser = FileChooseDispatcher(this, mPicasso)
        // May stay null, and every later use of the model is null-guarded or defaulted.
        mConversationModel =
            arguments?.getParcelable(BUNDLE_CONVERSATION_MODEL)

        mConversationModel?.let {
            // The chooser receives the advert id, not mId, as its conversation id.
            mFileChooser.mConversationId = it.advertId
            mFileChooser.setMessageType(it.type)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivPreview = view.findViewById(R.id.iv_preview)
    }

    /**
     * Toolbar and file chooser setup, followed by the first page load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.frg_chat_title)
        mToolbar?.inflateMenu(R.menu.menu_chat)
        mToolbar.setOnMenuItemClickListener(this)
        mToolbar.setBackgroundColor(Color.WHITE)
        mToolbar.setTitleTextColor(Color.BLACK)
        mDeleteChat = mToolbar?.getMenu()?.findItem(R.id.action_delete)
        val mRefreshLayout = mRefreshLayout
        mRefreshLayout?.isEnabled = false
        if (mConversationModel != null) {
            setTitle(mConversationModel?.title)
            mToolbar?.subtitle = mConversationModel?.mReceiver

            mToolbar?.setSubtitleTextColor(Color.BLACK)
            mFileChooser.mReceiverNumber = mConversationModel!!.mReceiver
            // mCurrentAdapter is lateinit and assigned only in the adapter getter, so that getter
            // must have been read before this line runs, or this throws.
            mCurrentAdapter.mReceiver = mConversationModel!!.mReceiver
        }

        mFileChooser.onActiityCreated(savedInstanceState, view)
        // mId 0 means no conversation exists yet: delete stays hidden and no page is loaded until
        // mUpdater or a details result supplies an id. A null model gives null here, so the page
        // loads.
        if (mConversationModel?.mId == 0) {
            mDeleteChat?.isVisible = false
        } else {
            loadPage(false)
        }
    }

    override fun getBackDrawable(): Int {
        return R.drawable.ic_arrow_back
    }

    /**
     * Method is used to show the Conformation dialog
     */
    private fun showConfirmationDeleteDialog() {

        // Kept in a field so the negative button can cancel it. The positive button goes straight
        // to deleteChat.
        mDeleteConfirm =
            AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.warning)
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_chat))
                .setPositiveButton(R.string.ok) { _, _ ->
                    deleteChat()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    mDeleteConfirm?.cancel()
                }
                .create()
        mDeleteConfirm?.show()
    }

    override fun onResume() {
        super.onResume()

        mConversationModel?.let {
            // Built from the advert id. Registration with notifyForDescendants true also reports
            // changes under child paths of this URI.
            mUri = Uri.parse(
                "content://" + MessageContentProvider.PROVIDER_URI_STR +
                        "/messages/" + it.advertId
            )

            context?.contentResolver?.registerContentObserver(mUri!!, true, mObserver)
        }

        mFileChooser.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Drops any queued mUpdater so it cannot query or reload while paused.
        mHandler.removeCallbacks(mUpdater)
        // The observer is unregistered only when onResume built a URI, which happens only with a
        // non-null model.
        if (mUri != null) {
            context?.contentResolver?.unregisterContentObserver(mObserver)
        }

        mFileChooser.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(receiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mFileChooser.onSaveInstanceState(outState)
    }

    override fun getDataSource(
        initialList: List<ChatMessageModel>,
        initPageArg: ChatArgument
    ): AbsPaginationDataSource<ChatMessageModel, ChatArgument> {
        return ConversationDataSource(mApi, initialList, initPageArg)
    }

    override fun prepareArguments(args: Bundle) {
        // Missing models fall back to id 0 and an empty type; createArg below uses the same
        // defaults.
        args.putInt("BUNDLE_CONVERSATION_ID", mConversationModel?.mId ?: 0)
        args.putString("BUNDLE_CONVERSATION_TYPE", mConversationModel?.type ?: "")
    }

    /**
     * Every read builds a new adapter, reassigns mCurrentAdapter and installs a fresh layout
     * manager. stackFromEnd anchors the list at its bottom, where the newest messages go.
     */
    override val adapter: PagedListAdapter<ChatMessageModel, out RecyclerView.ViewHolder> get() {
        val context = requireContext()

        // The receiver comes from mDataModel, falling back to "" when it is null.
        mCurrentAdapter = ChatMessageDataAdapter(
            context, this,
            mDataModel?.receiver ?: "",
            mConversationModel?.type ?: "",
            mPicasso
        )

        val layoutManager = LinearLayoutManager(context)
        layoutManager.stackFromEnd = true

        mRecyclerView?.layoutManager = layoutManager

        return mCurrentAdapter
    }

    override fun createArg(): ChatArgument {
        return ChatArgument().apply {
            type = mConversationModel?.type ?: ""
            conversationId = mConversationModel?.mId ?: 0
        }
    }

    /**
     * Maps each of the three loader ids to its loader. Any other id returns null.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        when (id) {
            R.id.loader_load_content -> {
                return ConversationDataLoader(requireContext(), args, mApi, mTokenDispatcher, mDb)
            }

            R.id.loader_delete_conversation -> {
                return DeleteConversationLoader(requireContext(), args, mApi, mTokenDispatcher)
            }

            R.id.frg_view_advert_details -> {
                return AdvertDetailsLoader(requireContext(), args, mApi, mTokenDispatcher)
            }
        }

        return null
    }

    override fun onLoadSuccess(loader: Loader<*>, data: Any?) {
        super.onLoadSuccess(loader, data)
        when (loader.id) {

            R.id.loader_load_content -> {
                // Waits a second before scrolling to the last item. The delete action is shown
                // only while the adapter holds items.
                showLoader = false
                if (mCurrentAdapter.itemCount > 0) {
                    view?.postDelayed({
                        mRecyclerView?.scrollToPosition(mCurrentAdapter.itemCount - 1)
                    }, 1000)
                }
                mDeleteChat?.isVisible = mCurrentAdapter.itemCount > 0
            }

            // A successful delete closes the screen by simulating back.
            R.id.loader_delete_conversation -> {
                activity?.onBackPressed()
            }

            // The result is cast to AdvertModel, and its conversationId is narrowed with toInt to
            // become mId. The reload then runs with the new id.
            R.id.frg_view_advert_details -> {
                val model = data as AdvertModel
                mConversationModel?.mId = model.conversationId.toInt()
                loadPage(true)
            }
        }
    }

    override fun onLoaderReseted(loader: Loader<*>) {

    }

    /**
     * Returns false in every case, including after handling delete.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_delete -> {
                showConfirmationDeleteDialog()
            }
        }
        return false
    }

    /**
     * This method is to delete the chat
     */
    private fun deleteChat() {
        // Hides a visible full-image preview before the delete starts.
        if (ivPreview.isVisible) {
            showChatContent()
        }
        // mId falls back to 0, and the type may be null.
        val bundle = Bundle().apply {
            putInt("BUNDLE_ID", mConversationModel?.mId ?: 0)
            putString("BUNDLE_TYPE", mConversationModel?.type)
        }
        restartLoader(R.id.loader_delete_conversation, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFileChooser.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        mFileChooser.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Opens a full-size preview only for a tapped message with a non-empty imageIdList.
     */
    override fun onClick(viewHolder: RecyclerView.ViewHolder) {
        super.onClick(viewHolder)
        val model = mAdapter?.currentList?.snapshot()?.get(viewHolder.adapterPosition)
        model?.let {
            if (!TextUtils.isEmpty(it.imageIdList)) {
                // Picasso shows the launcher icon while loading and on error.
                val url = mCurrentAdapter.getPreviewUrl(it)
                mPicasso
                    .load(url)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round)
                    .into(ivPreview)
                showFullImage()
            }
        }
    }

    private fun showFullImage() {
        ivPreview.visibility = View.VISIBLE
    }

    private fun showChatContent() {
        ivPreview.visibility = View.GONE
    }

    /**
     * A visible preview consumes the back press by hiding itself, and the base class is not
     * consulted. Otherwise the base class decides.
     */
    override fun onBackPress(): Boolean {
        if (ivPreview.isVisible) {
            showChatContent()
            return false
        } else {
            return super.onBackPress()

        }
    }

    companion object {
        const val BUNDLE_CONVERSATION_MODEL = "BUNDLE_CONVERSATION_MODEL"

    }
}
