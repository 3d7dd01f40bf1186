/*
 * Wraps each user-account network request in a suspend function that runs it through safeApiCall
 * and reshapes the ApiResult for callers. Every function builds one request object from the
 * caller's argument map, awaits it, and returns any failure unchanged. Successes follow one of
 * three policies. Required payloads such as user info, token and detail turn a missing value into
 * emptyDataFailure. Optional payloads replace a missing value with a default: an empty string, an
 * empty list or a new info object. Actions drop the payload and return Unit. The object holds no
 * state, so calls need no ordering.
 */
package app.core

import com.torvenix.translation.common.bean.UserDetail
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.bean.UserToken
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.emptyDataFailure
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.data.user.DomesticFirstReceiveInfo
import com.torvenix.translation.common.data.user.DomesticMemberBenefitInfo
import com.torvenix.translation.common.data.user.DomesticMemberUserInfo

// region 用户相关 API
object UserApiRepository {
    /**
     * The caller's map goes straight into the request constructor and is neither copied nor read
     * here; callers get a non-null UserInfo, so a success without data is turned into a failure.
     */
    suspend fun getCurrentUserInfo(argumentsMap: Map<String, Any>): ApiResult<UserInfo> = when (val result = safeApiCall(SmsCaptchaRequester(argumentsMap))) {
        is ApiResult.Success -> {
            // A local val gives a stable value that the null check below can smart-cast to
            // non-null.
            val data = result.data
            // Example: a success whose body carries no data becomes emptyDataFailure built from
            // that same response, so the caller sees a failure but still has the response.
            if (data == null) emptyDataFailure(result.response) else ApiResult.Success(data, result.response)
        }
        is ApiResult.Failure -> result
    }

    /**
     * Same fail-on-null policy as getCurrentUserInfo, built on GetUserInfoByIdCall.
     */
    suspend fun getUserInfoById(argumentsMap: Map<String, Any>): ApiResult<UserInfo> = when (val result = safeApiCall(GetUserInfoByIdCall(argumentsMap))) {
        is ApiResult.Success -> {
            val data = result.data
            if (data == null) emptyDataFailure(result.response) else ApiResult.Success(data, result.response)
        }
        is ApiResult.Failure -> result
    }

