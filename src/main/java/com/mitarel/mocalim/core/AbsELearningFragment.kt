/*
 * Hosts shared behaviour for the e-learning fragments: dependency setup, auth hooks, loader
 * callbacks, input helpers and soft-keyboard detection. In onCreate it looks up the
 * ELearningSubComponent, then takes the repository and authDispatcher from it, and only after that
 * attaches a global-layout listener to the activity's root view. The auth overrides all forward to
 * authDispatcher, so they must not run before onCreate. The keyboard listener and its view are
 * kept in fields so onDestroy can detach them.
 */
package com.mitarel.mocalim.core

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.loader.content.Loader
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.R
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel

abstract class AbsELearningFragment : BaseToolbarLoader() {

    override fun getBackDrawable(): Int = R.drawable.ic_navigate_up

    override fun getLayout(): Int = R.layout.frg_e_learning

    override fun getPaymentIntent(): Intent = authDispatcher.getPaymentIntent()

    override fun isLoginScreen() = authDispatcher.isLoginScreen(this::class.java)

    override fun doOnLogOut() = authDispatcher.doOnLogout()

    override fun getLoginIntent() = authDispatcher.getLoginIntent()

    protected lateinit var injector: ELearningSubComponent

    protected lateinit var repository: ELearningRepository

    private lateinit var authDispatcher: AbsAuthDispatcher

    private var keyboardRoot: View? = null

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Called when the soft keyboard is shown or hidden.
     */
    open fun onSoftInputVisibilityChanged(isVisible: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the injector registered under this key is of
        // another type.
        injector = InjectorRepo.getInstance()
                .findInjector("com.mitarel.mocalim") as ELearningSubComponent
        repository = injector.repository
        authDispatcher = injector.authDispatcher
        setKeyboardListener()
    }

    override fun onDestroy() {
        // Removes the listener from the same view it was added to, then drops both references so
        // the fragment no longer holds them.
        keyboardListener?.let { keyboardRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardRoot = null
        super.onDestroy()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = false

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {

    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        // data must be a non-null BaseResultModel; anything else makes this cast throw.
        val errorModel = data as BaseResultModel<*>
        // Error code 210 starts the intent from getMitarelIntent and finishes the host activity;
        // other codes are ignored here.
        if (errorModel.errorCode == 210) {
            startActivity(authDispatcher.getMitarelIntent())
            activity?.finish()
        }
    }


    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return null
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {

    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    /**
     * Any edit that leaves fewer than four characters replaces the whole text with
     * default_number_prefix and moves the cursor to the end, so the prefix cannot be deleted.
     */
    protected fun filterNumberSize(et: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (et.text.length < 4) {
                    et.setText(R.string.default_number_prefix)
                    et.setSelection(et.length())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    /**
     * Defaults to a 400 ms fade; the view's parent must be a ViewGroup or the cast at the
     * transition call throws.
     */
    protected fun View.fadeVisibility(visibility: Int, duration: Long = 400) {
        val transition = Fade()
        transition.duration = duration
        transition.addTarget(this)

        // The transition must start before visibility changes so that change is the one animated.
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transition)
        this.visibility = visibility
    }

    fun setKeyboardListener() {
        // Uses the first child of the activity's content frame; if there is none, no listener is
        // added and onSoftInputVisibilityChanged is never called.
        val activityRoot: View? = (requireActivity().findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        activityRoot?.let {
            keyboardRoot = activityRoot
            activityRoot.viewTreeObserver?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {

                        private val r = Rect()
                        private var wasOpened = false
                        override fun onGlobalLayout() {

                            activityRoot.getWindowVisibleDisplayFrame(r)
                            // The height hidden from the visible window frame; for example, a root
                            // of 2000 px with a visible frame of 1200 px gives 800.
                            val heightDiff = activityRoot.rootView.height - (r.bottom - r.top)
                            // The keyboard counts as open above 15% of the root height: 800 > 300
                            // in the example above, so it is open.
                            val isOpen = heightDiff > activityRoot.rootView.height * 0.15
                            // Reports only changes of state; because wasOpened starts false, a
                            // first layout with the keyboard closed reports nothing.
                            if (isOpen == wasOpened) {
                                return
                            }
                            wasOpened = isOpen
                            onSoftInputVisibilityChanged(isOpen)
                        }
                    }.also { keyboardListener = it })
        }
    }

}
