/*
 * The sandbox's translation-duration report: PluginModifierService launches it in ReportScope
 * with the three values of the guest's duration message. They go out through PublicParamsRequest,
 * the realtime-translation report (domestic: AccountApiService.reportDomesticRealtimeTranslation;
 * overseas: the translation-log report), which nothing else calls and which takes these three
 * strings. The trailing continuation is the form the service's launch line passes (null).
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DurationReportTask(
    private val token: String,
    private val market: String,
    private val deviceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PublicParamsRequest(token, market, deviceId)()
    }
}
