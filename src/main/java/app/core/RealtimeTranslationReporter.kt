/*
 * A suspend function object that sends params to reportDomesticRealtimeTranslation, with each
 * value turned into its toString form, so 3 becomes "3".
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

class RealtimeTranslationReporter(
    private val params: Map<String, Any>
) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke() = NetworkRuntime.accountApiService().reportDomesticRealtimeTranslation(
        params.mapValues { it.value.toString() }
    )
}
