/*
 * Calls the account API's checkAppVersion with the app id, channel code and extra parameters, and
 * returns the raw result.
 */
package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

suspend fun CheckAppVersionCall(
    appId: String,
    channelCode: String,
    params: Map<String, String>
): Any? {
        return NetworkRuntime.accountApiService().checkAppVersion(appId, channelCode, params)
    }
