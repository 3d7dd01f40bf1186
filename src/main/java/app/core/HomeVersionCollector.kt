package app.core

import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import com.torvenix.aitranslation.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home's answer to the app-version check (moved from EventCollector, kind 1): the update
 * indicator, then a forced update's dialog, a silent download on Wi-Fi, or the update dialog (once
 * a day when the version asks for that).
 */
class HomeVersionCollector(
    val target: Any,
) : FlowCollector<VersionCheckResult> {

    override suspend fun emit(value: VersionCheckResult) {
        val state = value as VersionCheckResult
        val target = target as MainActivity
        when (state) {
            is VersionLoadedEvent -> {
                LoadingState.hasUpdate = false
                (target.binding as ActivityMainBinding).updateIndicator.visibility = View.GONE

                state.versionInfo?.let { info ->
                    LoadingState.hasUpdate = true
                    (target.binding as ActivityMainBinding).updateIndicator.visibility = View.VISIBLE
                    target.pendingVersionInfo = info

                    when {
                        info.forceUpdateState == 1 -> target.downloadUpdate(info)
                        (AppContextHolder.get().getSystemService("connectivity") as ConnectivityManager)
                            .activeNetworkInfo?.type == 1 ->
                            MainActivity.startUpdate(6, target, info, true)
                        info.dialogFrequency == 2 -> {
                            val savedDate = KvStore2.getString("tl_update_dialog_shown_date_" + (info.versionNo ?: ""))
                            if (savedDate != MainActivity.getCurrentTimeString()) target.downloadUpdate(info)
                        }
                        else -> target.downloadUpdate(info)
                    }
                }
            }

            is VersionErrorEvent -> {
                LoadingState.hasUpdate = false
                (target.binding as ActivityMainBinding).updateIndicator.visibility = View.GONE
                Log.w(MainActivity.TAG, "checkAppVersion failed: ${state.error}")
            }
        }
    }
}
