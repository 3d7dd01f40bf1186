package app.core

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Downloads the app's update package into the external cache directory, on a thread of its own. */
object ApkDownloader {

    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Fetches url into <externalCacheDir>/fileName, reporting to callback. */
    @JvmStatic
    fun downloadFile(url: String, fileName: String, callback: ImageCallback) {
        val context = AppContextHolder.get()
        val dir = context.externalCacheDir ?: context.cacheDir
        val target = File(dir, fileName)
        val call = client.newCall(Request.Builder().url(url).build())
        Thread({
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("no body")
                    val total = body.contentLength()
                    val part = File(dir, "$fileName.part")
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            var shown = -1
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                if (percent != shown) {
                                    shown = percent
                                    callback.onProgress(percent)
                                }
                            }
                        }
                    }
                    target.delete()
                    if (!part.renameTo(target)) throw IOException("cannot write $target")
                }
                mainHandler.post { callback.onDownloadComplete(target) }
            } catch (e: IOException) {
                callback.onFailure(e.message ?: e.toString())
            }
        }, "apk-download").start()
    }
}
