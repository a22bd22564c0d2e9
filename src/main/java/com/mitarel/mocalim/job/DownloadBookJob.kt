/*
 * Downloads one book as a PDF in the background. It gets the repository from the injector
 * registered under the app package, fetches the book's Base64 content by uuid, and writes the
 * decoded bytes to pdf/<uuid>.pdf under the app's files folder. Only after that write does it
 * record the book through the repository. The network and error codes from the fetch go back in
 * the output Data, while a failed file write returns a failure result.
 */
package com.mitarel.mocalim.job

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.runBlocking

class DownloadBookJob(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private lateinit var repository: ELearningRepository
    /**
     * One builder per worker run collects the output keys that doWork returns.
     */
    private val data = Data.Builder()

    override fun doWork(): Result =
        (InjectorRepo.getInstance().findInjector("com.mitarel.mocalim") as ELearningSubComponent).repository.run {
            repository = this

            // Absent numeric inputs become 0 and absent strings null, so only the uuid is checked
            // below.
            val book = BookModel(
                inputData.getLong(BOOK_ID, 0),
                inputData.getString(BOOK_NAME),
                inputData.getLong(BOOK_PAGES, 0),
                inputData.getString(BOOK_SIZE),
                inputData.getString(BOOK_UUID)
            )

            // The exception escapes doWork, so no request is made without a uuid.
            if (TextUtils.isEmpty(book.uuid)) {
                throw IllegalArgumentException("You should path id for the job")
            }

            // doWork is synchronous on WorkManager's background thread, so the suspending calls
            // are bridged with runBlocking.
            val result = runBlocking {
                getBook(book.uuid ?: "")
            }

            // Both flags must hold to write anything; otherwise the job still succeeds and reports
            // only the codes.
            if (result.isSuccess && result.isSuccessFromServer) {
                val fileLocation = getFileLocation(applicationContext)
                val file = File(fileLocation, "${book.uuid}.pdf")
                // Deleting first makes a repeated download of the same uuid replace the old file.
                if (file.exists()) {
                    file.delete()
                }

                file.createNewFile()
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    // With no data the file stays empty, yet the book is still saved below.
                    result.data?.let {
                        val data = Base64.decode(it.file, Base64.NO_WRAP)
                        fos.write(data)
                        fos.flush()
                    }

                    // Runs only after the bytes are written; an IOException above skips it.
                    runBlocking {
                        saveBook(book)
                    }

                } catch (e: IOException) {
                    data.putString(
                        KEY_NETWORK_ERROR_MESSAGE,
                        "CAN'T SAVE FILE"
                    )
                    // This failure carries only the message string, not the network codes.
                    return Result.failure(data.build())
                } finally {
                    // Closes the stream on both the success and the IOException path.
                    fos?.close()
                }
            }

            data.putInt(KEY_NETWORK_CODE, result.networkCode)
            data.putInt(KEY_NETWORK_ERROR_CODE, result.errorCode)
            data.putInt(KEY_NETWORK_ERROR_MESSAGE, result.errorCode)
            return Result.success(data.build())
        }

    companion object {
        const val KEY_FILE_ID = "KEY_FILE_ID"
        const val KEY_NETWORK_CODE = "KEY_NETWORK_CODE"
        const val KEY_NETWORK_ERROR_CODE = "KEY_NETWORK_ERROR_CODE"
        const val KEY_NETWORK_ERROR_MESSAGE = "KEY_NETWORK_ERROR_MESSAGE"
        const val BOOK_ID = "id"
        const val BOOK_NAME = "name"
        const val BOOK_PAGES = "pages"
        const val BOOK_SIZE = "size"
        const val BOOK_UUID = "uuid"

        // Folder for downloaded PDFs, created on first use
        fun getFileLocation(context: Context): File {
            // The app's private internal storage, so no storage permission is needed.
            val baseFolder = context.filesDir

            val folder = File(baseFolder, "pdf")

            if (!folder.exists()) {
                folder.mkdirs()
            }

            return folder
        }
    }
}
