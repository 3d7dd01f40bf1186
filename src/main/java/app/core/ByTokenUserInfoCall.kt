/*
 * Passes the parameters to the user API's byTokenGetUserInfo call and returns its result.
 */
package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

suspend fun ByTokenUserInfoCall(params: Map<String, String>): Any? {
        return NetworkRuntime.userApiService().byTokenGetUserInfo(params)
    }
