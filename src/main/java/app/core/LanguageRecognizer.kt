/*
 * Sends an image file to the overseas AI service to find its language: the file is Base64-encoded,
 * added to the public device params under a decoded key, and posted through safeApiCall. The
 * reply's language code is returned, or an empty string when there is none; a failed call is
 * thrown as a RuntimeException.
 */
package app.core

import android.util.Log
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall

object LanguageRecognizer {

    val logTag = StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())

    suspend fun recognizeLanguage(fileName: String): String {
        val base64Data = ImageEncoder.encodeFileToBase64(fileName)
        val requestData = OverseasPublicParamsUtils.getPublicDeviceParams().apply {
            put(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()), base64Data)
        }
        // Logs the payload size in KiB using integer division. For example, 5000 Base64 characters
        // log as 4.
        Log.d(logTag, "Overseas AI language recognition request base64=${base64Data.length / 1024}")

        return when (val result = safeApiCall { NetworkRuntime.overseasMemberApiService().recognizeLanguageBase64(requestData) }) {
            is ApiResult.Success -> result.data?.languageCode.orEmpty()
            is ApiResult.Failure -> throw RuntimeException(result.error.message, result.error.throwable)
        }
    }

}
