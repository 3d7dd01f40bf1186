/*
 * The request objects that the account screens hand to launchApiRequest; the
 * last constructor argument (an unused continuation) is kept for the call sites.
 */
package app.core

import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

/** Register by phone and log in (smsRegisterCoroutine). */
class RegisterPhoneRequest(
    private val phone: String,
    private val password: String,
    private val smsCaptcha: String,
    completion: Any?,
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> = smsRegisterCoroutine(phone, password, smsCaptcha)
}

/**
 * Change the password with the old one (POST api/user/v2/password/modify-password-by-old-password:
 * token, both passwords encrypted), then log in with the new one.
 */
class ModifyPasswordRequest(
    private val token: String,
    private val oldPassword: String,
    private val newPassword: String,
    private val accountNumber: String,
    completion: Any?,
) : suspend () -> ApiResult<UserInfo> {
    override suspend fun invoke(): ApiResult<UserInfo> {
        val params = PublicParamsUtils.getPublicNewParams().apply {
            put("token", token)
            put("oldPassword", AesEncryptor.encrypt(oldPassword) ?: "")
            put("newPassword", AesEncryptor.encrypt(newPassword) ?: "")
        }
        val changed = UserApiRepository.changePassword(params)
        if (changed is ApiResult.Failure) return changed
        return accountLoginCall(accountNumber, newPassword)
    }
}

