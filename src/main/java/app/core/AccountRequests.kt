/*
 * The request objects that AccountViewModel and the account screens hand to launchApiRequest; the
 * last constructor argument (an unused continuation) is kept for the call sites.
 */
package app.core

import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Is the phone free to register? GET api/user/v1/register/checkPhone (public params + mobile). */
class CheckPhoneRequest(private val mobile: String, completion: Any?) : suspend () -> ApiResult<String?> {
    override suspend fun invoke(): ApiResult<String?> {
        val params = PublicParamsUtils.getPublicParams().apply { put("mobile", mobile) }
        return safeApiCall { NetworkRuntime.userApiService().checkPhone(params) }
    }
}

/** Is the SMS code right? GET api/public/v1/verifyCode/check (public params + mobile + code). */
class CheckIdentifyingCodeRequest(private val mobile: String, private val code: String, completion: Any?) : suspend () -> ApiResult<Any?> {
    override suspend fun invoke(): ApiResult<Any?> {
        val params = PublicParamsUtils.getPublicParams().apply {
            put("mobile", mobile)
            put("code", code)
        }
        return safeApiCall { NetworkRuntime.accountApiService().checkIdentifyingCode(params) }
    }
}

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

/** AccountViewModel.launchRequest's request: runs the caller's action, whose result is the request's. */
class UsernameTokenRequest(
    private val username: String?,
    private val password: String?,
    private val action: (suspend CoroutineScope.() -> Any?)?,
    completion: Any?,
) : suspend () -> ApiResult<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): ApiResult<Any?> = coroutineScope { action?.invoke(this) } as ApiResult<Any?>
}
