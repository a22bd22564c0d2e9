/*
 * Hosts the dashboard: a drawer and bottom navigation pick screens, and each screen is shown in a
 * single child frame while a stack of open commands records what Back returns to. A menu selection
 * maps an item id to an integer key. initCommands maps each key to a command, and placeScreen
 * turns a command into a fragment and moves the checked mark in the bottom menu. Some items start
 * other activities instead. Others run loaders that check for a subscription and then create one,
 * with progress and confirmation dialogs driven by onLoaderDataLoading, onLoadSuccess and
 * onLoadError. The back stack, the checked menu item and whether the logout confirmation was
 * showing are saved and restored across recreation.
 */
package com.mitarel.myhormuud.dashboard

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.loader.content.Loader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.mitarel.crbtaapp.home.CrbtHomeActivity
import com.mitarel.library.toolbar.ToolbarFragment
import com.mitarel.mocalim.ui.ELearningHomeActivity
import com.mitarel.myhormuud.R
import com.mitarel.myhormuud.MitarelApp
import com.mitarel.myhormuud.api.MitarelServer
import com.mitarel.myhormuud.auth.MitarelAuthDispatcher
import com.mitarel.myhormuud.core.Db
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment.BaseOpenCommand
import com.mitarel.myhormuud.dashboard.about.AboutUsFragment
import com.mitarel.myhormuud.dashboard.account.AccountBalanceFragment
import com.mitarel.myhormuud.dashboard.buybundles.fragmnet.offer4v.Offer4uBoundFragment
import com.mitarel.myhormuud.dashboard.buybundles.fragmnet.offer4v.Offer4vInboundFragment
import com.mitarel.myhormuud.dashboard.chat.ChatOpenCommand
import com.mitarel.myhormuud.dashboard.datatransfer.DataTransferFragment
import com.mitarel.myhormuud.dashboard.estatements.EStatementsFragment
import com.mitarel.myhormuud.dashboard.home.HomeFragment
import com.mitarel.myhormuud.dashboard.home.loader.CheckMyStatusSubscriptionLoader
import com.mitarel.myhormuud.dashboard.home.loader.CheckSubscriptionLoader
import com.mitarel.myhormuud.dashboard.home.loader.model.HomeDataModel
import com.mitarel.myhormuud.dashboard.home.loader.model.SubscriptionModel
import com.mitarel.myhormuud.dashboard.invitation.InvitationFragment
import com.mitarel.myhormuud.dashboard.loader.LogoutLoader
import com.mitarel.myhormuud.dashboard.more.ProfileDashboardMore
import com.mitarel.myhormuud.dashboard.myvas.loader.SubscriptionServiceWithErrorLoader
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription
import com.mitarel.myhormuud.dashboard.myvas.model.PriceModel
import com.mitarel.myhormuud.dashboard.notifications.NotificationsDashboardFragment
import com.mitarel.myhormuud.dashboard.profile.ProfileDashboardFragment
import com.mitarel.myhormuud.dashboard.selfsupport.SelfSupportFragment
import com.mitarel.myhormuud.dashboard.tickets.TicketListFragment
import com.mitarel.myhormuud.general.Utils
import com.mitarel.myhormuud.sign_in.LoginActivity
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.status.ui.home.MyStatusHomeActivity
import com.garmerex.market.ui.home.MyMarketSplashActivity
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.util.Stack
import javax.inject.Inject

/**
 * One onNavigationItemSelected serves the drawer NavigationView and both BottomNavigationViews, so
 * a menu item id means the same thing whichever view sent it.
 */
