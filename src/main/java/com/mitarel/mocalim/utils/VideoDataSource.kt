package com.mitarel.mocalim.utils

import android.content.res.AssetFileDescriptor
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.ContentDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import kotlin.math.min

/**
 * Serves a FileInputStream to ExoPlayer. bytesRemaining equal to C.LENGTH_UNSET.toLong() means the length
 * is unknown and reading stops only at end of stream.
 */
class VideoDataSource : BaseDataSource {

    private val inputStream: FileInputStream
    private var uri: Uri? = null
    private var opened = false

    private var assetFileDescriptor: AssetFileDescriptor? = null
    private var bytesRemaining: Long = 0

    constructor(inputStream: FileInputStream, isNetwork: Boolean) : super(isNetwork) {
        this.inputStream = inputStream
    }

    /**
     * A zero-length request returns 0. Once a known length is used up, the result is end of input.
     */
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) {
            return 0
        } else if (bytesRemaining == 0L) {
            return C.RESULT_END_OF_INPUT
        }

        val bytesRead: Int = try {
            // This caps the read at the bytes left, e.g. 100 remaining and readLength 4096 reads
            // at most 100.
            val bytesToRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) readLength
            else min(bytesRemaining, readLength.toLong()).toInt()
            inputStream.read(buffer, offset, bytesToRead)
        } catch (e: IOException) {
            throw ContentDataSource.ContentDataSourceException(e)
        }
        // End of stream is normal for an unknown length but an error if bytes are still owed.
        if (bytesRead == -1) {
            if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
                // End of stream reached having not read sufficient data.
                throw ContentDataSource.ContentDataSourceException(EOFException())
            }
            return C.RESULT_END_OF_INPUT
        }
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
            bytesRemaining -= bytesRead.toLong()
        }
        // Reports the byte count to transfer listeners.
        bytesTransferred(bytesRead)
        return bytesRead
    }

    override fun open(dataSpec: DataSpec): Long {
        try {
            uri = dataSpec.uri
            transferInitializing(dataSpec)


            // A plain file stream starts at 0; an asset's descriptor, when one is set, gives its start.
            val startOffset = this.assetFileDescriptor?.startOffset ?: 0L
            // The stream is skipped past the descriptor's start plus the requested position, and
            // skipped then counts only the position part. E.g. start 1000 and position 500 skip
            // 1500, so skipped is 500 when fully satisfied.
            val skipped: Long = inputStream.skip(startOffset + dataSpec.position) - startOffset

            if (skipped != dataSpec.position) {
                // We expect the skip to be satisfied in full. If it isn't then we're probably trying to
                // skip beyond the end of the data.
                throw EOFException()
            }
            if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
                bytesRemaining = dataSpec.length
            } else {
                val channel: FileChannel = inputStream.channel
                val channelSize = channel.size()
                // A channel size of zero is taken as a stream of unknown length.
                if (channelSize == 0L) {
                    // The asset must be unbounded.
                    bytesRemaining = C.LENGTH_UNSET.toLong()
                } else {
                    // The FileInputStream is backed by a file. We can calculate the remaining bytes.
                    bytesRemaining = channelSize - channel.position()
                    if (bytesRemaining < 0) {
                        throw EOFException()
                    }
                }
            }
        } catch (e: IOException) {
            throw ContentDataSource.ContentDataSourceException(e)
        }
        // Set only after a successful open, so close calls transferEnded only for a transfer that
        // started.
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun getUri(): Uri? {
        return uri
    }

    override fun close() {
        uri = null
        try {
            inputStream.close()
        } catch (e: IOException) {
            throw ContentDataSource.ContentDataSourceException(e)
        } finally {
            assetFileDescriptor = null
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }
}
