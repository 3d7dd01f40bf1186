package app.core

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.github.megatronking.stringfog.xor.StringFogImpl
import com.torvenix.aitranslation.MainActivity
import com.torvenix.translation.common.bean.VersionInfo
import java.io.File

/**
 * The home's app-update download callback (moved from UpdateCallback, mode 1): on completion a
 * silent download (flag) hands the package to the view model, otherwise the package is checked
 * against the stored version and address and installed, or fetched again; a failure goes through
 * NetworkCheckRunnable; progress goes to the update dialog through the home's handler.
 */
class AppUpdateDownloadCallback : ImageCallback {

    @JvmField
    var payload: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var flag: Boolean = false

    @JvmField
    var code: Int = 0

    constructor(requestCode: Int, activity: MainActivity, versionInfo: VersionInfo, flag: Boolean) {
        this.payload = versionInfo
        this.host = activity
        this.flag = flag
        this.code = requestCode
    }


    override fun onDownloadComplete(file: File?) {
        val activity: MainActivity = host as MainActivity
        val versionInfo: VersionInfo = payload as VersionInfo
        val flag: Boolean = this.flag
        if (flag) {
            activity.downloading = false
            activity.updateDialog?.resetButtons()
            if (file != null) {
                val stringFog: StringFogImpl = StringFogDecoder.stringFog
                KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
                KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
                activity.getViewModel().onApkDownloaded(versionInfo, file)
            }
            return
        }

        val packageManager: PackageManager = activity.packageManager
        val absolutePath: String = file?.absolutePath ?: ""
        val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(absolutePath, 0)
        val requestCode = code
        val stringFog: StringFogImpl = StringFogDecoder.stringFog
        if (packageInfo == null) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            MainActivity.retryUpdateDownload(requestCode, activity, versionInfo, flag)
            return
        }

        if (TextUtils.isEmpty(KvStore2.getString(stringFog.decrypt(byteArrayOf(), byteArrayOf())))) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        } else if (KvStore2.getString(stringFog.decrypt(byteArrayOf(), byteArrayOf())) != versionInfo.versionNo) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            MainActivity.retryUpdateDownload(requestCode, activity, versionInfo, flag)
            return
        }

        if (TextUtils.isEmpty(KvStore2.getString(stringFog.decrypt(byteArrayOf(), byteArrayOf())))) {
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        } else if (KvStore2.getString(stringFog.decrypt(byteArrayOf(), byteArrayOf())) != versionInfo.downloadUrl) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            MainActivity.retryUpdateDownload(requestCode, activity, versionInfo, flag)
            return
        }

        activity.downloading = false
        if (file != null) {
            activity.installApk(file)
        }
    }

    override fun onFailure(message: String) {
        val requestCode: Int = code
        val flag: Boolean = this.flag
        val activity: MainActivity = host as MainActivity
        val versionInfo: VersionInfo = payload as VersionInfo
        activity.runOnUiThread(NetworkCheckRunnable(requestCode, activity, versionInfo, flag))
    }

    override fun onProgress(progress: Int) {
        val forceUpdateState: Int = (payload as VersionInfo).forceUpdateState
        val activity: MainActivity = host as MainActivity
        if (forceUpdateState == 1) {
            val message: Message = Message.obtain()
            message.what = 1001
            message.obj = progress
            val handler: Handler? = activity.backPressCallback
            if (handler != null) {
                handler.sendMessage(message)
            }
        } else {
            val connectivityManager = AppContextHolder.get().getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.type == 0) {
                val message: Message = Message.obtain()
                message.what = 1001
                message.obj = progress
                val handler: Handler? = activity.backPressCallback
                if (handler != null) {
                    handler.sendMessage(message)
                }
            }
        }
    }
}
