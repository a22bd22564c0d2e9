/*
 * Presents a bottom sheet with two photo sources, camera and library, and reports the chosen one
 * to the callback given at construction. Both click listeners are set once the view exists. Each
 * one calls the callback first and then dismisses the sheet, so a tap leads to exactly one
 * callback.
 */
package com.mitarel.mocalim.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitarel.mocalim.databinding.DialogChoosePhotoOptionsBinding

/**
 * The default callback does nothing, so a sheet built without one (for example, one the system
 * recreated) ignores taps.
 */
class EditPhotoOptionsBottomDialog(private val onOptionSelected: (Option) -> Unit = {}) :
    BottomSheetDialogFragment() {

    // Assigned in onCreateView; onViewCreated relies on that assignment having already run.
    private lateinit var binding: DialogChoosePhotoOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the sheet without its caller's callback, so that sheet closes; the
        // photo button opens a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChoosePhotoOptionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCamera.setOnClickListener {
            onOptionSelected(Option.Camera)
            dismiss()
        }
        binding.btnGallery.setOnClickListener {
            onOptionSelected(Option.Library)
            dismiss()
        }
    }

    enum class Option {
        Camera,
        Library
    }
}
