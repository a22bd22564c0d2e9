/*
 * Hosts the market home screen: a toolbar with a search item, a bottom app bar with filter and
 * save actions, an add button, and one child fragment in fragment_frame_layout that it swaps among
 * advert lists in numbered modes, messages, notifications and profile. Search, filter, save, add
 * and error events are forwarded to whichever child currently sits in that frame. The toolbar and
 * bar items are shown or hidden from that child's allow flags through lockFiltering. A profile
 * loader supplies the name and location handed to the navigation sheet. A second loader, started
 * after a confirm dialog, performs the unsubscribe and finishes the activity on success.
 * Dependencies are injected in onCreate and must be in place before onActivityCreated builds the
 * UI.
 */
package com.garmerex.market.ui.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.loader.content.Loader
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.mitarel.library.InjectorRepo
import com.mitarel.library.db.AbsDb
import com.mitarel.library.toolbar.ToolbarLoaderFragment
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.R
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.counter.CountingMessageService
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.filter.FilterDataProvider
import com.garmerex.market.filter.FilterableScreen
import com.garmerex.market.filter.FiltersFragment
import com.garmerex.market.filter.bar.FilterBottomSheetDialogFragment
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.filter.model.OptionModel
import com.garmerex.market.search.OnSearchListener
import com.garmerex.market.ui.adverts.AdvertListFragment
import com.garmerex.market.ui.home.bar.HomeBottomSheetDialog
import com.garmerex.market.ui.home.loader.UnsubscribeLoader
import com.garmerex.market.ui.home.search.SearchFragment
import com.garmerex.market.ui.mymessage.MyMessageFragment
import com.garmerex.market.ui.notifications.NotificationsFragment
import com.garmerex.market.ui.profile.ProfileFragment
import com.garmerex.market.ui.profile.loader.ProfileLoader
import com.garmerex.market.ui.profile.loader.model.Profile
import com.garmerex.market.utils.OnClickAddListener
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

/**
 * Public top-level constant naming the broadcast action that the receiver registered in onResume
 * listens for.
 */
const val BrodCast_Action: String = "SomnetFirebaseMessagingService"
/**
 * Extra key put on the intent that starts CountingMessageService in onActivityCreated, with the
 * value "COMMAND_MARKET".
 */
private const val BUNDLE_UPDATE_BATCH: String = "BUNDLE_UPDATE_BATCH"

/**
 * Acts as the filter and navigation entry point for its children: most FilterableScreen calls are
 * passed on to the fragment in fragment_frame_layout rather than handled here.
 */
class MyMarketHomeFragment : ToolbarLoaderFragment(), NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, FilterDataProvider, FilterableScreen {

    /**
     * The lateinit fields below are filled by inject(this) in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var mPicasso: Picasso

    @Inject
    protected lateinit var mDb: AbsDb

    @Inject
    protected lateinit var mApi: MyMarketRepository

    @Inject
    protected lateinit var mTokenDispatcher: AbsTokenDispatcher

    @Inject
    protected lateinit var mProfileProxy: ProfileProxy

    private var mProfileLoader: View? = null
    private var mMyMessage: TextView? = null
    private var mDialConfirmSubscr: AlertDialog? = null
    private var mUnsubscribe: AlertDialog? = null
    private var mUserName: TextView? = null
    private var mLocation: TextView? = null
    /**
     * Last profile delivered by the profile loader; cleared when that loader starts, so
     * profileName, number and the navigation sheet arguments fall back to empty strings until data
     * arrives.
     */
    private var mProfileModel: Profile? = null
    /**
     * The four items from mSearch to bAdd are the controls whose visibility lockFiltering sets
     * from the current child's allow flags.
     */
    private var mSearch: MenuItem? = null
    private var mFilters: MenuItem? = null
    private var mSave: MenuItem? = null
    private var bAdd: FloatingActionButton? = null
    private var mBottomAppBar: BottomAppBar? = null
    /**
     * Most recently shown navigation sheet; openInMode and openMyMessages dismiss it so that
     * picking an entry closes the sheet.
     */
    private var navBar: HomeBottomSheetDialog? = null
    private var mNavigation: NavigationView? = null
    override fun getLayout(): Int = R.layout.frg_my_market_home

