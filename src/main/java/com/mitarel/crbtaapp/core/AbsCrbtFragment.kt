/*
 * Base fragment for the CRBT screens, built on the shared toolbar loader. In onCreate it fetches
 * this module's injector from a registry keyed by CRBT, takes the repository and auth dispatcher
 * from it, and attaches a keyboard visibility listener to the activity's root view; onDestroy
 * detaches that listener. The auth-related overrides all delegate to the dispatcher, so they only
 * work after onCreate has set it. The loader callbacks do nothing except handle error code 210.
 * The protected helpers add text watchers, fade and visibility changes, and peeking ViewPager2
 * pages for subclasses to use.
 */
package com.mitarel.crbtaapp.core

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2

import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.contract.CrbtContract.Companion.CRBT
import com.mitarel.crbtaapp.core.decorator.HorizontalMarginItemDecoration
import com.mitarel.crbtaapp.di.CrbtSubComponent
import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.crbtaapp.utils.setStatusBarColor
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel

import kotlin.math.abs

abstract class AbsCrbtFragment : BaseToolbarLoader() {

    private lateinit var authDispatcher: AbsAuthDispatcher
    /**
     * The injector, repository and auth dispatcher are lateinit, so any access to them before
     * onCreate throws.
     */
    protected lateinit var injector: CrbtSubComponent
    protected lateinit var repository: CrbtRepository
    /**
     * The root view and its listener are kept together so that onDestroy can remove the listener
     * from the same view it was added to.
     */
    private var keyboardRootView: View? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the injector registered under CRBT is not a CrbtSubComponent, and it
        // must run first because the next two lines read from the injector.
        injector = InjectorRepo.getInstance().findInjector(CRBT) as CrbtSubComponent
        repository = injector.getRepository()
        authDispatcher = injector.getAuthDispatcher()
        setKeyboardListener()
        requireActivity().setStatusBarColor()
    }

    override fun onDestroy() {
        // If setKeyboardListener returned early, both fields are null and the safe calls do
        // nothing; otherwise removing the listener stops the activity's root view from calling
        // back into a destroyed fragment.
        keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        keyboardListener = null
        keyboardRootView = null
        super.onDestroy()
    }

    override fun getBackDrawable(): Int = R.drawable.ic_action_arrow_back

    override fun getLayout(): Int = R.layout.frg_crbt

    override fun getPaymentIntent(): Intent = authDispatcher.paymentIntent

    override fun isLoginScreen(): Boolean = authDispatcher.isLoginScreen(javaClass)

    override fun doOnLogOut() {
        authDispatcher.doOnLogout()
    }

    /**
     * The base class creates no loaders, so subclasses that need one must override this.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return null
    }

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>) {
    }

    override fun onLoaderReseted(loader: Loader<*>) {

    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        // The cast requires every error payload to be a BaseResultModel; a null or any other type
        // throws a ClassCastException here.
        data as BaseResultModel<*>
        // Only code 210 is handled: it opens the mitarel intent and finishes this activity. Other
        // codes are ignored.
        when (data.errorCode) {
            210 -> {
                startActivity(authDispatcher.mitarelIntent)
                activity?.finish()
            }
        }
    }

    override fun getLoginIntent(): Intent = authDispatcher.loginIntent

    protected fun filterNumberSize(et: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // When the text drops below 4 characters, it is replaced with the default prefix
            // resource and the cursor moves to the end. Calling setText from inside the watcher
            // makes this callback fire again with the new text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et.text.length < 4) {
                    et.setText(R.string.default_number_prefix)
                    et.setSelection(et.length())
                }
            }
        })
    }

    protected fun View.fadeVisibility(visibility: Int, duration: Long) {
        val transition: Transition = Fade()
        transition.duration = duration
        transition.addTarget(this)
        // The parent must be a ViewGroup, or the cast throws. The visibility is changed after
        // beginDelayedTransition so that the fade, which targets only this view, records the
        // change.
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transition)
        this.visibility = visibility
    }

    private fun setKeyboardListener() {
        val activityRootView = (requireActivity().findViewById<View>(android.R.id.content) as? ViewGroup)
            ?.getChildAt(0) ?: return

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var wasOpened = false
            private val r = Rect()

            override fun onGlobalLayout() {
                //r will be populated with the coordinates of your view that area still visible.
                activityRootView.getWindowVisibleDisplayFrame(r)
                // For example, with a root height of 2000 and a visible frame from 0 to 1200,
                // heightDiff is 800, which is above the threshold of 300 (15 percent of 2000), so
                // the keyboard counts as open.
                val heightDiff: Int = activityRootView.rootView.height - (r.bottom - r.top)
                // if more than 15% of the screen, its probably a keyboard...
                val isOpened = heightDiff > activityRootView.rootView.height * 0.15
                // Subclasses are notified only when the state changes; the first layout with the
                // keyboard closed produces no callback.
                if (isOpened == wasOpened) {
                    return
                }
                wasOpened = isOpened
                onSoftInputVisibilityChanged(isOpened)
            }
        }
        activityRootView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        keyboardListener = listener
        keyboardRootView = activityRootView
    }

    open fun onSoftInputVisibilityChanged(isVisible: Boolean) {

    }

    protected fun hideKeyboard() {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.let {
            // If the fragment has no view, the window token is null.
            it.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    protected fun nextFocus(et: EditText, tvError: TextView, etFocus: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Once this field has text, focus moves forward to etFocus and the error label is
            // hidden with INVISIBLE, which keeps its layout space.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et.text.isNotEmpty()) {
                    etFocus.requestFocus()
                }
                if (et.text.isNotEmpty()) {
                    tvError.visibility = View.INVISIBLE
                }
            }
        })
    }

    protected fun previewFocus(et: EditText, tvError: TextView, etFocus: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This mirrors nextFocus, but focus moves back to etFocus when the field becomes
            // empty, for example after a backspace.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et.text.isEmpty()) {
                    etFocus.requestFocus()
                }
                if (et.text.isNotEmpty()) {
                    tvError.visibility = View.INVISIBLE
                }
            }
        })
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    open fun navigateTo(frg: Fragment, status: Boolean? = null) {
        // Only the fragment's class is passed, with null arguments, so any state set on the frg
        // instance does not reach the opened screen. Passing status true also finishes the current
        // activity, while null or false leave it open.
        startActivity(ActivityFragmentJongler.openFragment(context, frg::class.java, null))
        if (status == true) {
            activity?.finish()
        }
    }

    protected fun args(key: String): String? = arguments?.getString(key)

    protected fun itemDecoration(viewPager: ViewPager2) {
        //peeking part of side pages

        viewPager.offscreenPageLimit = 1
        val pageMarginPx = HorizontalMarginItemDecoration(requireContext(),
                R.dimen.viewpager_current_item_horizontal_margin)
        val offsetPx = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        viewPager.setPageTransformer { page, position ->
            page.translationX = -offsetPx * position
            page.scaleY = 1 - 0.15f * abs(position)
        }
        viewPager.addItemDecoration(pageMarginPx)
        // The first child of a ViewPager2 is checked to be a RecyclerView before its overscroll
        // effect is turned off.
        viewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
        }
    }

    protected fun View.makeVisibleOrGone(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

}
