/*
 * Shows a PDF in its own activity, which is opened through startFragment. startFragment packs the
 * file URL, UUID, name, error text and a status flag into the arguments. When the activity is
 * created, the fragment shows a saved copy if one exists; otherwise it asks PdfViewViewModel to
 * download the file. The observer then either renders the returned file or shows an error. When
 * the status flag is true, leaving the screen finishes the activity stack with finishAffinity and
 * opens ELearningStudentHomeFragment in a new activity.
 */
package com.mitarel.mocalim.ui.pdfView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.databinding.FragmentPdfViewBinding
import com.mitarel.mocalim.job.DownloadBookJob
import com.mitarel.mocalim.ui.ELearningStudentHomeFragment
import java.io.File

class PdfViewFragment : ViewModelToolbarFragment<PdfViewViewModel>() {

    companion object {
        const val ARG_FILE_URL = "file_url"
        const val ARG_FILE_UUID = "file_uuid"
        const val ARG_FILE_NAME = "file_name"
        const val ARG_ERROR_MESSAGE = "error_message"
        /**
         * Private, so only startFragment sets it; onActivityCreated reads it back into
         * statusNotification.
         */
        private const val ARG_STATUS = "status_lesson"

        /**
         * Requires the calling fragment to be attached, because requireContext throws otherwise. A
         * null fileName or errorMsg is stored as a null entry and later read back as null.
         */
        fun startFragment(
            fragment: Fragment,
            fileUrl: String,
            fileUuid: String,
            fileName: String? = null,
            errorMsg: String? = null,
            status:Boolean
        ) {
            val context = fragment.requireContext()
            val args = Bundle().apply {
                putString(ARG_FILE_URL, fileUrl)
                putString(ARG_FILE_UUID, fileUuid)
                putString(ARG_FILE_NAME, fileName)
                putString(ARG_ERROR_MESSAGE, errorMsg)
                putBoolean(ARG_STATUS,status)
            }
            fragment.startActivity(ActivityFragmentJongler.openFragment(context, PdfViewFragment::class.java, args))
        }
    }

    /**
     * The factory hands the repository to the view model's constructor, so every PdfViewViewModel
     * built here shares that repository.
     */
    override fun getFactory(): ViewModelProvider.Factory = PdfViewViewModel.Producer(repository)

    override fun getViewModelClass(): Class<PdfViewViewModel> = PdfViewViewModel::class.java

    private lateinit var binding: FragmentPdfViewBinding

    /**
     * Nullable because arguments?.getBoolean gives null when the fragment has no arguments. The
     * back handlers act only on an exact true.
     */
    private var statusNotification: Boolean? = false

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPdfViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE on the host window blocks screenshots and keeps the PDF off non-secure
        // displays while this screen is open.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Toolbar back arrow: with the flag set, the whole activity stack is closed before the home
     * screen is started.
     */
    override fun onNavigationBackClick() {
        super.onNavigationBackClick()
        if (statusNotification == true) {
            requireActivity().finishAffinity()
            requireActivity().finish()
            openFragment()
        }
    }

    /**
     * Same redirect as the toolbar path, but the base handler's result still decides whether the
     * back press counts as consumed.
     */
    override fun onBackPress(): Boolean {
        if (statusNotification == true) {
            requireActivity().finishAffinity()
            openFragment()
        }
        return super.onBackPress()
    }

    private fun openFragment() {
        startActivity(ActivityFragmentJongler.openFragment(context, ELearningStudentHomeFragment::class.java, null))
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusNotification = arguments?.getBoolean(ARG_STATUS)
        // A null file means the download failed. A caller-supplied error message then replaces the
        // loading overlay; without one, doOnError closes the screen.
        viewModel.downloadLiveData.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                showFile(file)
            } else arguments?.getString(ARG_ERROR_MESSAGE)?.let {
                binding.flLoading.visibility = View.GONE
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = it
            } ?: kotlin.run {
                doOnError()
            }
        }

        initPdfView()
    }

    /**
     * Needs both the URL and the UUID; if either is missing, the screen closes. The saved copy is
     * found by name alone under DownloadBookJob's location, so an existing file is shown without
     * any download. With no name argument, the path ends in "null.pdf".
     */
    private fun initPdfView() {
        val fileUrl = arguments?.getString(ARG_FILE_URL)
        val fileUuid = arguments?.getString(ARG_FILE_UUID)
        if (fileUrl != null && fileUuid != null) {
            val fileName = arguments?.getString(ARG_FILE_NAME)
            val file = File(DownloadBookJob.getFileLocation(requireContext()), "$fileName.pdf")
            //first look for downloaded pdf . if not pdf file, start download
            if (file.exists()) showFile(file)
            else viewModel.downloadPdf(requireContext().applicationContext, fileUrl, fileUuid, fileName)
        } else doOnError()
    }

    private fun showFile(file: File) {
        binding.flLoading.visibility = View.GONE
        binding.pdfView.fromFile(file)
            .spacing(4) // set spacing between pages
            .load()
    }

    /**
     * Shows a toast and finishes the host activity, so no view work should follow a call to this
     * method.
     */
    private fun doOnError() {
        Toast.makeText(context, R.string.e_learning_file_not_found, Toast.LENGTH_LONG).show()
        requireActivity().finish()
    }
}
