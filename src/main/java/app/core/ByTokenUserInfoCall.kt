/*
 * Passes the parameters to the user API's byTokenGetUserInfo call and returns its result.
 */
package app.core

import com.torvenix.translation.common.bean.UserDetail
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

class ByTokenUserInfoCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<UserDetail> {
    override suspend fun invoke(): ApiResponse<UserDetail> {
        return NetworkRuntime.userApiService().byTokenGetUserInfo(params)
    }
}
