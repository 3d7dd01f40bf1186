/*
 * Sends the phone number and SMS captcha, passed in as username and token, to rebUserApiService
 * with autogenerationUsername set true.
 */
package app.core

import com.torvenix.translation.common.data.network.PublicParamsUtils

/**
 * 提交手机号与短信验证码，并要求自动生成用户名
 */
suspend fun rebSubmitPhoneCaptcha(username: String, token: String) = UserRepository.rebUserApiService(PublicParamsUtils.getPublicNewParams().apply {
    put("phone", username)
    put("smsCaptcha", token)
    put("autogenerationUsername", true)
})
