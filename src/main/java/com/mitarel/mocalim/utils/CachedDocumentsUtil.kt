/*
 * Copies a document or image picked through a content URI into an app-private cache folder and
 * returns the copy's absolute path. handleUri maps the resolver's MIME type to an extension, gets
 * a fresh name from getFile inside the folder that getDir creates on first use, and streams the
 * bytes with copyStreamToFile. The folder is stored in a companion field, so clearCachedDocuments
 * reaches it only after a copy has been made in the same process.
 */
package com.mitarel.mocalim.utils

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
         * Public MIME lists for callers; handleUri does not read them, but it maps the same types
         * and also accepts "image/svg".
         */
        val imageMimeTypes = arrayOf(
            "image/jpeg",
            "image/png",
            "image/svg+xml"
        )

        val documentsMimeTypes = arrayOf(
            "text/plain",
            "text/rtf",
            "application/pdf",
            "application/msword",
            "application/vnd.ms-excel",
            "application/vnd.google-earth.kml+xml",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")

        fun handleUri(context: Context, uri: Uri): String? {
            // An unlisted or null type gives a null extension, so for example "video/mp4" is not
            // copied.
            val extension = when (context.contentResolver.getType(uri)) {
                "image/jpeg" -> ".jpg"
                "image/png" -> ".png"
                "image/svg", "image/svg+xml" -> ".svg"
                "text/plain" -> ".txt"
                "text/rtf" -> ".rtf"
                "application/pdf" -> ".pdf"
                "application/msword" -> ".doc"
                "application/vnd.ms-excel" -> ".xls"
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ".xlsx"
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> ".docx"
                "application/vnd.google-earth.kml+xml" -> ".kml"
                else -> null
            }

            return try {
                // An unsupported type takes the FileNotFoundException path, so it gets the same
                // toast and null result as an unreadable URI.
                if (extension == null) throw FileNotFoundException()
                val inputStream = context.contentResolver.openInputStream(uri)!!
                val file = getFile(context, extension)
                copyStreamToFile(inputStream, file).absolutePath
            } catch (e: FileNotFoundException) {
                Toast.makeText(context, "Error, file has a private access.", Toast.LENGTH_LONG).show()
                null
            } catch (e: SecurityException) {
                Toast.makeText(context, "Error, file has a private access.", Toast.LENGTH_LONG).show()
                null
            }
        }

        /**
         * Without a name, the file is called the current epoch millis plus the extension, so 12345
         * and ".pdf" give "12345.pdf"; the file itself is not created here.
         */
        fun getFile(context: Context, type: String, name: String? = null): File {
            return File(
                getDir(context).absolutePath,
                name ?: System.currentTimeMillis().toString() + type
            )
        }

        private var cacheDir: File? = null

        private fun getDir(context: Context): File {
            // The folder is built once under the app cache and then reused; the result of mkdir is
            // ignored, since the folder may already exist.
            return cacheDir ?: File(context.cacheDir, "attachments").apply {
                mkdir()
                cacheDir = this
            }
        }

        fun clearCachedDocuments() {
            cacheDir?.listFiles()?.forEach { it.delete() }
        }

        fun copyStreamToFile(inputStream: InputStream, outputFile: File): File {
            // Both streams are closed by use, even when a read or write throws; copying goes in 4
            // KiB chunks and stops when read returns a negative count.
            inputStream.use { input ->
                val out = FileOutputStream(outputFile)
                out.use { output ->
                    val buffer = ByteArray(4 * 1024)
                    while (true) {
                        val byteCount = input.read(buffer)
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
