/*
 * Wraps the pay-order and order-list requests in safeApiCall and passes failures through
 * unchanged.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.data.user.SdkPayOrderInfo

internal object PayOrderRepository {
    suspend fun queryPayOrder(params: Map<String, Any?>): ApiResult<SdkPayOrderInfo> {
        return when (val result = safeApiCall(CreateMemberOrderCall(params))) {
            is ApiResult.Success -> {
                // A success with null data becomes an empty SdkPayOrderInfo, so callers never
                // receive a null payload; the original response is kept.
                val data = result.data ?: SdkPayOrderInfo()
                ApiResult.Success(data, result.response)
            }
            is ApiResult.Failure -> result
        }
    }

    suspend fun queryOrderList(params: Map<String, Any?>): ApiResult<List<SdkOrderItem>> {
        return when (val result = safeApiCall(QueryListRequest(params))) {
            is ApiResult.Success -> {
                // A null list likewise becomes an empty list.
                ApiResult.Success(result.data ?: emptyList(), result.response)
            }
            is ApiResult.Failure -> result
        }
    }
}
