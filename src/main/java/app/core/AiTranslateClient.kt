package app.core

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.launch

/**
 * One text through the AI (cloud) engine, for the guest's AI translation command (AIDL message
 * 162): the translation of the sync translator's pair, or onError when there is none.
 */
object AiTranslateClient {

    @JvmStatic
    fun translate(text: String, onError: () -> Unit, onSuccess: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        ReportScope.scope.launch {
            val service = TranslationService.getInstance()
            val engine = CloudEngine.INSTANCE
            engine.setLanguages(service.sourceLanguage, service.targetLanguage)
            val result = engine.translate(listOf(text)).firstOrNull()
            main.post { if (result.isNullOrEmpty()) onError() else onSuccess(result) }
        }
    }
}
