/*
 * Registers an account with the phone, password and SMS code, then fetches that user's info. A
 * Failure from the first request is returned at once; otherwise the result of the second request
 * is returned.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

suspend fun smsRegisterCoroutine(
    phone: String,
    password: String,
    code: String,
): ApiResult<*> {
    var params = PublicParamsUtils.getPublicNewParams()
    params["autogenerationUsername"] = true
    params["phone"] = phone
    // If encryption returns null, an empty password is sent.
    params["password"] = AesEncryptor.encrypt(password) ?: ""
    params["smsCaptcha"] = code
    val userText = UserApiRepository.getUserText(params)
    when (userText) {
        is ApiResult.Failure -> return userText
        is ApiResult.Success -> Unit
    }
    // 第二次请求同样使用加密后的密码
    params = PublicParamsUtils.getPublicNewParams()
    params["accountNumber"] = phone
    params["password"] = AesEncryptor.encrypt(password) ?: ""
    return UserApiRepository.getUserInfo(params)
}
