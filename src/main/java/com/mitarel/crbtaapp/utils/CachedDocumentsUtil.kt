/*
 * Copies the content behind a content Uri into an "attachments" folder in the app cache so the
 * rest of the app can use it as a plain file path. handleUri maps the Uri's MIME type to an
 * extension. getFile then builds a timestamped name inside the folder that getDir creates lazily,
 * and copyStreamToFile streams the bytes across. The folder is kept in a companion field shared by
 * every caller. clearCachedDocuments only empties it after getDir has run at least once.
 */
package com.mitarel.crbtaapp.utils

import android.content.Context
import android.net.Uri
import android.widget.Toast
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

class CachedDocumentsUtil {
    companion object {

        /**
         * Stays null until getDir first runs, so clearCachedDocuments does nothing before the
         * first getFile call.
         */
        private var cacheDir: File? = null

        fun handleUri(context: Context, uri: Uri): String? {
            var path: String? = null
            // Only the listed types yield an extension, for example "image/svg+xml" gives ".svg".
            // Any other type, or a null type from the resolver, gives null.
            val extension: String? = when (context.getContentResolver().getType(uri)) {
                "image/jpeg" -> {
                    ".jpg"
                }
                "image/png" -> {
                    ".png"
                }
                "image/svg", "image/svg+xml" -> {
                    ".svg"
                }
                "application/pdf" -> {
                    ".pdf"
                }
                "application/msword" -> {
                    ".doc"
                }
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    ".docx"
                }
                "application/vnd.ms-excel" -> {
                    ".xls"
                }
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    ".xlsx"
                }
                "application/vnd.google-earth.kml+xml" -> {
                    ".kml"
                }
                "text/plain" -> {
                    ".txt"
                }
                "text/rtf" -> {
                    ".rtf"
                }
                else -> null
            }
            try {
                if (extension == null) {
                    // An unmapped type is thrown as FileNotFoundException so it reaches the same
                    // catch and toast as a Uri that cannot be opened.
                    throw FileNotFoundException()
                }
                val inputStream = context.contentResolver.openInputStream(uri)!!
                val outFile = getFile(
                    context,
                    extension
                )
                // path is set only here, so either caught failure leaves it null for the caller.
                path = copyStreamToFile(inputStream, outFile).absolutePath
            } catch (e: FileNotFoundException) {
                Toast.makeText(context, "Error, file has a private access.", Toast.LENGTH_LONG).show()
            } catch (e: SecurityException) {
                Toast.makeText(context, "Error, file has a private access.", Toast.LENGTH_LONG).show()
            }
            return path
        }

        fun getFile(
            context: Context,
            type: String?,
            name: String? = null
        ): File {
            // Without a name the file is the current millis plus the extension, for example
            // "12345.pdf". Two calls in the same millisecond with the same type map to the same
            // file, and a null type appends the text "null".
            return File(
                getDir(context).absolutePath,
                name ?: "${System.currentTimeMillis()}${type}"
            )
        }

        private fun getDir(context: Context): File {
            if (cacheDir == null) {
                // mkdir just returns false when the folder already exists, and the existing folder
                // is reused.
                val cacheDir = File(context.cacheDir, "attachments")
                cacheDir.mkdir()
                this.cacheDir = cacheDir
            }
            return cacheDir!!
        }

        fun clearCachedDocuments() {
            // Deletes only direct children. listFiles returns null if the folder is missing, which
            // skips the loop.
            cacheDir?.listFiles()?.forEach { it.delete() }
        }

        fun copyStreamToFile(inputStream: InputStream, outputFile: File): File {
            // use closes both streams even if a read or write throws, so the caller's input stream
            // is closed afterwards.
            inputStream.use { input ->
                FileOutputStream(outputFile).use { output ->
                    val buffer = ByteArray(4 * 1024) // buffer size
                    while (true) {
                        val byteCount = input.read(buffer)
                        // read returns -1 at end of stream. Writing only byteCount bytes keeps the
                        // last partial chunk from being padded with stale buffer data.
                        if (byteCount < 0) break
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
            }
            return outputFile
        }
    }
}
