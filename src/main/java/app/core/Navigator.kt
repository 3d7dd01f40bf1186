package app.core

import android.content.Context
import android.util.Log
import com.torvenix.translation.common.data.network.NetworkRuntime
import kotlinx.coroutines.launch

/**
 * The guest's analytics event (AIDL message 111, a TalkingData-style event) handed to the main
 * app: reported to the backend's analytics events as the app reports its own.
 */
object Navigator {

    @JvmStatic
    fun navigate(context: Context, key: EventKey) {
        ReportScope.scope.launch {
            runCatching {
                NetworkRuntime.analyticsApiService().reportEvent(
                    NetworkRuntime.analyticsReportUrl(),
                    mapOf("eventName" to key.key, "routeCode" to key.id, "durationSeconds" to 0L)
                )
            }.onFailure { Log.w("Navigator", "event not reported: ${it.message}") }
        }
    }
}