class DashboardFragment : BaseToolbarLoader(), View.OnClickListener,
    NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Nullable injection; refreshAvatar reaches it only through safe calls, so with no Picasso the
     * avatar is simply left as it is.
     */
    @JvmField
    @Inject
    var mPicasso: Picasso? = null

    /**
     * Needed by the auth dispatcher and by every loader; it is valid only after the inject call at
     * the start of onActivityCreated.
     */
    @Inject
    lateinit var mDb: Db

    /**
     * Passed to each loader that createLoader builds.
     */
    @Inject
    lateinit var mApi: MitarelServer

    private var mDrawer: DrawerLayout? = null

    /**
     * The bottom bar whose menu the dispatch methods and placeScreen read with !!, so it must be
     * found before any screen is placed or dispatched.
     */
    private var mNavigationView: BottomNavigationView? = null
    /**
     * Only receives the shared selection listener; no checked state is managed on it.
     */
    private var mNavigationViewCustom: BottomNavigationView? = null
    private var mAccountAvatar: ImageView? = null
    private var mAccountName: TextView? = null
    private var mPhoneNumber: TextView? = null

    /**
     * The top entry is the command whose screen is shown. It is null until onActivityCreated
     * creates it, and every access uses !!, so no method that touches it may run before then.
     */
    private var mBackStack: Stack<BaseOpenCommand>? = null
    /**
     * Filled once by initCommands. Each dispatch of a key reuses the same stored command instance,
     * so the back stack can hold that one object more than once.
     */
    private val mCommands = SparseArray<BaseOpenCommand>()
    /**
     * Built lazily by prepareConfirmLogout and reused for every later logout request.
     */
    private var mConfirmLogout: AlertDialog? = null

    /**
     * Holds the most recent subscription confirmation; both buildDialog overloads overwrite it.
     */
    private var mDialConfirmSubscr: AlertDialog? = null
    /**
     * A new progress dialog is created on each subscribe loading start; the success and error
     * paths dismiss whichever one is current.
     */
    private var mSubscrInProg: AlertDialog?  = null
    /**
     * Progress dialog for the subscription check loaders, replaced by showCheckSubscription on
     * each check.
     */
    private var mSubscribtionCheck: AlertDialog? = null

    /**
     * Id of the bottom menu item last marked checked, so the next selection can uncheck it; it is
     * saved under "menu" and read back on restore.
     */
    private var mLastMenuItem: Int = 0


    /**
     * Created from mDb in onActivityCreated; the four login overrides below dereference it with
     * !!.
     */
    private var mAuthDispatcher: MitarelAuthDispatcher? = null

    /**
     * Each override delegates directly to the auth dispatcher.
     */
    override fun isLoginScreen(): Boolean {
        return mAuthDispatcher!!.isLoginScreen(javaClass)
    }

    override fun doOnLogOut() {
        mAuthDispatcher!!.doOnLogout()
    }

    override fun getLoginIntent(): Intent {
        val loginIntent = mAuthDispatcher!!.loginIntent
        return loginIntent
    }

    override fun getPaymentIntent(): Intent {
        return mAuthDispatcher!!.paymentIntent
    }

    override fun onClick(v: View) {
        // the menu button opens the drawer, which stays locked against a swipe
        if (v.id == R.id.frg_dashboard_menu) mDrawer?.openDrawer(GravityCompat.START)
    }

    /**
     * Returning false leaves toolbar menu clicks unhandled; the toolbar is hidden in
     * onActivityCreated.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    /**
     * The toolbar's back icon slot shows a menu icon on this screen.
     */
    override fun getBackDrawable(): Int {
        return R.drawable.ic_menu
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    /**
     * Injection comes first because mDb is needed by MitarelAuthDispatcher. The dispatcher is set
     * before super.onActivityCreated, since the login overrides dereference it with !!.
     * initCommands runs before any dispatch can look up a key.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        MitarelApp.getInjector().inject(this)

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS)
        }
        mDrawer =
            view?.findViewById(R.id.frg_dashboard_screen)
        mDrawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        mAuthDispatcher = MitarelAuthDispatcher(mDb)
        // The base toolbar is hidden; the layout's own menu button takes its role.
        mToolbar.visibility = View.GONE
        initCommands()
        mToolbar.setOnMenuItemClickListener(this)
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Restoring the checked item id lets the next dispatch clear the mark that was set
            // before recreation.
            mLastMenuItem = savedInstanceState.getInt("menu")
            mBackStack = Stack<BaseOpenCommand>()
            // The saved value is the list of Parcelable commands put by onSaveInstanceState, bottom
            // of the stack first.
            mBackStack!!.addAll(savedInstanceState.getParcelableArrayList<BaseOpenCommand>(BUNDLE_BACK_STACK)!!)
            val isShow = savedInstanceState.getBoolean(
                    BUNDLE_CONFIRM_LOGOUT,
                    false
                )
            // onSaveInstanceState dismissed the old dialog and stored whether it was showing, so a
            // fresh one is built and shown here.
            if (isShow) {
                prepareConfirmLogout()
                mConfirmLogout!!.show()
            }
        } else {
            // Fresh start: an empty stack, onto which openScreen pushes home.
            mBackStack = Stack<BaseOpenCommand>()
        }
        mNavigationView = view?.findViewById(R.id.frg_dashboard_bottom_navigation)
        mNavigationViewCustom = view?.findViewById(R.id.nav_view)
        mNavigationView?.setOnNavigationItemSelectedListener(this)
        mNavigationViewCustom?.setOnNavigationItemSelectedListener(this)
        view?.findViewById<NavigationView>(R.id.frg_dashboard_screen_content_navigation_bar)?.setNavigationItemSelectedListener(this)
        view?.findViewById<View>(R.id.frg_dashboard_menu)?.setOnClickListener(this)
        // Null tint lists let the bar background and the menu icons keep their drawables' own
        // colours instead of being tinted.
        mNavigationView?.backgroundTintList = null
        mNavigationView?.itemIconTintList = null
        // Runs after the navigation views are found because placeScreen reads mNavigationView. On
        // restore nothing is placed, so the stack from the bundle is kept as it is.
        openScreen(savedInstanceState != null)
    }

    override fun onResume() {
        super.onResume()
        // A caller can request a screen by putting a command key under BUNDLE_FORWARD_TAB in the
        // arguments, with -1 meaning none. The key is overwritten with -1 before dispatching so a
        // later resume does not reopen the screen. For example, key 7 (FRAGMENT_ACCOUNT) replaces
        // the top screen with the account screen once; the next onResume reads -1 and returns.
        if (arguments != null) {
            val tabPosition = requireArguments().getInt(
                BUNDLE_FORWARD_TAB,
                -1
            )
            if (tabPosition == -1) return
            requireArguments().putInt(BUNDLE_FORWARD_TAB, -1)
            dispatchOpenReplace(tabPosition)
        }
    }



    /**
     * OK restarts the logout loader, whose success in onLoadSuccess opens the login screen. Cancel
     * has no listener and only closes the dialog.
     */
    private fun prepareConfirmLogout() {
        if (mConfirmLogout == null) {
            val dialog = MaterialAlertDialogBuilder(requireContext())
            dialog.setTitle(R.string.frg_dashboard_logout)
            dialog.setMessage(R.string.frg_dashboard_are_you_sure)
            dialog.setPositiveButton(R.string.ok) { _, _ ->
                restartLoader(
                    R.id.loader_logout,
                    null
                )
            }
            dialog.setNegativeButton(R.string.cancel, null)
            mConfirmLogout = dialog.create()
        }
    }

    /**
     * Copies the user's name and phone into the text views and passes the avatar URL to
     * refreshAvatar.
     */
    fun setData(dataModel: HomeDataModel) {
        mAccountName!!.text = dataModel.userName
        mPhoneNumber!!.text = dataModel.userPhone
        refreshAvatar(dataModel.userAvatar)
    }

    /**
     * An empty URL leaves the current image. NO_CACHE and NO_STORE make Picasso skip reading and
     * writing its memory cache, so a new avatar at the same URL is fetched again. The default
     * profile drawable is shown while loading and on error.
     */
    private fun refreshAvatar(url: String) {
        if (!TextUtils.isEmpty(url))
            mPicasso?.load(url)
                ?.error(R.drawable.ic_profile_default)
                ?.placeholder(R.drawable.ic_profile_default)
                ?.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                ?.into(mAccountAvatar)
    }

    /**
     * Each key maps to one command instance. For a key missing here, both dispatch methods return
     * without doing anything.
     */
    private fun initCommands() {
        mCommands.append(FRAGMENT_HOME, HomeFragment.OpenHomeScreen())
        mCommands.append(FRAGMENT_MY_PROFILE, ProfileDashboardFragment.OpenMyProfile())
        mCommands.append(FRAGMENT_MORE, ProfileDashboardMore.OpenFragmentMore())
        mCommands.append(FRAGMENT_SUPPORT, TicketListFragment.StartTicketsScreen())
        mCommands.append(FRAGMENT_TRANSFER, DataTransferFragment.TransferDataOpenCommand())
        mCommands.append(FRAGMENT_ABOUT_US, AboutUsFragment.AboutUsCommand())
        mCommands.append(FRAGMENT_NOTIFICATIONS, NotificationsDashboardFragment.OpenNotificationsScreen())
        mCommands.append(FRAGMENT_ACCOUNT, AccountBalanceFragment.AccountOpenMifiCommand())
        mCommands.append(FRAGMENT_E_STATEMENT, EStatementsFragment.OpenCommandStatementNew())
        mCommands.append(FRAGMENT_SELF_SUPPORT, SelfSupportFragment.SelfSupportOpenCommand())
        mCommands.append(FRAGMENT_CHAT, ChatOpenCommand())
        mCommands.append(FRAGMENT_INVITATION, InvitationFragment.OpenCommand())
        mCommands.append(FRAGMENT_LANGUAGE, LanguageFragment.OpenCommand())
        mCommands.append(FRAGMENT_OFFER4U, Offer4uBoundFragment.OpenCommand())
        mCommands.append(FRAGMENT_OFFER_INBOUND, Offer4vInboundFragment.OpenCommand())
    }

    /**
     * Home becomes the first stack entry only on a fresh start.
     */
    private fun openScreen(isRestore: Boolean) {
        if (!isRestore) addFragment(HomeFragment.OpenHomeScreen())
    }

    /**
     * Swaps the top stack entry instead of pushing a new one. For the home item,
     * onNavigationItemSelected first empties the stack, so replaceTop takes its empty branch and
     * home ends up as the only entry.
     */
    private fun dispatchOpenReplace(frgKey: Int) {
        if (mCommands.indexOfKey(frgKey) < 0) return
        val openCommand = mCommands[frgKey]
        val item = mNavigationView!!.menu.findItem(openCommand.menuId)
        val lastItem = mNavigationView!!.menu.findItem(
            mLastMenuItem
        )
        lastItem?.isChecked = false
        replaceTop(openCommand)
        // The item is recorded even when replaceTop did nothing because the top entry already had
        // the same tag.
        if (item != null) mLastMenuItem = item.itemId
        mNavigationView!!.invalidate()
    }

    /**
     * Pushes the command onto the stack. Drawer items call this after trimming the stack to one
     * entry, so the result is [bottom, new] and Back returns to the bottom screen.
     */
    fun dispatchOpenAdd(frgKey: Int) {
        if (mCommands.indexOfKey(frgKey) < 0) return
        val openCommand = mCommands[frgKey]
        val item = mNavigationView!!.menu.findItem(openCommand.menuId)
        val lastItem = mNavigationView!!.menu.findItem(
            mLastMenuItem
        )
        lastItem?.isChecked = false
        if (item != null) {
            mLastMenuItem = item.itemId
            item.isChecked = true
        }
        addFragment(openCommand)
    }

    /**
     * When the top entry has the same tag, nothing is placed or changed. When it has a different
     * tag, the new screen is placed and takes the top entry's slot. On an empty stack the screen
     * is placed and pushed.
     */
    fun replaceTop(command: BaseOpenCommand) {
        val peek = if (mBackStack!!.isEmpty()) null else mBackStack!!.peek()
        if (peek != null && peek.tag != command.tag) {
            placeScreen(command, false)
            mBackStack!!.pop()
            mBackStack!!.push(command)
        } else if (peek == null) {
            placeScreen(command, false)
            mBackStack!!.push(command)
        }
    }

    /**
     * Both branches push and place the command. A top entry with the same tag gets a second entry,
     * so Back then rebuilds that same screen once more.
     */
    fun addFragment(command: BaseOpenCommand) {
        val peek = if (mBackStack!!.isEmpty()) null else mBackStack!!.peek()
        if (peek != null && peek.tag != command.tag) {
            placeScreen(command, false)
            mBackStack!!.push(command)
        } else {
            mBackStack!!.push(command)
            placeScreen(command, false)
        }
    }

    /**
     * Every call here passes false, so the tag lookup is skipped and fragment stays null. A new
     * fragment is created and replaces whatever fills the frame. With true, a fragment found by
     * tag would be reattached and the current one detached. A command whose menuId is not in the
     * bottom menu leaves mLastMenuItem unchanged.
     */
    private fun placeScreen(command: BaseOpenCommand, detachPrevFrg: Boolean) {
        val fragment: Fragment? = if (detachPrevFrg) childFragmentManager.findFragmentByTag(command.tag) else null
        val lastFragment =
            childFragmentManager.findFragmentById(R.id.fragment_frame_layout)
        val transaction = childFragmentManager.beginTransaction()
        val item =
            mNavigationView!!.menu.findItem(command.menuId)
        val lastItem = mNavigationView!!.menu.findItem(
            mLastMenuItem
        )
        lastItem?.isChecked = false
        if (item != null) {
            mLastMenuItem = item.itemId
            item.isChecked = true
        }
        if (lastFragment != null && detachPrevFrg) transaction.detach(lastFragment)
        if (fragment == null) {
            val newFragment: Fragment = command.createFragment()
            val args = command.args
            // A command without args still gives its fragment a non-null, empty Bundle.
            newFragment.arguments = args ?: Bundle()
            if (detachPrevFrg) transaction.add(
                R.id.fragment_frame_layout,
                newFragment,
                command.tag
            ) else transaction.replace(
                R.id.fragment_frame_layout,
                newFragment,
                command.tag
            )
        } else transaction.attach(fragment)
        // commit schedules the transaction to run later, not immediately, and throws if called
        // after the host state has been saved.
        transaction.commit()
    }

    /**
     * With more than one entry, the top is popped and the new top's screen is rebuilt from a new
     * fragment, and false is returned; otherwise the base class handles Back. For example, [home,
     * account] becomes [home] with home shown, and the next Back goes to super.
     */
    override fun onBackPress(): Boolean {
        if (mBackStack!!.size > 1) {
            mBackStack!!.pop()
            val command = mBackStack!!.peek()
            command.setIsShowing(true)
            placeScreen(command, false)
            return false
        }
        return super.onBackPress()
    }

    /**
     * The home items clear the stack to zero entries; every other screen item trims it to one
     * entry before pushing. So after menu navigation the stack holds at most two entries.
     * Returning false for e-learning and CRBT keeps a bottom bar from showing those items as
     * selected, because they open another activity.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        mDrawer?.closeDrawers()
        when (item.itemId) {
            R.id.frg_dashboard_bottom_navigation_home, R.id.frg_dashboard_navigation_home -> {
                dispachBackStack(0)
                dispatchOpenReplace(FRAGMENT_HOME)
            }
            R.id.frg_dashboard_navigation_account -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_ACCOUNT)
            }
            R.id.frg_dashboard_navigation_profile -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_MY_PROFILE)
            }
            R.id.frg_dashboard_bottom_navigation_more -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_MORE)
            }

            R.id.frg_dashboard_navigation_invite -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_INVITATION)
            }
            R.id.frg_dashboard_navigation_language -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_LANGUAGE)
            }
            R.id.frg_dashboard_navigation_e_learning -> {
                runELearning()
                return false
            }
            R.id.frg_dashboard_navigation_m_market -> {
                // The market and status items only start a check loader; onLoadSuccess decides
                // whether to open the screen or offer a subscription.
                restartLoader(R.id.frg_home_check_subscription, args())
            }
            R.id.frg_dashboard_navigation_my_status -> {
                restartLoader(R.id.frg_home_check_my_status_subscription, args())
            }
            R.id.frg_dashboard_bottom_navigation_crbt->{
                runCrBtApp()
                return false
            }
            R.id.frg_dashboard_navigation_self_support -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_SELF_SUPPORT)
            }
            R.id.frg_dashboard_navigation_about_us -> {
                dispachBackStack(1)
                dispatchOpenAdd(FRAGMENT_ABOUT_US)
            }
            R.id.frg_dashboard_navigation_logout -> {
                // Logout starts no loader here; only the dialog's OK button does.
                prepareConfirmLogout()
                mConfirmLogout!!.show()
            }
        }
        return true
    }

    /**
     * Builds the bundle passed to both subscription check loaders; its "key" entry holds a null
     * String.
     */
    private fun args():Bundle{
        val bundle = Bundle()
        val phone:String? = null
        bundle.putString("key", phone)

        return bundle
    }

    private fun openMyStatus() {
        startActivity(Intent(context, MyStatusHomeActivity::class.java))
    }

    /**
     * CLEAR_TOP with NEW_TASK, plus finishing the host activity, keeps Back after logout from
     * returning to the dashboard.
     */
    private fun openLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun runELearning() {
        startActivity(Intent(context, ELearningHomeActivity::class.java))
    }

    private fun runCrBtApp(){
        startActivity(Intent(context, CrbtHomeActivity::class.java))
    }

    private fun runMyMarket() {
        startActivity(Intent(context, MyMarketSplashActivity::class.java))
    }

    /**
     * Pops entries without touching any fragment; the dispatch that follows places the new screen.
     * For example, a stack of size 3 with maxLevel 1 loses two entries.
     */
    fun dispachBackStack(maxLevel: Int) {
        while (mBackStack!!.size > maxLevel) mBackStack!!.pop()
    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    /**
     * Results are routed by loader id. A check that finds no subscription shows a confirmation
     * whose OK starts the matching subscribe loader; a check that finds one opens the market or
     * status screen. A subscribe result with further required services shows a second confirmation
     * tied to the same loader id; otherwise it opens the screen. Logout success opens the login
     * screen.
     */
    override fun onLoadSuccess(loader: Loader<*>, data: Any?) {
        val id = loader.id
        if (id == R.id.frg_home_check_subscription) {
            mSubscribtionCheck?.dismiss()
            // The cast assumes the check loaders deliver a SubscriptionModel through getData.
            val subscriptionModel = getData(data) as SubscriptionModel
            if (!subscriptionModel.isSubscribed) {
                buildDialog(subscriptionModel, id, R.id.loader_subscribe)
            } else {
                resetLoader(id)
                runMyMarket()
            }
        } else if (id == R.id.frg_home_check_my_status_subscription) {
            mSubscribtionCheck?.dismiss()
            val subscriptionModel = getData(data) as SubscriptionModel
            if (!subscriptionModel.isSubscribed) {
                buildDialog(subscriptionModel, id, R.id.loader_subscribe_my_status)
            } else {
                resetLoader(id)
                openMyStatus()
            }
        } else if(id == R.id.loader_logout){
            openLogin()
        }else if(id == R.id.loader_subscribe){
            mSubscrInProg?.dismiss()
            val dataModel = getData(data) as OfferSubscription
            val list = dataModel.mRequiredServices
            // A non-empty mRequiredServices leads to a confirmation built from mServices with the
            // same loader id, so its OK reruns this subscribe loader with those service ids.
            if (list != null && list.isNotEmpty()) {
                buildDialog(dataModel, id)
            } else {
                resetLoader(id)
                runMyMarket()
            }
        } else if(id == R.id.loader_subscribe_my_status){
            mSubscrInProg?.dismiss()
            val dataModel = getData(data) as OfferSubscription
            val list = dataModel.mRequiredServices
            if (list != null && list.isNotEmpty()) {
                buildDialog(dataModel, id)
            } else {
                resetLoader(id)
                openMyStatus()
            }
        }
    }

    /**
     * Service ids come from each entry's mOffer. The dismiss listener runs after OK, Cancel or
     * Back alike, and resets the loader unless OK has just restarted it.
     */
    private fun buildDialog(dataModel: OfferSubscription, id: Int) {
        val sb = StringBuilder()
        sb.append(dataModel.mMessage).append("\n")

        val listServiceId = mutableListOf<String>()

        dataModel.mServices.forEach {
            listServiceId.add(it.mOffer)
            sb.append(getOfferMessage(it))
        }
        var restarted = false

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.subscription)
            .setMessage(sb.toString())
            .setPositiveButton(R.string.ok
            ) { dialog, which ->
                restarted = true
                runSubscribe(listServiceId.toTypedArray(), id)
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { dialog: DialogInterface? -> if (!restarted) resetLoader(id) }

        mDialConfirmSubscr = builder.create()
        mDialConfirmSubscr?.show()
    }

    /**
     * When the model is bundled, every bundle not marked as subscribed is offered. Otherwise
     * offerName is the one service. For example, bundles A (subscribed true), B (false) and C
     * (null) give titles [B, C] and ids [B.name, C.name], and the header joins "B,C". The dismiss
     * listener also fires after OK, but OK has already restarted the separate subscribeLoaderId,
     * so only the check loader is reset.
     */
    private fun buildDialog(dataModel: SubscriptionModel, resetLoaderId: Int, subscribeLoaderId: Int) {

        val sbFormat = StringBuilder()
        val sb = StringBuilder()

        val listAvailableTitle = mutableListOf<String>()
        val listServiceId = mutableListOf<String>()

        if(dataModel.priceModel.bundled){
            // bundles without a known subscription state are offered as well
            dataModel.priceModel.bundles.filter { it.isSubscribed != true }.forEach {
                if(sb.isNotEmpty()) sb.append("\n")
                listAvailableTitle.add(it.title)
                listServiceId.add(it.name)
                sb.append(getOfferMessage(it))
            }
        }else{
            listAvailableTitle.add(dataModel.offerName)
            listServiceId.add(dataModel.offerName)
            // Name and title are set to offerName so the PriceModel message shows the offer's
            // name; this changes the model passed in.
            dataModel.priceModel.name = dataModel.offerName
            dataModel.priceModel.title = dataModel.offerName
            sb.append(getOfferMessage(dataModel.priceModel))
        }

        // If the bundled filter left nothing, the offer itself is listed as the one service to
        // subscribe to.
        if(listAvailableTitle.isEmpty()){
            if(sb.isNotEmpty()) sb.append("\n")
            dataModel.priceModel.name = dataModel.offerName
            dataModel.priceModel.title = dataModel.offerName
            sb.append(getOfferMessage(dataModel.priceModel))
            listServiceId.add(dataModel.offerName)
        }

        // The header listing missing titles appears only when at least one title was collected;
        // the fallback above adds none.
        if(listAvailableTitle.size >= 1){
            sbFormat.append(getString(
                R.string.frg_home_dialog_miss_subscription,
                dataModel.offerName,
                TextUtils.join(",", listAvailableTitle)))
            sbFormat.append("\n\n")
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.subscription)
            .setMessage(sbFormat.append(sb.toString()).toString())
            .setPositiveButton(R.string.ok
            ) { dialog, which -> runSubscribe(listServiceId.toTypedArray(), subscribeLoaderId) }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { dialog: DialogInterface? -> resetLoader(resetLoaderId) }

        mDialConfirmSubscr = builder.create()
        mDialConfirmSubscr?.show()
    }

    /**
     * Each getOfferMessage overload picks the format string with minutes when minutes is above
     * zero and the one without otherwise. The duration piece is built from hours with
     * text_peer_label and the Utils helpers.
     */
    private fun getOfferMessage(priceModel: SubscriptionModel):String{
        return if (priceModel.priceModel.minutes > 0){
            getString(R.string.frg_home_dialog_my_market_message,
                priceModel.offerName,
                priceModel.priceModel.price.toString(),
                getString(R.string.text_peer_label, Utils.ceilHours(priceModel.priceModel.hours).toString(), Utils.decodeMeasure(Utils.getMeasureHour(priceModel.priceModel.hours))),
                priceModel.priceModel.minutes.toString())
        } else {
            getString(R.string.frg_home_dialog_my_market_message_without_mins,
                priceModel.offerName,
                priceModel.priceModel.price.toString(),
                getString(R.string.text_peer_label, Utils.ceilHours(priceModel.priceModel.hours).toString(), Utils.decodeMeasure(Utils.getMeasureHour(priceModel.priceModel.hours))))
        }
    }

    /**
     * Uses the model's title and the service price strings, so callers set title before calling
     * when it should show the offer name.
     */
    private fun getOfferMessage(priceModel: PriceModel):String{
        return if (priceModel.minutes > 0){
            getString(R.string.frg_home_dialog_service_price,
                priceModel.title,
                priceModel.price.toString(),
                getString(R.string.text_peer_label, Utils.ceilHours(priceModel.hours).toString(), Utils.decodeMeasure(Utils.getMeasureHour(priceModel.hours))),
                priceModel.minutes.toString())
        }else{
            getString(R.string.frg_home_dialog_service_price_without_mins,
                priceModel.title,
                priceModel.price.toString(),
                getString(R.string.text_peer_label, Utils.ceilHours(priceModel.hours).toString(), Utils.decodeMeasure(Utils.getMeasureHour(priceModel.hours))))
        }
    }

    /**
     * Formats an entry of OfferSubscription.mServices with its mTitle and mPrice, using the market
     * message strings.
     */
    private fun getOfferMessage(priceModel: OfferSubscription.Data):String{
        return if (priceModel.mPrice.minutes > 0){
            getString(R.string.frg_home_dialog_my_market_message,
                priceModel.mTitle,
                priceModel.mPrice.price.toString(),
                getString(R.string.text_peer_label, Utils.ceilHours(priceModel.mPrice.hours).toString(), Utils.decodeMeasure(Utils.getMeasureHour(priceModel.mPrice.hours))),
                priceModel.mPrice.minutes.toString())
        }else{
            getString(R.string.frg_home_dialog_my_market_message_without_mins,
                priceModel.mTitle,
                priceModel.mPrice.price.toString(),
                getString(R.string.text_peer_label, Utils.ceilHours(priceModel.mPrice.hours).toString(), Utils.decodeMeasure(Utils.getMeasureHour(priceModel.mPrice.hours))))
        }
    }

    /**
     * The loader id decides which onLoadSuccess branch receives the result: loader_subscribe ends
     * in the market screen and loader_subscribe_my_status in the status screen.
     */
    private fun runSubscribe(services: Array<String>, loaderId: Int) {
        val bundle = Bundle();
        bundle.putStringArray("SERVICE_IDS", services)
        bundle.putBoolean("IS_SUBSCRIBE", true)
        restartLoader(loaderId, bundle)
    }

    override fun onLoadError(loader: Loader<*>, data: Any) {
        showContent()
        val id = loader.id
        // The progress dialog of the failed request is dismissed.
        if (id == R.id.loader_subscribe || id == R.id.loader_subscribe_my_status || id == R.id.loader_subscribtions) {
            mSubscrInProg?.dismiss()
        }
        if (id == R.id.frg_home_check_subscription || id == R.id.frg_home_check_my_status_subscription) {
            mSubscribtionCheck?.dismiss()
        }
    }

    // A network failure of the first running loader comes here instead of onLoadError.
    override fun onServerIssue(loader: Loader<*>?) {
        val id = loader?.id
        if (id == R.id.loader_subscribe || id == R.id.loader_subscribe_my_status) {
            mSubscrInProg?.dismiss()
        }
        if (id == R.id.frg_home_check_subscription || id == R.id.frg_home_check_my_status_subscription) {
            mSubscribtionCheck?.dismiss()
        }
    }

    /**
     * Progress dialogs are made non-cancelable so they stay up until a success, error or
     * server-issue callback dismisses them.
     */
    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {
        when (id) {
            R.id.frg_home_check_subscription, R.id.frg_home_check_my_status_subscription, R.id.frg_home_check_backup_subscription -> {
                showCheckSubscription()
            }
            R.id.loader_subscribe, R.id.loader_subscribe_my_status, R.id.loader_subscribe_backup -> {
                mSubscrInProg = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.subscription)
                    .setMessage(R.string.please_wait___)
                    .create()
                mSubscrInProg?.setCancelable(false)
                mSubscrInProg?.setCanceledOnTouchOutside(false)
                mSubscrInProg?.show()
            }
        }
    }

    private fun showCheckSubscription() {
        mSubscribtionCheck = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.checking_for_subscription)
            .setMessage(R.string.please_wait___)
            .create()
        mSubscribtionCheck?.setCancelable(false)
        mSubscribtionCheck?.setCanceledOnTouchOutside(false)
        mSubscribtionCheck?.show()
    }

    /**
     * Both subscribe ids build the same loader class and differ only in how onLoadSuccess handles
     * their result. Any id not listed gives null.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        val ret: Loader<*>?
        ret = when (id) {
            R.id.loader_logout -> LogoutLoader(
                context,
                args,
                mDb,
                mApi
            )
            R.id.frg_home_check_my_status_subscription -> CheckMyStatusSubscriptionLoader(
                context,
                args,
                mDb,
                mApi
            )
            R.id.frg_home_check_subscription -> CheckSubscriptionLoader(
                context,
                args,
                mDb,
                mApi
            )
            R.id.loader_subscribe, R.id.loader_subscribe_my_status -> SubscriptionServiceWithErrorLoader(
                context,
                args,
                mDb,
                mApi,
            )

            else -> null
        }
        return ret
    }

    /**
     * The update result is forwarded to whichever fragment fills the frame, but only if it is a
     * ToolbarFragment.
     */
    override fun onUpdateSuccess() {
        super.onUpdateSuccess()
        val lastFragment =
            childFragmentManager.findFragmentById(R.id.fragment_frame_layout)
        if (lastFragment is ToolbarFragment) lastFragment.onUpdateSuccess()
    }

    /**
     * Same forwarding as onUpdateSuccess, for the failure case.
     */
    override fun onUpdateFailed() {
        super.onUpdateFailed()
        val lastFragment =
            childFragmentManager.findFragmentById(R.id.fragment_frame_layout)
        if (lastFragment is ToolbarFragment) lastFragment.onUpdateFailed()
    }

    /**
     * Whether the dialog is showing is read before it is dismissed, because reading after the
     * dismiss would always give false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val shown = mConfirmLogout != null && mConfirmLogout!!.isShowing
        if (mConfirmLogout != null) mConfirmLogout!!.dismiss()
        super.onSaveInstanceState(outState)
        // The stack is copied into an ArrayList because putParcelableArrayList takes that type.
        outState.putParcelableArrayList(BUNDLE_BACK_STACK, ArrayList<BaseOpenCommand>(mBackStack!!))
        outState.putBoolean(BUNDLE_CONFIRM_LOGOUT, shown)
        outState.putInt("menu", mLastMenuItem)
    }

    override fun getLayout(): Int {
        return R.layout.frg_dashboard
    }

    /**
     * These are the keys of mCommands. Every value is distinct, so no registration in initCommands
     * overwrites another. BUNDLE_FORWARD_TAB is public so callers can put a key in the arguments.
     */
    companion object {
        const val FRAGMENT_MORE = 18
        const val FRAGMENT_MY_PROFILE = 3
        private const val FRAGMENT_E_STATEMENT = 11
        private const val FRAGMENT_SELF_SUPPORT = 12
        const val FRAGMENT_CHAT = 13
        const val FRAGMENT_INVITATION = 14
        private const val FRAGMENT_ABOUT_US = 8
        private const val FRAGMENT_SUPPORT = 9
        private const val FRAGMENT_TRANSFER = 10
        private const val FRAGMENT_ACCOUNT = 7
        private const val FRAGMENT_HOME = 1
        const val FRAGMENT_NOTIFICATIONS = 4
        const val FRAGMENT_LANGUAGE = 15
        const val FRAGMENT_OFFER4U = 16
        const val FRAGMENT_OFFER_INBOUND = 17

        const val BUNDLE_FORWARD_TAB = "BUNDLE_FORWARD_TAB"
        private const val BUNDLE_BACK_STACK = "BUNDLE_BACK_STACK"
        private const val BUNDLE_CONFIRM_LOGOUT = "BUNDLE_CONFIRM_LOGOUT"
    }
}
