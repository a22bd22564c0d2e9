/*
 * Serves as a base for workers that fetch a PDF by file id and store it in pdf/<id>.pdf under the
 * app's files folder. A subclass supplies only getFileFormApi, which chooses the repository call.
 * doWork resolves the repository, calls that hook inside runBlocking and decodes the Base64
 * payload to disk. Unlike the book job, it records no model after writing. The codes from the
 * result go back in the output Data.
 */
package com.mitarel.mocalim.job

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.api.model.FileModel
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.runBlocking

abstract class DownloadPdfJob(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Subclasses pick the repository request here; the id is passed as given, and a non-null
     * result is expected.
     */
    abstract suspend fun getFileFormApi(
        path:String,
        repository: ELearningRepository
    ): BaseResultModel<FileModel>

    private lateinit var repository: ELearningRepository
    private val data = Data.Builder()

    override fun doWork(): Result =
        (InjectorRepo.getInstance().findInjector("com.mitarel.mocalim") as ELearningSubComponent).repository.run {
            repository = this

            // The only input read; the caller must set it under KEY_FILE_ID.
            val fileId = inputData.getString(KEY_FILE_ID)

            // Null or empty ids throw out of doWork before any request is made.
            if (TextUtils.isEmpty(fileId)) {
                throw IllegalArgumentException("You should path id for the job")
            }

            // Blocks the worker thread until the subclass's suspending call returns.
            val result = runBlocking {
                getFileFormApi(fileId ?: "", repository)
            }

            // Unsuccessful results skip the write, and the worker still returns success with the
            // codes.
            if (result.isSuccess && result.isSuccessFromServer) {
                val fileLocation = getFileLocation(applicationContext)
                val file = File(fileLocation, "${fileId}.pdf")
                // An existing file for this id is replaced instead of appended to.
                if (file.exists()) {
                    file.delete()
                }

                file.createNewFile()
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    // A result without data leaves a zero-length file at this path.
                    result.data?.let {
                        val data = Base64.decode(it.file, Base64.NO_WRAP)
                        fos.write(data)
                        fos.flush()
                    }

                } catch (e: IOException) {
                    data.putString(
                        KEY_NETWORK_ERROR_MESSAGE,
                        "CAN'T SAVE FILE"
                    )
                    // Returns early, so the code keys below are not added on a write failure.
                    return Result.failure(data.build())
                } finally {
                    fos?.close()
                }
            }

            // These keys let observers of the work read the outcome of the request.
            data.putInt(KEY_NETWORK_CODE, result.networkCode)
            data.putInt(KEY_NETWORK_ERROR_CODE, result.errorCode)
            data.putInt(KEY_NETWORK_ERROR_MESSAGE, result.errorCode)
            return Result.success(data.build())
        }

    companion object {
        /**
         * These key strings and the folder match DownloadBookJob, so both jobs share one PDF
         * folder.
         */
        const val KEY_FILE_ID = "KEY_FILE_ID"
        const val KEY_NETWORK_CODE = "KEY_NETWORK_CODE"
        const val KEY_NETWORK_ERROR_CODE = "KEY_NETWORK_ERROR_CODE"
        const val KEY_NETWORK_ERROR_MESSAGE = "KEY_NETWORK_ERROR_MESSAGE"

        // Folder for downloaded PDFs, created on first use
        fun getFileLocation(context: Context): File {
            val baseFolder = context.filesDir

            val folder = File(baseFolder, "pdf")

            if (!folder.exists()) {
                folder.mkdirs()
            }

            return folder
        }
    }
}
