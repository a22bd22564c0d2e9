/*
 * A bottom sheet that shows a caller-supplied view under a title, with a cancel button that
 * dismisses it. The view is attached to the sheet's body in onCreateView and detached in
 * onDestroyView, so the same view can be shown again later.
 */
package com.mitarel.status.core

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitarel.status.R
import com.mitarel.status.databinding.BaseBottomSheetDialogBinding

class BaseBottomSheetDialogFragment(
        val title: String = "",
        val v: View? = null
) : BottomSheetDialogFragment() {

    private lateinit var body: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the sheet without its caller's view, so that sheet closes; the
        // caller opens a new one.
        if (savedInstanceState != null) dismiss()
    }

    fun showNow(fragmentManager: FragmentManager) {
        // Turns off back-press and outside-touch dismissal, leaving the cancel button as the
        // user's way to close the sheet.
        isCancelable = false
        this.showNow(fragmentManager, "BaseBottomSheetDialogFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view may have only one parent, so it is released here for reuse in another sheet.
        body.removeAllViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BaseBottomSheetDialogBinding.inflate(inflater, container, false)
        body = binding.body
        body.addView(v)

        binding.title.text = title
        binding.cancelBtn.setOnClickListener { dismiss() }
        return binding.root
    }

}
