/*
 * Passes the parameters to the user API service's bindPhone call and returns its result.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

class BindPhoneCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> {
        return NetworkRuntime.userApiService().bindPhone(params)
    }
}
