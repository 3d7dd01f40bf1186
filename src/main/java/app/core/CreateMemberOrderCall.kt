/*
 * Passes the parameters to the account API's createMemberOrder call and returns its result.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.user.SdkPayOrderInfo

suspend fun CreateMemberOrderCall(params: Map<String, String>): ApiResponse<SdkPayOrderInfo> {
        return NetworkRuntime.accountApiService().createMemberOrder(params)
    }
