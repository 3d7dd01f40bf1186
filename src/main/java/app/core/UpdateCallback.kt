package app.core

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.github.megatronking.stringfog.xor.StringFogImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.torvenix.aitranslation.MainActivity
import com.torvenix.translation.common.bean.VersionInfo
import java.io.File
import java.lang.ref.Reference

class UpdateCallback : ImageCallback {

    @JvmField
    var payload: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var flag: Boolean = false

    @JvmField
    var code: Int = 0

    // Selects which constructor set this instance up and how its members behave.
    @JvmField
    val mode: Int

    constructor() {
        this.mode = 3
    }

    constructor(parent: UpdateCallback, items: Array<out UpdateItem>?, enabled: Boolean, requestCode: Int) {
        this.mode = 4
        this.host = parent
        this.payload = items
        this.flag = items != null && enabled
        this.code = requestCode
    }

    constructor(behavior: BottomSheetBehavior<*>) {
        this.mode = 0
        this.host = behavior
        this.payload = TaskRunnable(3, this)
    }

    constructor(behavior: SideSheetBehavior<*>) {
        this.mode = 2
        this.host = behavior
        this.payload = DispatchRunnable(22, this)
    }

    constructor(requestCode: Int, activity: MainActivity, versionInfo: VersionInfo, flag: Boolean) {
        this.mode = 1
        this.payload = versionInfo
        this.host = activity
        this.flag = flag
        this.code = requestCode
    }

    fun scheduleAnimation(targetState: Int) {
        when (mode) {
            0 -> {
                val behavior = host as BottomSheetBehavior<*>
                val reference: Reference<*>? = behavior.U
                if (reference != null && reference.get() != null) {
                    this.code = targetState
                    if (!flag) {
                        val view = behavior.U.get() as View
                        val runnable = payload as TaskRunnable
                        view.postOnAnimation(runnable)
                        flag = true
                    }
                }
            }
            else -> {
                val behavior = host as SideSheetBehavior<*>
                val reference: Reference<*>? = behavior.p
                if (reference != null && reference.get() != null) {
                    this.code = targetState
                    if (!flag) {
                        val view = behavior.p.get() as View
                        val runnable = payload as DispatchRunnable
                        view.postOnAnimation(runnable)
                        flag = true
                    }
                }
            }
        }
    }

    override fun onDownloadComplete(file: File?) {
        val activity: MainActivity = host as MainActivity
        val versionInfo: VersionInfo = payload as VersionInfo
        val flag: Boolean = this.flag
        if (flag) {
            activity.downloading = false
            activity.updateDialog?.resetButtons()
            if (file != null) {
                val stringFog: StringFogImpl = Cipher2.impl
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
        val stringFog: StringFogImpl = Cipher2.impl
        if (packageInfo == null) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            MainActivity.retryUpdateDownload(requestCode, activity, versionInfo, flag)
            return
        }

        if (TextUtils.isEmpty(KvStore2.get(stringFog.decrypt(byteArrayOf(), byteArrayOf())))) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        } else if (KvStore2.get(stringFog.decrypt(byteArrayOf(), byteArrayOf())) != versionInfo.versionNo) {
            KvStore2.put(versionInfo.versionNo, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
            MainActivity.retryUpdateDownload(requestCode, activity, versionInfo, flag)
            return
        }

        if (TextUtils.isEmpty(KvStore2.get(stringFog.decrypt(byteArrayOf(), byteArrayOf())))) {
            KvStore2.put(versionInfo.downloadUrl, stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        } else if (KvStore2.get(stringFog.decrypt(byteArrayOf(), byteArrayOf())) != versionInfo.downloadUrl) {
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
