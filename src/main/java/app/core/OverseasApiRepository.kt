/*
 * Overseas translation-use report as an ApiResult (failures are returned, never thrown): what
 * DeviceParamsUploader sends outside the domestic market.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.safeApiCall

object OverseasApiRepository {

    suspend fun call(params: Map<String, Any>): ApiResult<Any?> =
        safeApiCall { reportOverseasTranslationUse(params) }
}