    /**
     * Injection runs right after super.onCreate so that mPicasso, mApi and the others are set
     * before onActivityCreated and the loaders use them; the cast throws ClassCastException if the
     * registered injector is not a MyMarketComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (InjectorRepo.getInstance().findInjector("com.garmerex.market.injector") as MyMarketComponent)
                .inject(this)
    }

    /**
     * Builds the screen in order: start the counter service, set up toolbar and bottom bar menus,
     * wire listeners, place or resync the child, then start the profile loader.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        showContent()

        var intent = Intent(context, CountingMessageService::class.java)
        intent.putExtra(BUNDLE_UPDATE_BATCH, "COMMAND_MARKET")
        context?.startService(intent)

        showBackBtn(false)

        mToolbar?.inflateMenu(R.menu.menu_search)

        val search = mToolbar?.menu?.findItem(R.id.action_search)

        // When the inherited search state is not iconified, the action view is re-expanded and the
        // saved text restored; passing false to setQuery fills the field without submitting it.
        if (!mIsIconified) {
            search?.expandActionView()
            mSearchView.setQuery(mSearchText, false)
        }
        mSearch = search

        mBottomAppBar = view?.findViewById<BottomAppBar>(R.id.frg_my_market_home_app_bar)
        // The filter and save items are looked up only after replaceMenu, because they exist only
        // in the replaced menu.
        mBottomAppBar?.replaceMenu(R.menu.menu_my_market_home_bottom)

        mFilters = mBottomAppBar?.menu?.findItem(R.id.menu_my_market_home_bottom_filters)
        mSave = mBottomAppBar?.menu?.findItem(R.id.menu_my_market_home_bottom_save)
        bAdd = view?.findViewById<FloatingActionButton>(R.id.b_add)

        // A new sheet is built on every tap, with the current name and location, or empty strings
        // while no profile has loaded.
        mBottomAppBar?.setNavigationOnClickListener {
            navBar = HomeBottomSheetDialog()
            navBar?.arguments = Bundle().apply {
                putString(HomeBottomSheetDialog.BUNDLE_NAME, mProfileModel?.name ?: "")
                putString(HomeBottomSheetDialog.BUNDLE_LOCATION, mProfileModel?.location ?: "")
            }
            navBar?.show(childFragmentManager, "nav_bar")
        }

        // The filters item opens a fresh filter sheet and reports the click as handled. The save
        // item asks the child to save only when it is a MavigationMemberable, then falls through
        // to return false.
        mBottomAppBar?.setOnMenuItemClickListener(object: Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(p0: MenuItem?): Boolean {
                when (p0?.itemId) {
                    R.id.menu_my_market_home_bottom_filters -> {
                        val filterBottomSheetDialogFragment = FilterBottomSheetDialogFragment()
                        filterBottomSheetDialogFragment.show(childFragmentManager, "filters")
                        return true
                    }
                    R.id.menu_my_market_home_bottom_save -> {
                        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

                        if (fragment is MavigationMemberable) {
                            fragment.forceSave()
                        }
                    }
                }
                return false
            }

        })
        mToolbar.setOnMenuItemClickListener(this)
        mNavigation?.setNavigationItemSelectedListener(this)

        mNavigation?.menu?.findItem(R.id.menu_my_market_home_my_messages)

        mMyMessage?.gravity = Gravity.CENTER_VERTICAL
        mMyMessage?.setTypeface(null, Typeface.BOLD)
        mMyMessage?.setTextColor(resources.getColor(R.color.colorAccent))

        // On recreation the child fragment manager restores the previous child, so adding another
        // list would stack a second one; syncUI reapplies the visibility flags instead.
        if (savedInstanceState == null) {
            val advertListFragment = AdvertListFragment()
            val filterFragment = FiltersFragment()

            refreshAvatar(advertListFragment.avatarUrl)

            filterFragment.arguments = Bundle()
            advertListFragment.arguments = Bundle()
            refreshAvatar(advertListFragment.avatarUrl)
            // commit() is asynchronous, so findFragmentById would not yet return the new list; the
            // flags are therefore read straight from the new instance.
            childFragmentManager.beginTransaction().add(R.id.fragment_frame_layout, advertListFragment).commit()
            lockFiltering(advertListFragment.allowSearch(), advertListFragment.allowFilters(),
                          advertListFragment.allowSave(), advertListFragment.allowAdd())
        } else {
            syncUI()
        }

        // The add button forwards its click only when the current child implements
        // OnClickAddListener; otherwise it does nothing.
        view?.findViewById<FloatingActionButton>(R.id.b_add)?.setOnClickListener {
            val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

            if (fragment is OnClickAddListener) {
                fragment.clickAdd()
            }
        }
        startLoader(R.id.frg_profile_load_profile, null)
    }

    /**
     * Both title overloads write into the custom tvToolbarTitle view in the layout; if that view
     * is missing, the call does nothing.
     */
    override fun setTitle(title: CharSequence?) {
        view?.findViewById<TextView>(R.id.tvToolbarTitle)?.text = title
    }

