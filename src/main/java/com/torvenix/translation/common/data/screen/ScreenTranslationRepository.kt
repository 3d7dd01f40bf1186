/*
 * Supplies runtime state for screen translation and reports screen events to analytics.
 * fetchScreenRuntime never calls the network; it returns a fixed state stamped with the current
 * time. reportScreenEvent uploads an event on the IO dispatcher and only logs a failure, so
 * callers never see an upload error. The two methods share no state and need no call order.
 */
package com.torvenix.translation.common.data.screen

import android.content.Context
import app.core.AppLog
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.apiFieldMapOf
import com.torvenix.translation.common.data.network.apiNullableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenTranslationRepository(
    @Suppress("UNUSED_PARAMETER") context: Context,
) {

    // The runtime state is built locally; the route code is not sent anywhere.
    suspend fun fetchScreenRuntime(
        @Suppress("UNUSED_PARAMETER") routeCode: String,
    ): ScreenTranslationRemoteState = withContext(Dispatchers.IO) {
        // Every call yields the same values (available, zero seconds left, no login needed, route
        // version "local"); only fetchedAtMillis changes.
        ScreenTranslationRemoteState(
            routeEnabled = true,
            remainingMinutes = 0,
            memberActive = false,
            offlinePackageVersion = LOCAL_ROUTE_VERSION,
            syncedAtMillis = System.currentTimeMillis(),
        )
    }

    suspend fun reportScreenEvent(
        eventName: String,
        routeCode: String,
        durationSeconds: Long = 0L,
    ) {
        withContext(Dispatchers.IO) {
            // Any exception from the upload or its response handling is caught here and becomes a
            // log line instead of propagating.
            runCatching {
                apiNullableData {
                    NetworkRuntime.analyticsApiService().reportEvent(
                        NetworkRuntime.analyticsReportUrl(),
                        apiFieldMapOf(
                            "eventName" to eventName,
                            "routeCode" to routeCode,
                            "durationSeconds" to durationSeconds,
                        ),
                    )
                }
            }.onFailure { e ->
                val message = "Analytics upload failed for $eventName: ${e.message}"
                AppLog.tag("ScreenTranslationRepo")
                AppLog.log(message)
            }
        }
    }

    private companion object {
        const val LOCAL_ROUTE_VERSION = "local"
    }
}
