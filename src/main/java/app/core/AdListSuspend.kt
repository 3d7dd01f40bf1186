/*
 * Fetches the ad list from the account API using the given request parameters.
 */
package app.core

import com.torvenix.translation.common.bean.AdvInfoEntity
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

internal suspend fun adListSuspend(params: Map<String, Any>): ApiResponse<List<AdvInfoEntity>> =
    NetworkRuntime.accountApiService().getAdList(params)
