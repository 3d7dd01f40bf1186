/*
 * Sends the phone number and SMS captcha, passed in as username and token, to rebUserApiService
 * with autogenerationUsername set true.
 */
package app.core

import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

/**
 * 提交手机号与短信验证码，并要求自动生成用户名
 */
suspend fun rebSubmitPhoneCaptcha(username: String, token: String) = UserApiRepository.getCurrentUserInfo(PublicParamsUtils.getPublicNewParams().apply {
    put("phone", username)
    put("smsCaptcha", token)
    put("autogenerationUsername", true)
})

/** The SMS-code login request that VerificationCodeLoginActivity hands to launchApiRequest (phone, code, unused continuation). */
class SubmitPhoneCaptchaRequest(private val phone: String, private val code: String, completion: Any?) : suspend () -> ApiResult<UserInfo> {
    override suspend fun invoke(): ApiResult<UserInfo> = rebSubmitPhoneCaptcha(phone, code)
}
