/*
 * Builds the shared public parameters, adds phone as accountNumber and code as password, and
 * returns the user-info call's result.
 */
package app.core

import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

internal suspend fun accountLoginCall(phone: String, code: String): ApiResult<UserInfo> {
        val params = PublicParamsUtils.getPublicNewParams()
        params["accountNumber"] = phone
        params["password"] = code
        return UserApiRepository.getUserInfo(params)
}

/** The password-login request that LoginActivity hands to launchApiRequest (account, password, unused continuation). */
class AccountLoginCall(private val phone: String, private val code: String, completion: Any?) : suspend () -> ApiResult<UserInfo> {
    override suspend fun invoke(): ApiResult<UserInfo> = accountLoginCall(phone, code)
}
