/*
 * Submits an account change confirmed by an SMS code, then reloads the user profile. Both submit
 * endpoints get the stored token, the phone, the AES-encrypted password and the code. A failed
 * submit is returned unchanged. After a success, the result of getUserInfo is returned instead.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

class AccountSubmitFlow(
    private val phone: String,
    private val password: String,
    private val smsCaptcha: String,
    private val mode: String
) {
    suspend fun submit(): ApiResult<*> {
        val submitParams = PublicParamsUtils.getPublicNewParams().apply {
            this["token"] = KvStore2.getString("profile_mine_token").orEmpty()
            this["phone"] = phone
            this["password"] = AesEncryptor.encrypt(password).orEmpty()
            this["smsCaptcha"] = smsCaptcha
        }
        // Only the exact mode "modify" calls deleteAccount; every other mode, including an empty
        // one, calls subscribe.
        val submitResult = if (mode == "modify") {
            UserApiRepository.deleteAccount(submitParams)
        } else {
            UserApiRepository.subscribe(submitParams)
        }
        if (submitResult is ApiResult.Failure) {
            return submitResult
        }
        if (submitResult !is ApiResult.Success<*>) {
            throw NoWhenBranchMatchedException()
        }
        val refreshParams = PublicParamsUtils.getPublicNewParams().apply {
            this["accountNumber"] = phone
            // Unlike the submit step, the profile request sends the plain password.
            this["password"] = password
        }
        return UserApiRepository.getUserInfo(refreshParams)
    }
}
