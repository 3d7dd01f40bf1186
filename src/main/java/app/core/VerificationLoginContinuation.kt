/*
 * Logs in from the verification-code screen with an account number and password, then stores the
 * session and closes the screen. The request params start from the screen's public params and add
 * both credentials before going to UserApiRepository.getUserInfo. On success, the token, profile
 * and account are saved before notifyLogin is called. VerificationLoginContinuation runs this with
 * its stored credentials and ignores the scope.
 */
package app.core

import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

private suspend fun VerificationCodeLoginActivity.verificationLogin(accountNumber: String, password: String) {
        showLoadingDialog()
        val params = PublicParamsUtils.getPublicNewParams(this)
        params["accountNumber"] = accountNumber
        params["password"] = password
        val result = UserApiRepository.getUserInfo(params)
        when (result) {
            is ApiResult.Failure -> {
                dismissLoadingDialog()
                ToastUtils.showMultilineToast(this, result.error.message)
            }

            is ApiResult.Success -> {
                val info = result.data
                // A success without data only dismisses the dialog: nothing is saved and the
                // screen stays open.
                if (info == null) {
                    dismissLoadingDialog()
                    return
                }
                // A null userToken skips this write, while a null token inside it is written as an
                // empty string.
                info.userToken?.let { userToken ->
                    KvStore2.put(userToken.token ?: "", "profile_mine_token")
                }
                info.userDetail?.let { detail ->
                    ProfileStore.saveProfile(detail)
                }
                // The saved headers fall back to userId 0 and an empty token when either part is
                // missing. For example, a missing userDetail gives userId 0.
                LoginAccountStore.saveAccount(
                    context = this,
                    accountNumber = accountNumber,
                    password = password,
                    headers = VerificationCodeLoginActivity.buildRequestParams(
                        userId = info.userDetail?.userId ?: 0,
                        token = info.userToken?.token.orEmpty(),
                    ),
                )
                // All stores are written before notifyLogin, so anything that reads them on that
                // event finds the new session.
                dismissLoadingDialog()
                AppEventNotifier.notifyLogin()
                ToastUtils.showMultilineToast(this, getString(R.string.profile_login_success))
                finish()
            }
        }
    }

/** Runs verificationLogin with the user name and password (the last argument is an unused continuation). */
class VerificationLoginContinuation(
    private val activity: VerificationCodeLoginActivity,
    private val accountNumber: String,
    private val password: String,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.verificationLogin(accountNumber, password)
}
