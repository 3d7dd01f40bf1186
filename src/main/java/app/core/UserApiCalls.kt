/*
 * The request objects that UserApiRepository hands to safeApiCall: each holds the caller's
 * parameters and, when invoked, sends one Retrofit request and returns its envelope. Endpoints that
 * take text-only fields get the values as strings. Calls for which the app declares no endpoint
 * (avatar, logout, user list, user report, feedback) answer a failure envelope without a request.
 */
package app.core

import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.bean.UserToken
import com.torvenix.translation.common.data.network.ApiErrorCodes
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.user.DomesticFirstReceiveInfo
import com.torvenix.translation.common.data.user.DomesticMemberBenefitInfo
import com.torvenix.translation.common.data.user.DomesticMemberUserInfo

private fun Map<String, Any>.asTextFields(): Map<String, String> = mapValues { it.value.toString() }

private fun <T> noEndpoint(name: String): ApiResponse<T> =
    ApiResponse(code = ApiErrorCodes.BUSINESS_ERROR, msg = "$name: no such endpoint")

/** Password login: POST api/user/v1/login/phone-or-username. */
class GetUserInfoCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<UserInfo> {
    override suspend fun invoke(): ApiResponse<UserInfo> = NetworkRuntime.userApiService().login(params)
}

/** One-key login with a third-party token: POST v1/api/user/login/phone-flash. */
class GetUserInfoByIdCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<UserInfo?> {
    override suspend fun invoke(): ApiResponse<UserInfo?> = NetworkRuntime.userApiService().phoneFlash(params)
}

/** New token from the stored one: GET v1/api/user/token/refreshToken. */
class GetUserTokenCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<UserToken> {
    override suspend fun invoke(): ApiResponse<UserToken> = NetworkRuntime.userApiService().refreshToken(params)
}

/** Session refresh, the same token refresh request. */
class RefreshSessionCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<UserToken> {
    override suspend fun invoke(): ApiResponse<UserToken> = NetworkRuntime.userApiService().refreshToken(params)
}

/** Register by phone: POST api/user/v3/register/phone. */
class GetUserTextCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = NetworkRuntime.userApiService().registerPhone(params)
}

/** Send an SMS code: POST api/public/v1/verifyCode/send. */
class UnsubscribeCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = NetworkRuntime.accountApiService().send2Mobile(params)
}

/** Bind a phone: POST v1/api/user/phone/bindPhone. */
class BindPhoneCall2(private val params: Map<String, Any>) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = NetworkRuntime.userApiService().bindPhone(params)
}

/** Change the password with an SMS code: POST api/user/v2/password/modify-password-by-sms-captcha. */
class DeleteAccountCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke(): ApiResponse<Any?> = NetworkRuntime.userApiService().modifyPasswordBySmsCaptcha(params)
}

/** Change the password with the old one: POST api/user/v2/password/modify-password-by-old-password. */
class ChangePasswordCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke(): ApiResponse<Any?> = NetworkRuntime.userApiService().modifyPasswordByOldPassword(params)
}

/** First-login reward: POST api/platform/v1/translate/first-receive. */
class GetFirstReceiveInfoCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<DomesticFirstReceiveInfo> {
    override suspend fun invoke(): ApiResponse<DomesticFirstReceiveInfo> =
        NetworkRuntime.accountApiService().receiveDomesticFirstLoginReward(params.asTextFields())
}

/** Member card: GET api/platform/v2/member/user-info. */
class GetMemberUserInfoCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<DomesticMemberUserInfo> {
    override suspend fun invoke(): ApiResponse<DomesticMemberUserInfo> =
        NetworkRuntime.accountApiService().fetchDomesticMemberUserInfo(params.asTextFields())
}

/** Member benefits: GET api/platform/v2/member/benefits. */
class GetMemberBenefitsCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<DomesticMemberBenefitInfo> {
    override suspend fun invoke(): ApiResponse<DomesticMemberBenefitInfo> =
        NetworkRuntime.accountApiService().fetchDomesticMemberBenefits(params.asTextFields())
}

class GetUserListCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<MutableList<Any>> {
    override suspend fun invoke(): ApiResponse<MutableList<Any>> = noEndpoint("user list")
}

class UpdateAvatarCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke(): ApiResponse<Any?> = noEndpoint("avatar")
}

class LogoutCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke(): ApiResponse<Any?> = noEndpoint("logout")
}

class ReportUserCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke(): ApiResponse<Any?> = noEndpoint("user report")
}

class SubmitFeedbackCall(private val params: Map<String, Any>) : suspend () -> ApiResponse<Any?> {
    override suspend fun invoke(): ApiResponse<Any?> = noEndpoint("feedback")
}
