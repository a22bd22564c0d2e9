/*
 * Shows the user's conversations as a paged list built by ConversationDataSource and loaded
 * through loaders. The loader id chooses the path: loader_load_content fills the list, and
 * loader_delete_conversation reloads it after a deletion. A broadcast receiver, registered in
 * onResume and unregistered in onPause, reloads the first page whenever a "MESSAGE_RECEIVER"
 * broadcast arrives. Tapping a row opens ChatFragment in a new activity. Deleting asks for
 * confirmation first. A "KEY_ID" argument opens the matching conversation once, after the first
 * load that returns conversations.
 */
package com.garmerex.market.ui.mymessage

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.loader.content.Loader
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.library.db.AbsDb
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import com.garmerex.market.R
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filter.FilterableScreen
import com.garmerex.market.filter.loader.DeleteConversationLoader
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.general.MessageReceiver
import com.garmerex.market.pagination.BaseMarketPaginationFragment
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.ui.chat.ChatFragment
import com.garmerex.market.ui.mymessage.adapter.ConversationsDataAdapter
import com.garmerex.market.ui.mymessage.loader.ConversationLoader
import com.garmerex.market.ui.mymessage.model.ConversationModel

import javax.inject.Inject

class MyMessageFragment : BaseMarketPaginationFragment<ConversationModel, SearchablePageArgs>(), ConversationsDataAdapter.Callback, FilterableScreen {

    /**
     * Filled in onCreate, so this field and mProfileProxy can be used only after onCreate has run,
     * for example by getDataSource and createLoader.
     */
    @Inject
    protected lateinit var mDB: AbsDb

    @Inject
    protected lateinit var mProfileProxy: ProfileProxy

    private var mDeleteConfirm: AlertDialog? = null
    private lateinit var receiver: MessageReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent
        injector.inject(this@MyMessageFragment)
        mUseParrentToolbar = true
        // One receiver per fragment instance, reused across every resume and pause.
        receiver = MessageReceiver(object : MessageReceiver.Callback{
            override fun receivedMessage(chatId: Int) {
                loadPage(true)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbar.visibility = View.GONE
        setTitle(R.string.frg_my_message_title)
    }

    /**
     * The first page is reloaded each time the screen comes back to the foreground, for example
     * when returning from a chat.
     */
    override fun onResume() {
        super.onResume()
        loadPage(true)
        // From API 33 on, registering a receiver requires an export flag. RECEIVER_EXPORTED also
        // accepts broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, IntentFilter("MESSAGE_RECEIVER"),
                    Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, IntentFilter("MESSAGE_RECEIVER"))
        }
    }

    /**
     * Paired with the registration in onResume, so the receiver is registered only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(receiver)
    }

    override fun onFirstCreated(id: Int) {
        super.onFirstCreated(id)
        if (id == R.id.loader_load_content) {
            mSilentLoading = false
        }
    }

    override fun getLayoutFragment(): Int =
        R.layout.frg_my_messages

    /**
     * A null context leaves each item's formatted date blank in ConversationDataSource.
     */
    protected override fun getDataSource(initialList: List<ConversationModel>, initPageArg: SearchablePageArgs): AbsPaginationDataSource<ConversationModel, SearchablePageArgs> {
        return ConversationDataSource(mApi, initialList, initPageArg, mDB, mProfileProxy, context)
    }

    override fun createArg(): SearchablePageArgs {
        return SearchablePageArgs()
    }

    /**
     * The getter builds a new adapter on every access.
     */
    override val adapter: PagedListAdapter<ConversationModel, out RecyclerView.ViewHolder>
        get() = ConversationsDataAdapter(context, this)

    /**
     * Any id other than the two handled here yields a null loader.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        var loader: Loader<*>? = null
        if (id == R.id.loader_load_content) {
            loader = ConversationLoader(context!!, args, mApi, mTokenDispatcher, mDB, mProfileProxy)
        } else if (id == R.id.loader_delete_conversation) {
            loader = DeleteConversationLoader(context!!, args, mApi, mTokenDispatcher)
        }
        return loader
    }

    override fun onLoadSuccess(loader: Loader<*>, data: Any?) {
        super.onLoadSuccess(loader, data)
        val id = loader.id
        if (id == R.id.loader_load_content) {
            showLoader = false
            val mDataModel = mDataModel
            val collection = mDataModel?.collection
            if (mDataModel != null && collection != null && !collection.isEmpty()) {
                showContent()
                // getInt returns 0 when the key is absent, so gcmId is null only when there is no
                // arguments bundle at all. Example: KEY_ID 42 with a loaded item whose mId is 42
                // opens that chat. The key is then removed, so later loads do not open it again.
                val gcmId = arguments?.getInt("KEY_ID")
                if (gcmId != null) {
                    val list = this.mDataModel?.collection!!
                    for (item in list) {
                        if (gcmId == item.mId) {
                            onClick(item)
                            break
                        }
                    }
                    arguments?.remove("KEY_ID")
                    return
                }
            }else{
                showEmpty()
            }
        } else if (id == R.id.loader_delete_conversation) {
            loadPage(true)
        }
    }

    protected override fun onLoaderReseted(loader: Loader<*>?) {

    }

    override fun getEmptyTextMessage(): String =
        getString(R.string.no_messages_yet)

    /**
     * The content loader is reset before the chat opens. Together with the reload in onResume,
     * this fetches the list again on return.
     */
    override fun onClick(model: ConversationModel) {
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_CONVERSATION_MODEL", model)
        resetLoader(R.id.loader_load_content)
        startActivity(ActivityFragmentJongler.openFragment(context, ChatFragment::class.java, bundle))
    }

    /**
     * The dialog is kept in a field so that the negative button can cancel it.
     */
    override fun onDelete(model: ConversationModel) {
        mDeleteConfirm = AlertDialog.Builder(requireContext())
                .setTitle(R.string.warning)
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_conversation))
                .setPositiveButton(R.string.ok) { dialog, which ->
                    deleteConversation(model)
                }
                .setNegativeButton(R.string.cancel) { dialog, which -> mDeleteConfirm?.cancel() }.create()
        mDeleteConfirm?.show()
    }

    /**
     * The id and type go into the bundle handed to the delete loader. Its success leads to the
     * reload in onLoadSuccess.
     */
    private fun deleteConversation(model: ConversationModel) {
        val bundle = Bundle()
        bundle.putInt("BUNDLE_ID", model.mId)
        bundle.putString("BUNDLE_TYPE", model.type)
        restartLoader(R.id.loader_delete_conversation, bundle)
    }

    /**
     * Saving, adding, filtering and searching are all turned off for this screen, and the
     * FilterableScreen callbacks below have empty bodies.
     */
    override fun allowSave(): Boolean = false

    override fun allowAdd(): Boolean = false

    override fun allowFilters(): Boolean = false

    override fun allowSearch(): Boolean = false

    override fun onError(loader: Loader<*>, resultModel: BaseResultModel<*>) {
    }

    override fun onFilterReset() {
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = false

    override fun prepareArguments(args: Bundle) {
    }

    override fun requestFilterState() {
    }

    override fun onRunFiltering(filters: FilterModel) {
    }

    override fun onRestore(filters: FilterModel) {
    }
}
