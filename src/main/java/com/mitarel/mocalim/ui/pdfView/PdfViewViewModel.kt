/*
 * Fetches a PDF from the repository on the IO dispatcher, decodes its Base64 payload and writes it
 * to a .pdf file. It then posts that file, or null on failure, to downloadLiveData for the
 * fragment to observe. The nested Producer lets the fragment build this view model with a
 * repository.
 */
package com.mitarel.mocalim.ui.pdfView

import android.content.Context
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.mitarel.mocalim.job.DownloadPdfJob
import com.mitarel.mocalim.core.viewModel.BaseViewModel
import com.mitarel.mocalim.repository.ELearningRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewViewModel(
    val eLearningRepository: ELearningRepository
) : BaseViewModel() {

    /**
     * Receives one value per downloadPdf call, either the written file or null; observers cannot
     * tell which step failed.
     */
    val downloadLiveData = MutableLiveData<File?>()

    fun downloadPdf(context: Context, url: String, uuid: String, fileName: String?) {
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                // The request path is plain concatenation, so "files/" plus "42" gives "files/42";
                // url must carry its own trailing separator.
                val model = eLearningRepository.getFile(url + uuid)
                // Both flags must hold; otherwise the result is null and storage is never touched.
                if (model.isSuccess && model.isSuccessFromServer) {
                    val fileDir = DownloadPdfJob.getFileLocation(context)
                    // The caller's name wins; the server's name is used only when none was passed,
                    // and having no name at all gives null.
                    val name = fileName ?: model.data?.fileName
                    name?.let {
                        val pdf = File(fileDir, "$it.pdf")
                        // Rejects names that resolve outside the directory: "../x" under ".../pdf"
                        // becomes ".../x.pdf" and yields null.
                        if (!isInDirectory(File(fileDir.toString()), pdf)) return@let null
                        // An existing file with the same name is replaced rather than appended to.
                        if (pdf.exists()) {
                            pdf.delete()
                        }
                        pdf.createNewFile()

                        //save the downloaded file to storage
                        var out: FileOutputStream? = null
                        try {
                            val stream = FileOutputStream(pdf)
                            out = stream
                            val fileModel = model.data
                            // When data is null, the empty file created above is still returned as
                            // a success.
                            if (fileModel != null) {
                                val bytes = Base64.decode(fileModel.file, Base64.NO_WRAP)
                                stream.write(bytes)
                                stream.flush()
                            }
                            pdf
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        } finally {
                            // Runs on both success and IOException; out stays null if opening the
                            // stream threw.
                            out?.close()
                        }
                    }
                } else null
            }
            // Posted even when null, so the fragment can leave its loading state.
            downloadLiveData.postValue(file)
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments; any IOException counts as outside.
     */
    private fun isInDirectory(dir: File, file: File): Boolean = try {
        val base = dir.canonicalPath
        // The trailing separator stops a sibling directory with a shared prefix from matching:
        // with base "/d/pdf", "/d/pdf2/a.pdf" fails the "/d/pdf/" check.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        file.canonicalPath.startsWith(prefix)
    } catch (e: IOException) {
        false
    }

    class Producer(private val repository: ELearningRepository) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds PdfViewViewModel when modelClass is that class or one of its supertypes; any
         * other class throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PdfViewViewModel::class.java)) {

                @Suppress("UNCHECKED_CAST")
                return PdfViewViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
