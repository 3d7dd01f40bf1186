/*
 * Checks connectivity before an app update. When an active network is connected it starts the
 * update. Otherwise it clears the activity's updating flag, dismisses any open update dialog and
 * shows the update prompt again with the same version info and force flag.
 */
package app.core

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torvenix.aitranslation.MainActivity
import com.torvenix.translation.common.bean.VersionInfo

class NetworkCheckRunnable(
    @JvmField val type: Int,
    @JvmField val act: MainActivity,
    @JvmField val info: VersionInfo,
    @JvmField val force: Boolean,
) : Runnable {

    override fun run() {
        val connectivityManager = AppContextHolder.get().getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            MainActivity.startUpdate(type, act, info, force)
        } else {
            act.isUpdating = false
            act.updateDialog?.dismiss()
            act.showUpdateDialog(info, force)
        }
    }
}
