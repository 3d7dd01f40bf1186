/*
 * Calls the account API's checkAppVersion with the app id, channel code and extra parameters, and
 * returns the raw result.
 */
package app.core

import com.torvenix.translation.common.bean.VersionInfo
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall

suspend fun CheckAppVersionCall(
    appId: String,
    channelCode: String,
    params: Map<String, String>
): Any? {
        return NetworkRuntime.accountApiService().checkAppVersion(appId, channelCode, params)
    }

/** This app's version check (package name, channel, public parameters): the home's and the Mine page's. */
suspend fun checkThisAppVersion(): ApiResult<VersionInfo?> {
    val context = AppContextHolder.get()
    return safeApiCall {
        @Suppress("UNCHECKED_CAST")
        CheckAppVersionCall(
            context.packageName,
            PublicParamsUtils.getChannel(context),
            PublicParamsUtils.getPublicParamsString(context),
        ) as ApiResponse<VersionInfo>
    }
}
