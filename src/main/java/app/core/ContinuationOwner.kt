/*
 * The app's single-config fetch: one config entry by its key from the backend
 * (AccountApiService.getCommonSingleConfig, GET api/public/v1/config/key?key=), as an ApiResult.
 * The online-action interval config and the language-pack manifest read their values through it.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.model.CommonSingleConfig
import com.torvenix.translation.common.data.network.safeApiCall

object ContinuationOwner {

    suspend fun fetchConfig(key: String): ApiResult<CommonSingleConfig?> =
        safeApiCall { NetworkRuntime.accountApiService().getCommonSingleConfig(key) }
}
