package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

class ResetPasswordByPhoneAction(val params: Map<String, Any>) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return NetworkRuntime.userApiService().resetPasswordByPhoneWithSmsCaptcha(params)
    }
}