    /**
     * Default-on-null policy: a success with no data yields a freshly constructed
     * DomesticFirstReceiveInfo(), so from the data alone callers cannot tell an empty body from a
     * default-filled one.
     */
    suspend fun getFirstReceiveInfo(argumentsMap: Map<String, Any>): ApiResult<DomesticFirstReceiveInfo> = when (val result = safeApiCall(GetFirstReceiveInfoCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(result.data ?: DomesticFirstReceiveInfo(), result.response)
        is ApiResult.Failure -> result
    }

    /**
     * A missing token fails instead of defaulting, so callers never receive an empty token object.
     */
    suspend fun getUserToken(argumentsMap: Map<String, Any>): ApiResult<UserToken> = when (val result = safeApiCall(GetUserTokenCall(argumentsMap))) {
        is ApiResult.Success -> {
            val data = result.data
            if (data == null) emptyDataFailure(result.response) else ApiResult.Success(data, result.response)
        }
        is ApiResult.Failure -> result
    }

    /**
     * Null text becomes "", so an absent value and an empty string look the same to callers.
     */
    suspend fun getUserText(argumentsMap: Map<String, Any>): ApiResult<String> = when (val result = safeApiCall(GetUserTextCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(result.data ?: "", result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Only the outcome matters: whatever result.data holds is discarded and replaced by Unit,
     * while the response is kept.
     */
    suspend fun markRead(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(ReportDomesticModUse(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    suspend fun saveSettings(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(RealtimeTranslationReporter(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Same Unit policy; success here means only that safeApiCall reported success, since no
     * payload is checked.
     */
    suspend fun uploadLog(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(ReportDomesticTranslateUseRequest(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    suspend fun subscribe(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(ResetPasswordByPhoneAction(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    suspend fun unsubscribe(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(UnsubscribeCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Like getUserText, a null result becomes "".
     */
    suspend fun getUserNickname(argumentsMap: Map<String, Any>): ApiResult<String> = when (val result = safeApiCall(SetPasswordContinuation(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(result.data ?: "", result.response)
        is ApiResult.Failure -> result
    }

    /**
     * UserDetail is required, so missing data becomes emptyDataFailure.
     */
    suspend fun getUserDetail(argumentsMap: Map<String, Any>): ApiResult<UserDetail> = when (val result = safeApiCall(ByTokenUserInfoCall(argumentsMap))) {
        is ApiResult.Success -> {
            val data = result.data
            if (data == null) emptyDataFailure(result.response) else ApiResult.Success(data, result.response)
        }
        is ApiResult.Failure -> result
    }

    /**
     * A null list becomes a new empty mutable list created on each call, so a caller adding to it
     * affects no other call; a non-null list from the result is returned as is.
     */
    suspend fun getUserList(argumentsMap: Map<String, Any>): ApiResult<MutableList<Any>> = when (val result = safeApiCall(GetUserListCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(result.data ?: mutableListOf(), result.response)
        is ApiResult.Failure -> result
    }

    /**
     * A missing member record is replaced by a default DomesticMemberUserInfo(), never by a
     * failure.
     */
    suspend fun getMemberUserInfo(argumentsMap: Map<String, Any>): ApiResult<DomesticMemberUserInfo> = when (val result = safeApiCall(GetMemberUserInfoCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(result.data ?: DomesticMemberUserInfo(), result.response)
        is ApiResult.Failure -> result
    }

    suspend fun getMemberBenefits(argumentsMap: Map<String, Any>): ApiResult<DomesticMemberBenefitInfo> = when (val result = safeApiCall(GetMemberBenefitsCall(argumentsMap))) {
        is ApiResult.Success -> {
            // Same default-on-null step as getMemberUserInfo, written as a block with a local.
            val data = result.data ?: DomesticMemberBenefitInfo()
            ApiResult.Success(data, result.response)
        }

        is ApiResult.Failure -> result
    }

    /**
     * Unit policy, built on BindPhoneCall2.
     */
    suspend fun bindPhone(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(BindPhoneCall2(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    suspend fun updateAvatar(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(UpdateAvatarCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Unit policy, built on BindPhoneCall.
     */
    suspend fun updateUserInfo(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(BindPhoneCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Fail-on-null policy like getCurrentUserInfo, built on GetUserInfoCall.
     */
    suspend fun getUserInfo(argumentsMap: Map<String, Any>): ApiResult<UserInfo> = when (val result = safeApiCall(GetUserInfoCall(argumentsMap))) {
        is ApiResult.Success -> {
            val data = result.data
            if (data == null) emptyDataFailure(result.response) else ApiResult.Success(data, result.response)
        }
        is ApiResult.Failure -> result
    }

    /**
     * The return type is the same UserDetail as getUserDetail, written with its full package name;
     * missing data fails.
     */
    suspend fun getUserDetailById(argumentsMap: Map<String, Any>): ApiResult<com.torvenix.translation.common.bean.UserDetail> = when (val result = safeApiCall(UserInfoFetcher(argumentsMap))) {
        is ApiResult.Success -> {
            val data = result.data
            if (data == null) emptyDataFailure(result.response) else ApiResult.Success(data, result.response)
        }
        is ApiResult.Failure -> result
    }

    /**
     * Action call: success yields Unit, and failure passes through with its original contents.
     */
    suspend fun logout(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(LogoutCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Unit policy; any data the server sends back on success is ignored.
     */
    suspend fun deleteAccount(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(DeleteAccountCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    suspend fun refreshSession(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(RefreshSessionCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Unit policy, built on ChangePasswordCall.
     */
    suspend fun changePassword(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(ChangePasswordCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    suspend fun reportUser(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(ReportUserCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

    /**
     * Unit policy like the other actions; result.data is never inspected.
     */
    suspend fun submitFeedback(argumentsMap: Map<String, Any>): ApiResult<Unit> = when (val result = safeApiCall(SubmitFeedbackCall(argumentsMap))) {
        is ApiResult.Success -> ApiResult.Success(Unit, result.response)
        is ApiResult.Failure -> result
    }

}
