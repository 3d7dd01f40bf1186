package app.core

import android.util.Log
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.apiData
import kotlinx.coroutines.tasks.await

/**
 * Translates recognised blocks. In AI mode (the market's single-translation mode is AI) all
 * blocks go to the backend's translate-mt endpoint in one request; otherwise each block goes
 * through ML Kit's on-device translator, whose packs the caller has made ready. A block whose
 * translation fails keeps a null translation (it is then not drawn).
 */
class BlockTranslator {

    suspend fun translate(
        blocks: List<ScreenTranslationTextResult>,
        source: LanguagePair,
        target: LanguagePair
    ): List<ScreenTranslationTextResult> {
        if (blocks.isEmpty()) return blocks
        if (source.code == target.code) return blocks.map { it.withTranslation(it.sourceText) }
        return if (isAiMode()) translateRemote(blocks, source, target) else translateOnDevice(blocks, source, target)
    }

    private fun isAiMode(): Boolean = if (market() == ApiMarket.DOMESTIC) {
        (KvStore2.getInt("domestic_translator_single_mode") ?: 0) == DomesticTranslatorMode.AI.ordinal
    } else {
        (KvStore2.getInt("overseas_translator_single_mode") ?: 0) == OverseasTranslatorMode.AI.ordinal
    }

    private suspend fun translateOnDevice(
        blocks: List<ScreenTranslationTextResult>,
        source: LanguagePair,
        target: LanguagePair
    ): List<ScreenTranslationTextResult> {
        val options = TranslatorOptions.Builder().setSourceLanguage(source.code).setTargetLanguage(target.code).build()
        val translator = Translation.getClient(options)
        try {
            return blocks.map { block ->
                val translated = runCatching { translator.translate(block.sourceText).await() }
                    .onFailure { Log.w(TAG, "offline translation failed: ${it.message}") }
                    .getOrNull()
                block.withTranslation(translated)
            }
        } finally {
            translator.close()
        }
    }

    companion object {
        const val TAG = "BlockTranslator"

        /**
         * The backend's translate-mt for [blocks] in one request (the image screen's AI mode and the
         * overlay service's): each block with the translation of its index, null where none came back.
         */
        suspend fun translateRemote(
            blocks: List<ScreenTranslationTextResult>,
            source: LanguagePair,
            target: LanguagePair
        ): List<ScreenTranslationTextResult> {
            val domestic = market() == ApiMarket.DOMESTIC
            val body: MutableMap<String, Any> = HashMap<String, Any>(
                if (domestic) PublicParamsUtils.getPublicParams() else OverseasPublicParamsUtils.getPublicDeviceParams()
            )
            body["sourceLanguage"] = source.code
            body["targetLanguage"] = target.code
            body["regions"] = blocks.map { mapOf("height" to it.bounds.height(), "originalText" to it.sourceText) }
            val regions = runCatching {
                apiData {
                    if (domestic) NetworkRuntime.accountApiService().translateDomesticTexts(body)
                    else NetworkRuntime.overseasMemberApiService().translateOverseasTexts(body)
                }.regions
            }.onFailure { Log.w(TAG, "AI translation failed: ${it.message}") }.getOrNull().orEmpty()
            return blocks.mapIndexed { index, block ->
                block.withTranslation(regions.getOrNull(index)?.translatedText)
            }
        }

        private fun ScreenTranslationTextResult.withTranslation(text: String?) =
            ScreenTranslationTextResult(sourceText, text, bounds, cornerPoints, rotationDegrees)

        private fun market(): ApiMarket? = runCatching { NetworkRuntime.config().market }.getOrNull()
    }
}
