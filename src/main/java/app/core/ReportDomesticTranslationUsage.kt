package app.core

import android.util.Log
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The domestic image-translation use report that the home's launcher sends before it opens the
 * image translation: the public parameters with the translator model in use (translate/report).
 */
class ReportDomesticTranslationUsage(
    private val launcher: TranslationLauncher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = PublicParamsUtils.getPublicParams(launcher.activity)
        params[StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())] = TranslationLauncher.selectTranslationModel(launcher)
        val result = safeApiCall(ReportDomesticTranslateUseRequest(params))
        Log.d(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), "image translation use report: $result")
    }
}
