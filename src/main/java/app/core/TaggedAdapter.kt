/*
 * The app-update downloader of the Mine page: one shared instance (instance, made by its user)
 * downloads a URL into a file of the external cache directory (CacheDirectory) on its own thread.
 * Progress (percent, when it changes) and failures go to the callback on that thread, the finished
 * file on the main thread. cancelDownload() stops the running download without a callback.
 */
package app.core

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class TaggedAdapter(@JvmField val kind: Int) {

    private val client = OkHttpClient()

    @Volatile
    private var call: Call? = null

    fun downloadFile(url: String, fileName: String, callback: ImageCallback) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.onFailure("bad url: $url")
            return
        }
        val call = client.newCall(request)
        this.call = call
        val file = File(CacheDirectory.getCacheDir(), fileName)
        Thread({ download(call, file, callback) }, "DownloadTask").start()
    }

    private fun download(call: Call, file: File, callback: ImageCallback) {
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                val body = response.body ?: throw IOException("empty body")
                val total = body.contentLength()
                file.delete()
                var done = 0L
                var shown = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != shown) {
                                    shown = percent
                                    callback.onProgress(percent)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            if (!call.isCanceled()) callback.onFailure(e.message ?: e.toString())
            return
        }
        if (call.isCanceled()) return
        Handler(Looper.getMainLooper()).post { callback.onDownloadComplete(file) }
    }

    companion object {
        @JvmField
        var instance: TaggedAdapter? = null

        @JvmStatic
        fun cancelDownload() {
            instance?.call?.cancel()
        }
    }
}
