/*
 * A suspend function object that forwards its stored query parameters to the user API service and
 * returns the response unchanged.
 */
package app.core

import com.torvenix.translation.common.bean.UserDetail
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

/** User detail by name or phone: GET api/user/v1/detail/phone-or-username. */
class UserInfoFetcher(
    private val params: Map<String, Any>
) : suspend () -> ApiResponse<UserDetail> {

    /**
     * The service is fetched on each call, and any exception from the request reaches the caller.
     */
    override suspend fun invoke(): ApiResponse<UserDetail> {
        val api = NetworkRuntime.userApiService()
        return api.getUserInfoByNameOrTel(params)
    }
}
