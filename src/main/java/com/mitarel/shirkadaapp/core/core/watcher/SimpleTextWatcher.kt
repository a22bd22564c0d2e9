package com.mitarel.shirkadaapp.core.core.watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * A simple TextWatcher we can use to save some lines And to prevent on Loop of Text Watcher
 */
abstract class SimpleTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    abstract fun onTextChanged(editable: Editable)

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Detaches while the subclass edits the text, so its own edits don't re-enter this callback,
     * then reattaches. Null editables are ignored.
     */
    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            editText.removeTextChangedListener(this)
            onTextChanged(it)
            editText.addTextChangedListener(this)
        }
    }
}
