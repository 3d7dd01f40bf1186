/*
 * Wraps the pay-order request in safeApiCall and passes failures through unchanged. (The
 * order-list query had no endpoint and no caller.)
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.data.user.SdkPayOrderInfo

internal object PayOrderRepository {
    suspend fun queryPayOrder(params: Map<String, String>): ApiResult<SdkPayOrderInfo> {
        return when (val result = safeApiCall { CreateMemberOrderCall(params) }) {
            is ApiResult.Success -> {
                // A success with null data becomes an empty SdkPayOrderInfo, so callers never
                // receive a null payload; the original response is kept.
                val data = result.data ?: SdkPayOrderInfo()
                ApiResult.Success(data, result.response)
            }
            is ApiResult.Failure -> result
        }
    }
}