    override fun setTitle(title: Int) {
        view?.findViewById<TextView>(R.id.tvToolbarTitle)?.setText(title)
    }

    /**
     * With a FilterableScreen child the avatar and flags come from that child; any other child
     * hides search, filters, save and add; an empty frame changes nothing.
     */
    fun syncUI() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment != null) {
            if (fragment is FilterableScreen) {
                refreshAvatar(fragment.avatarUrl)
                lockFiltering(fragment.allowSearch(), fragment.allowFilters(),
                              fragment.allowSave(), fragment.allowAdd())
            } else {
                lockFiltering()
            }
        }
    }

    /**
     * Logs a fixed debug message for each broadcast with the BrodCast_Action action; it reads
     * nothing from the intent.
     */
    private val mBroadcast = object  : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("messageM-Market", "totalUnread")
        }

    }

    /**
     * Registration here pairs with unregistration in onPause; unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the two must stay balanced. From Android 13
     * an exported or not-exported flag has to be given, and RECEIVER_EXPORTED lets broadcasts from
     * other apps reach it.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(mBroadcast, IntentFilter(BrodCast_Action), Context.RECEIVER_EXPORTED)

        }else {
            context?.registerReceiver(mBroadcast, IntentFilter(BrodCast_Action))
        }
    }

    override fun onPause() {
        super.onPause()

        context?.unregisterReceiver(mBroadcast)
    }

    private fun prepareData() {
        restartLoader(R.id.loader_message_count, null)
    }

    override fun onClick(v: View?) {
    }

    /**
     * Passes the query to the current child if it is an OnSearchListener; any other child ignores
     * it.
     */
    @SuppressWarnings("unused")
    fun onSearchText(query: String) {
        runSearch(query)
    }

    private fun runSearch(query: String) {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment is OnSearchListener) {
            fragment.onQuery(query)
        }
    }

    /**
     * Clears the search in the current child through onQueryReset, again only for an
     * OnSearchListener child.
     */
    @SuppressWarnings("unused")
    fun onSearchReset() {
        cancelSearch()
    }

    private fun cancelSearch() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment is OnSearchListener) {
            fragment.onQueryReset()
        }
    }

    /**
     * All flags default to false, so lockFiltering() with no arguments hides every control; the
     * add button uses GONE, so it also gives up its layout space.
     */
    private fun lockFiltering(allowSearch: Boolean = false, allowFilters: Boolean = false,
                              allowSave: Boolean = false, allowAdd: Boolean = false) {
        mSearch?.isVisible = allowSearch
        mFilters?.isVisible = allowFilters
        mSave?.isVisible = allowSave
        bAdd?.visibility = if (allowAdd) View.VISIBLE else View.GONE
    }

    /**
     * Yields null for any id other than the two loader ids handled here, and also when the
     * fragment has no context.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        var loader: Loader<*>? = null

        if (id == R.id.frg_profile_load_profile) {
            context?.let {
                loader = ProfileLoader(it, args, mApi, mProfileProxy, mTokenDispatcher)
            }
        } else if (id == R.id.loader_my_market_unsubscribe) {
            context?.let {
                loader = UnsubscribeLoader(it, args, mApi, mTokenDispatcher)
            }
        }
        return loader
    }

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /**
     * The unsubscribe wait dialog shown here is dismissed in onLoadDataFinished whatever the
     * result.
     */
    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {
        if (id == R.id.frg_profile_load_profile) {
            mProfileModel = null
            mProfileLoader?.visibility = View.VISIBLE
        } else if (id == R.id.loader_my_market_unsubscribe) {
            mUnsubscribe = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unsubscribe)
                    .setMessage(R.string.my_market_home_please_wait)
                    .create()
            mUnsubscribe?.show()
        }
    }

    /**
     * The profile view is hidden for every finished loader. The result cast is unchecked, so a
     * wrong payload type surfaces only when base.data is used.
     */
    override fun onLoadDataFinished(loader: Loader<*>?, data: Any?) {
        mProfileLoader?.visibility = View.GONE

        when (loader?.id) {
            R.id.frg_profile_load_profile -> {
                // A null result or null data leaves mProfileModel null, as cleared at load start,
                // and the labels unchanged.
                val base = data as BaseResultModel<Profile>?
                if (base != null) {
                    val profile = base.data
                    if (profile != null) {
                        updateProfile(profile)
                        mProfileModel = profile
                    }
                }
            }
            R.id.loader_my_market_unsubscribe -> {
                val result = data as BaseResultModel<*>?

                if (result != null && !TextUtils.isEmpty(result.result)) {
                    // The match ignores case: "OK" or "Ok" both become "ok" and finish the
                    // activity, while any other non-empty result only closes the wait dialog.
                    when (result.result.lowercase()) {
                        "ok" -> {
                            activity?.finish()
                        }
                    }
                }
                mUnsubscribe?.dismiss()
            }
        }
    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    /**
     * The search fragment goes into search_bar under the tag "search" on the back stack;
     * onBackPress finds it by that tag. The method returns false in every case.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_search -> {
                val searchFragment = SearchFragment()
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.search_bar, searchFragment, "search")
                transaction.addToBackStack(null).commit()
            }
        }

        return false
    }

    /**
     * Returning true marks the navigation item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        decodeAction(item.itemId)
        return true
    }

    /**
     * Menu items map to list modes as follows: all adverts 1, my adverts 2, favorites 3, my
     * requests 4, all buy requests 5. onBackPress treats 1 and 5, besides the default 0, as root lists.
     */
    fun decodeAction(itemId: Int) {
        when (itemId) {
            R.id.menu_my_market_home_all_adverts -> {
                openInMode(1)
            }
            R.id.menu_my_market_home_all_buy_requests -> {
                openInMode(5)
            }
            R.id.menu_my_market_home_my_adverts -> {
                openInMode(2)
            }
            R.id.menu_my_market_home_my_messages -> {
                openMyMessages()
            }
            R.id.menu_my_market_home_my_requests -> {
                openInMode(4)
            }
            R.id.menu_my_market_home_my_favorites -> {
                openInMode(3)
            }
            R.id.menu_my_market_home_notification -> {
                openNotifications()
            }
            R.id.menu_my_market_home_back_to_mitarel -> {
                activity?.finish()
            }
            R.id.menu_my_market_home_unsubscribe -> {
                unsubscribeFromMyMarketReq()
            }
        }
    }

    /**
     * Only request code 1000 with RESULT_OK reloads the profile; other results are left to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            restartLoader(R.id.frg_profile_load_profile, null)
        }
    }

    /**
     * The positive button starts the unsubscribe loader; cancel only closes the dialog.
     */
    fun unsubscribeFromMyMarketReq() {
        val message = getString(R.string.un_subscription_my_market_text, getString(R.string.my_market))

        mDialConfirmSubscr = AlertDialog.Builder(requireContext())
                .setTitle(R.string.unsubscribe)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    runUnSubscrybeFromMarket()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->

                }
                .create()

        mDialConfirmSubscr?.show()
    }

    /**
     * restartLoader discards any earlier loader with this id, so each confirmation runs a new
     * request instead of reusing an old result.
     */
    private fun runUnSubscrybeFromMarket() {
        restartLoader(R.id.loader_my_market_unsubscribe, null)
    }

    /**
     * Only the text views are updated; the caller stores the model.
     */
    fun updateProfile(profile: Profile) {
        mUserName?.text = profile.name
        mLocation?.text = profile.location
    }

    /**
     * When messages are already shown, nothing is replaced, so inConversation is dropped:
     * openMyMessages(7) on the messages screen passes no KEY_ID. The sheet is dismissed either
     * way.
     */
    fun openMyMessages(inConversation: Int? = null) {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment !is MyMessageFragment) {
            val newFragment = MyMessageFragment()
            newFragment.arguments = Bundle()

            if (inConversation != null) {
                newFragment.arguments?.putInt("KEY_ID", inConversation)
            }
            // Avatar and flags come from the new instance before the replace commits, as the frame
            // still holds the old child.
            refreshAvatar(newFragment.avatarUrl)
            lockFiltering(newFragment.allowSearch(), newFragment.allowFilters(),
                          newFragment.allowSave(), newFragment.allowAdd())
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_frame_layout, newFragment).commit()
        }
        navBar?.dismiss()
    }

    /**
     * Replaces the frame with a notifications screen unless one is already there; the navigation
     * sheet is left as it is.
     */
    private fun openNotifications() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment !is NotificationsFragment) {
            val newFragment = NotificationsFragment()
            newFragment.arguments = Bundle()
            refreshAvatar(newFragment.avatarUrl)
            lockFiltering(newFragment.allowSearch(), newFragment.allowFilters(),
                          newFragment.allowSave(), newFragment.allowAdd())
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_frame_layout, newFragment).commit()
        }
    }

    /**
     * Same pattern for the profile screen: reuse if already shown, otherwise replace and apply the
     * new child's flags.
     */
    fun openEditProfile() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment !is ProfileFragment) {
            val newFragment = ProfileFragment()
            newFragment.arguments = Bundle()
            refreshAvatar(newFragment.avatarUrl)
            lockFiltering(newFragment.allowSearch(), newFragment.allowFilters(),
                          newFragment.allowSave(), newFragment.allowAdd())
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_frame_layout, newFragment).commit()
        }
    }

    /**
     * If the list in the frame reports equalsMode(mode), it is reloaded in place with
     * loadPage(true) and save hidden. Otherwise a new list carrying BUNDLE_MODE replaces it.
     * Example: with mode 2 shown, picking mode 2 reloads, and picking mode 3 builds a new list.
     */
    private fun openInMode(mode: Int) {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment is AdvertListFragment && fragment.equalsMode(mode)) {
            fragment.arguments?.putInt("BUNDLE_MODE", mode)
            refreshAvatar(fragment.avatarUrl)
            fragment.loadPage(true)
            mSearch?.isVisible = true
            lockFiltering(fragment.allowSearch(), fragment.allowFilters(),
                          false, fragment.allowAdd())
        } else {
            val newFragment = AdvertListFragment()
            refreshAvatar(newFragment.avatarUrl)
            newFragment.arguments = Bundle().also {
                it.putInt("BUNDLE_MODE", mode)
            }
            childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_frame_layout, newFragment).commit()
            lockFiltering(newFragment.allowSearch(), newFragment.allowFilters(),
                          newFragment.allowSave(), newFragment.allowAdd())
        }
        navBar?.dismiss()
    }

    /**
     * A non-empty URL is loaded with NO_CACHE and NO_STORE, so each call fetches again and uses
     * the account icon as placeholder and error image; null or "" shows the logo. requireView
     * throws once the view is destroyed, so call this only while the view exists.
     */
    private fun refreshAvatar(avatarUrl: String?) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            mPicasso.load(avatarUrl)
                    .placeholder(R.drawable.ic_round_account_button_with_user_inside)
                    .error(R.drawable.ic_round_account_button_with_user_inside)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(requireView().findViewById<CircleImageView>(R.id.ivAvatar))
        } else {
            requireView().findViewById<CircleImageView>(R.id.ivAvatar)?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_img_logo_symbol,
                    context?.theme)
            )
        }
    }

    override fun requestFilterState() {

    }

    override fun onRestore(filters: FilterModel) {

    }

    /**
     * Filtering requests reach the child only when it is a FilterableScreen; otherwise they are
     * dropped.
     */
    override fun onRunFiltering(filters: FilterModel) {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment is FilterableScreen) {
            fragment.onRunFiltering(filters)
        }
    }

    override fun onFilterReset() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

        if (fragment is FilterableScreen) {
            fragment.onFilterReset()
        }
    }

    /**
     * With no child, or a child that is not a FilterableScreen, the interface's own getFilterModel
     * is used; super<FilterableScreen> is needed to pick the interface default because the class
     * has two supertypes.
     */
    override fun getFilterModel(): FilterModel? {
        return childFragmentManager.findFragmentById(R.id.fragment_frame_layout)?.let {
            if (it is FilterableScreen) {
                it.getFilterModel()
            } else {
                super<FilterableScreen>.getFilterModel()
            }
        } ?: super<FilterableScreen>.getFilterModel()
    }

    override fun selectFilter(id: Int, option: OptionModel) {

    }

    /**
     * Loader errors are passed only to a FilterableScreen child; with any other child they are not
     * reported.
     */
    override fun onError(loader: Loader<*>, resultModel: BaseResultModel<*>) {
        childFragmentManager.findFragmentById(R.id.fragment_frame_layout)?.let {
            if (it is FilterableScreen) {
                it.onError(loader, resultModel)
            }
        }
    }

    /**
     * Restarts rather than starts, so a profile already loaded is fetched again.
     */
    fun reloadProfileData() {
        restartLoader(R.id.frg_profile_load_profile, null)
    }

    /**
     * Both getters read the cached profile and give "" before it has loaded or while it is
     * reloading.
     */
    val profileName: String
        get() = mProfileModel?.name ?: ""

    val number: String
        get() = mProfileModel?.phoneNumber ?: ""

    /**
     * The result reports whether the back press may go on to the host. An open search bar is
     * closed and the press is consumed. Any screen other than the list in mode 0, 1 or 5 switches to
     * mode 0 and consumes it. An empty frame lets it through.
     */
    override fun onBackPress(): Boolean {
        val search = childFragmentManager.findFragmentByTag("search")
        // An open search bar takes priority over the frame; isVisible is false when the search
        // fragment is hidden or not added.
        return if (search != null && search.isVisible) {
            (search as SearchFragment).closeSearchBar()
            false
        } else {
            val fragment = childFragmentManager.findFragmentById(R.id.fragment_frame_layout)

            if (fragment != null) {
                if (fragment is AdvertListFragment) {
                    // getInt yields 0 when the key is absent, so a list without a mode is treated
                    // as the default root list.
                    val result = fragment.arguments?.getInt("BUNDLE_MODE") ?: 0
                    // only the default, "all adverts" and "all buy requests" lists let the back press through
                    val decision = result == 0 || result == 1 || result == 5

                    // Example: in favorites, mode 3, the first back press opens mode 0 and returns
                    // false; the next press finds mode 0 and returns true.
                    if (!decision) {
                        openInMode(0)
                    }
                    decision
                } else {
                    // Messages, notifications or profile also fall back to the mode 0 list and
                    // consume the press.
                    openInMode(0)
                    false
                }
            } else
                true
        }
    }

    /**
     * Shows or hides the bar and the add button together, so showBottomBar(true) reveals the
     * button even if lockFiltering hid it for the current child.
     */
    fun showBottomBar(status: Boolean) {
        mBottomAppBar?.visibility = if(status) View.VISIBLE else View.GONE
        bAdd?.visibility = if(status) View.VISIBLE else View.GONE
    }

    /**
     * Toggles only the toolbar; the bottom bar keeps its state.
     */
    fun showToolbar(status: Boolean) {
        mToolbar.visibility = if(status) View.VISIBLE else View.GONE
    }
}
