package app.core

import android.content.Context
import android.util.Log
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.apiData
import kotlinx.coroutines.runBlocking

/**
 * The cloud engine: the texts go to the backend's translate-mt endpoint of the market in one
 * request (on the caller's worker thread), as regions of the language pair.
 */
class CloudEngine private constructor() : TranslationEngine {

    @Volatile
    private var source: String? = null

    @Volatile
    private var target: String? = null

    override fun init(context: Context) {
    }

    override fun attach(service: TranslationService) {
        setLanguages(service.sourceLanguage, service.targetLanguage)
    }

    override fun setLanguages(source: String?, target: String?) {
        this.source = source
        this.target = target
    }

    override fun translate(texts: List<String>): Array<String?> {
        val out = arrayOfNulls<String>(texts.size)
        if (texts.isEmpty()) return out
        val domestic = NetworkRuntime.config().market == ApiMarket.DOMESTIC
        val body: MutableMap<String, Any> = HashMap<String, Any>(
            if (domestic) PublicParamsUtils.getPublicParams() else OverseasPublicParamsUtils.getPublicDeviceParams()
        )
        body["sourceLanguage"] = source.orEmpty()
        body["targetLanguage"] = target.orEmpty()
        body["regions"] = texts.map { mapOf("height" to 0, "originalText" to it) }
        val regions = runCatching {
            runBlocking {
                apiData {
                    if (domestic) NetworkRuntime.accountApiService().translateDomesticTexts(body)
                    else NetworkRuntime.overseasMemberApiService().translateOverseasTexts(body)
                }.regions
            }
        }.onFailure { Log.w("CloudEngine", "translation failed: ${it.message}") }.getOrNull().orEmpty()
        regions.forEachIndexed { i, region -> if (i < out.size) out[i] = region.translatedText }
        return out
    }

    override fun release() {
    }

    companion object {
        @JvmField
        val INSTANCE = CloudEngine()
    }
}
