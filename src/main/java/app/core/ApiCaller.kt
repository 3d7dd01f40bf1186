/*
 * Overseas report calls as an ApiResult (failures are returned, never thrown). call() is the
 * overseas realtime-translation report that PublicParamsRequest sends outside the domestic market;
 * report() the overseas translation-use report of the home's image-translation launcher.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.safeApiCall

object ApiCaller {

    suspend fun call(params: Map<String, Any>): ApiResult<Any?> =
        safeApiCall { overseasMemberReportOverseasRealtimeTranslation(params) }

    suspend fun report(params: Map<String, Any>): ApiResult<Any?> =
        safeApiCall { reportOverseasTranslationUse(params) }
}
