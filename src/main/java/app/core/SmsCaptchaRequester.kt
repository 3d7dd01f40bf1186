/*
 * Sends the given parameters to the user API's smsCaptcha call and returns its result untyped.
 */
package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

/** 通过 [NetworkRuntime.userApiService] 请求短信验证码。 */
class SmsCaptchaRequester(private val params: Map<String, String>) {
    suspend fun request(): Any = NetworkRuntime.userApiService().smsCaptcha(params)
}
