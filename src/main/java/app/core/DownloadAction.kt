/*
 * The update dialog's confirm: an APK already in the cache that checks out is installed, else the
 * new version is downloaded.
 */
package app.core

import com.torvenix.translation.common.bean.VersionInfo
import java.io.File

class DownloadAction(
    private val validApk: Boolean,
    private val fragment: MineFragment,
    private val apk: File,
    private val versionInfo: VersionInfo,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (validApk) fragment.installApk(apk) else fragment.startDownload(versionInfo, false, 0)
    }
}
