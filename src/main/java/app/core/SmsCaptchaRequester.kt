/*
 * Sends the given parameters to the user API's smsCaptcha call and returns its result untyped.
 */
package app.core

import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

/** 通过 [NetworkRuntime.userApiService] 请求短信验证码。 */
class SmsCaptchaRequester(private val params: Map<String, Any>) : suspend () -> ApiResponse<UserInfo> {
    override suspend fun invoke(): ApiResponse<UserInfo> = NetworkRuntime.userApiService().smsCaptcha(params)
}
