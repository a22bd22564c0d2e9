/*
 * A search bar that waits for typing to pause before passing the text to its parent, but only when
 * the parent is a MyMarketHomeFragment. The text watcher is attached in onResume and removed in
 * onPause. Each edit cancels the pending mSearchPing and posts it again 1000 ms later, so only
 * text left alone for a second reaches runSearch. Clearing the field cancels the pending ping and
 * resets the parent instead. The close button detaches the fragment, which takes it through
 * onPause, where the pending ping is dropped and the keyboard is hidden.
 */
package com.garmerex.market.ui.home.search

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.mitarel.library.toolbar.ToolbarFragment
import com.garmerex.market.R
import com.garmerex.market.ui.home.MyMarketHomeFragment
import com.garmerex.market.utils.Utils

class SearchFragment : ToolbarFragment() {

    private var etSearchBackground: View? = null
    private var etSearch: EditText? = null
    private var ivClose: View? = null

    /**
     * Does nothing when there is no parent fragment or the parent is some other type.
     */
    private fun runSearch(search: String) {
        val parent = parentFragment
        if (parent is MyMarketHomeFragment) {
            parent.onSearchText(search)
        }
    }

    /**
     * The pending ping is removed before the reset so that a delayed search cannot fire after the
     * parent has been reset.
     */
    private fun cancelSearch() {
        handler.removeCallbacks(mSearchPing)
        val parent = parentFragment
        if (parent is MyMarketHomeFragment) {
            parent.onSearchReset()
        }
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.frg_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etSearchBackground = view.findViewById(R.id.frg_search_background)
        etSearch = view.findViewById(R.id.frg_search_search)
        ivClose = view.findViewById(R.id.frg_search_close)
        // Focus is cleared only under a MyMarketHomeFragment parent, but the bar is closed for any
        // parent.
        if (ivClose != null) {
            ivClose!!.setOnClickListener {
                val parent = parentFragment
                if (parent is MyMarketHomeFragment) {
                    etSearch?.clearFocus()
                }
                closeSearchBar()
            }
        }
        if (etSearchBackground != null) {
            // Consume touches so they don't reach the views underneath
            etSearchBackground!!.setOnTouchListener({ v, event -> true })
        }
    }

    /**
     * Detaching destroys the view but keeps the fragment in its manager. Nothing happens when the
     * fragment is not attached to a manager, because fragmentManager is then null.
     */
    fun closeSearchBar() {
        fragmentManager
                ?.beginTransaction()
                ?.detach(this)
                ?.commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbar.visibility = View.GONE
    }

    /**
     * The watcher is added here and removed in onPause, so it is registered at most once while
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        if (etSearch != null) {
            etSearch!!.requestFocus()
        }
        if (etSearch != null) {
            etSearch!!.addTextChangedListener(mTextWatcher)
        }
    }

    /**
     * Removing the ping here means that no search reaches the parent after the fragment has left
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(mSearchPing)
        if (etSearch != null) {
            etSearch!!.removeTextChangedListener(mTextWatcher)
        }
        if (view != null) {
            Utils.hideKeyboard(view!!)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    private val mTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // When the whole text equals R.string.space, the field is emptied and the cursor moves to
        // 0. afterTextChanged then sees an empty field and resets the search instead of scheduling
        // one.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (etSearch!!.text.toString() == getString(R.string.space)) {
                etSearch!!.setText(null)
                etSearch!!.setSelection(etSearch!!.length())
            }
        }

        // Example: "a" posts the ping for t+1000; "b" typed at t+300 removes it and posts it for
        // t+1300, so only "ab" is searched. A null Editable falls into the branch that schedules
        // the ping.
        override fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(mSearchPing)
            if (s != null && s.length == 0) {
                cancelSearch()
            } else {
                handler.postDelayed(mSearchPing, 1000) //second
            }
        }
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. mTextWatcher uses this field and mSearchPing before their declarations, which
     * works because it reads them only once callbacks run, after construction.
     */
    private val handler = Handler()

    private val mSearchPing = object : Runnable {
        override fun run() {
            // The text is read when the ping runs, not when it was scheduled.
            val search = etSearch?.text.toString()
            runSearch(search)
        }
    }

}
