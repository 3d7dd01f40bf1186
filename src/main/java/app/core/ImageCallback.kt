/*
 * The callback of the update downloader (TaggedAdapter.downloadFile): progress in percent and
 * failures come on the download thread, the finished file on the main thread.
 */
package app.core

import java.io.File

interface ImageCallback {
    fun onDownloadComplete(file: File?)

    fun onFailure(message: String)

    fun onProgress(progress: Int)
}
