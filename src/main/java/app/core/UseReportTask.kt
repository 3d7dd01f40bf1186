/*
 * The sandbox's translation-use report: PluginModifierService launches it in ReportScope with the
 * four values of the guest's use message. They go out through DeviceParamsUploader, the
 * translation-use report (domestic: AccountApiService.reportDomesticTranslateUse; overseas: the
 * translation-log use report), which nothing else calls and which takes these four strings. The
 * trailing continuation is the form the service's launch line passes (null).
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class UseReportTask(
    private val platform: String,
    private val version: String,
    private val versionCode: String,
    private val channel: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DeviceParamsUploader(platform, version, versionCode, channel).upload()
    }
}
