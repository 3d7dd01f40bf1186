/*
 * Wraps the password reset by phone and SMS code as a suspend function value, so the captured
 * params can be sent later.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

class ResetPasswordByPhoneAction(val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {

    override suspend fun invoke(): ApiResponse<Any?> {
        return NetworkRuntime.userApiService().resetPasswordByPhoneWithSmsCaptcha(params)
    }
}
