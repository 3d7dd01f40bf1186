package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

class RealtimeTranslationReporter(
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke() = NetworkRuntime.accountApiService().reportDomesticRealtimeTranslation(
        params
    )
}
