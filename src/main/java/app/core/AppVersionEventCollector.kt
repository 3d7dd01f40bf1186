/*
 * Draws the Mine page's version answer (MineFragment.renderAppVersionEvent; moved out of
 * EventCollector, its kind 2): a newer version opens the update dialog, whose confirm installs an
 * APK already downloaded to the cache or downloads it; no newer version says so in a toast.
 */
package app.core

import android.util.Log
import com.torvenix.translation.common.feature.vm.AppVersionEvent
import com.torvenix.translation.common.feature.vm.VersionAvailableEvent
import com.torvenix.translation.common.feature.vm.VersionErrorEvent2
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class AppVersionEventCollector(
    val target: MineFragment,
) : FlowCollector<AppVersionEvent> {

    override suspend fun emit(value: AppVersionEvent) {
        val state = value as AppVersionEvent
        val target = target as MineFragment
        when (state) {
            is VersionAvailableEvent -> {
                val versionInfo = state.versionInfo
                if (versionInfo != null) {
                    val dirPath = AppContextHolder.get().externalCacheDir?.absolutePath + ""
                    val dir = File(dirPath)
                    if (!dir.exists() && dir.mkdirs()) {
                        Log.d("DownloadTask", "create file dir success")
                    }

                    val apk = File(dirPath, "tl.apk")
                    val validApk = target.isValidApk(apk)
                    target.progressDialog = UpdateInfoDialog().apply {
                        this.versionInfo = versionInfo
                        this.oneKeyInstall = validApk
                        this.confirmListener = DownloadAction(validApk, target, apk, versionInfo)
                        this.cancelListener = CancelDownloadAction(target, 4)
                    }
                    target.progressDialog?.show(target.childFragmentManager, "UpdateInfoDialogFragment")
                } else {
                    ToastUtils.showToastInContext(target.requireContext(), "当前已是最新版本")
                }
            }

            is VersionErrorEvent2 -> Log.w("Better.Tan", "checkAppVersion failed: ${state.error}")
        }
    }
}
