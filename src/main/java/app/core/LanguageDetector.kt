package app.core

import android.util.Log
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.apiNullableData
import com.torvenix.translation.common.data.screen.LanguageRecognitionResponse

object LanguageDetector {
    @JvmField
    val TAG = StringFogHolder.stringFog.decrypt(
        byteArrayOf(),
        byteArrayOf()
    )

    suspend fun detectLanguage(text: String): String? {
        val params = PublicParamsUtils.getPublicParams().apply {
            this[StringFogHolder.stringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )] = text
        }
        Log.d(TAG, text.length.toString())
        val response = apiNullableData<LanguageRecognitionResponse>(ApiCall(params))
        Log.d(TAG, response?.languageCode.toString())
        return response?.languageCode
    }

    suspend fun detectLanguageOverseas(text: String): String? {
        val params = OverseasPublicParamsUtils.getPublicDeviceParams().apply {
            this[StringFogHolder.stringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )] = text
        }
        Log.d(TAG, text.length.toString())
        val response = apiNullableData<LanguageRecognitionResponse>(ApiCallOverseas(params))
        Log.d(TAG, response?.languageCode.toString())
        return response?.languageCode
    }
}
