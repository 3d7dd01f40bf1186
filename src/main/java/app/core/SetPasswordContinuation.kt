/*
 * Wraps the user API's set-password call as a suspend function object. Its invoke sends the stored
 * params unchanged and returns the typed ApiResponse.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

/** Set the password of a made account: POST api/user/v2/password/set-password. */
class SetPasswordContinuation(private val params: Map<String, Any>) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = setPassword(params)
}

private suspend fun setPassword(params: Map<String, Any>): ApiResponse<String> {
        return NetworkRuntime.userApiService().setPassword(params)
    }
