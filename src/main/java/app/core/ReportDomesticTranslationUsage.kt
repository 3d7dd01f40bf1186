package app.core

import android.util.Log
import com.torvenix.translation.common.data.network.PublicParamsUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The domestic image-translation use report that the home's launcher sends before it opens the
 * image translation (translate/use): the public parameters.
 */
class ReportDomesticTranslationUsage(
    private val launcher: TranslationLauncher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // the overseas report (ReportTranslationUsage) names its parameters, the model among them, by
        // hidden strings: this one sends the public parameters alone
        val params = PublicParamsUtils.getPublicParams(launcher.activity)
        val result = UserApiRepository.uploadLog(params)
        Log.d("TranslationLauncher", "image translation use report: $result")
    }
}
