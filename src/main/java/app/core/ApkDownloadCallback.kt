package app.core

import java.io.File

/**
 * What ApkDownloader reports: progress in percent and a failure on its own thread, the finished
 * file on the main thread.
 */
interface ApkDownloadCallback {
    fun onProgress(progress: Int)

    fun onFailure(message: String)

    fun onDownloadComplete(file: File?)
}
