/*
 * Finds the language of an image or a text through recognition endpoints and returns its language
 * code, or null. detect runs ImageUploadCoroutine on Dispatchers.IO. The two text methods put the
 * text into either the domestic public params or the overseas device params, and hand an action
 * object to apiNullableData. They log the text length and the resulting code under TAG.
 */
package app.core

import android.graphics.Bitmap
import android.util.Log
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.apiNullableData
import com.torvenix.translation.common.data.screen.LanguageRecognitionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageDetector {
    companion object {
    /**
     * Decrypted once when the class loads and shared by every log call in this class.
     */
    @JvmField
    val TAG = StringFogDecoder.stringFog.decrypt(
        byteArrayOf(),
        byteArrayOf()
    )
    }

    /** The language of the image's text, by the market's recognize endpoint (ImageUploadCoroutine). */
    @Suppress("UNCHECKED_CAST")
    suspend fun detect(bitmap: Bitmap): String? =
        withContext(Dispatchers.IO, ImageUploadCoroutine(this, bitmap, null) as suspend CoroutineScope.() -> String?)

    @Suppress("UNCHECKED_CAST")
    suspend fun detectLanguage(text: String): String? {
        val params = PublicParamsUtils.getPublicParams().apply {
            this[StringFogDecoder.stringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )] = text
        }
        // Only the length of the text is logged, not the text itself.
        Log.d(TAG, text.length.toString())
        val response = apiNullableData<LanguageRecognitionResponse>(RecognizeLanguageAction(params, null) as suspend () -> ApiResponse<LanguageRecognitionResponse>)
        Log.d(TAG, response?.languageCode.toString())
        return response?.languageCode
    }

    /**
     * Same steps as detectLanguage, but this builds on the overseas device params and wraps them
     * in RecognizeLanguageContinuation instead of RecognizeLanguageAction.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun detectLanguageOverseas(text: String): String? {
        val params = OverseasPublicParamsUtils.getPublicDeviceParams().apply {
            this[StringFogDecoder.stringFog.decrypt(
                byteArrayOf(),
                byteArrayOf()
            )] = text
        }
        Log.d(TAG, text.length.toString())
        val response = apiNullableData<LanguageRecognitionResponse>(RecognizeLanguageContinuation(params, null) as suspend () -> ApiResponse<LanguageRecognitionResponse>)
        Log.d(TAG, response?.languageCode.toString())
        return response?.languageCode
    }
}
