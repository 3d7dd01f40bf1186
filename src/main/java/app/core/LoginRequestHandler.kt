/*
 * Sends a third-party login request and applies the result. A success stores the token and
 * profile, saves the account, finishes the presenter and broadcasts the login. A user whose
 * password status is 0 then gets a password-reset coroutine on the presenter's scope; others see a
 * toast. A failure or empty data shows a message and finishes the presenter, so each non-throwing
 * path calls finish exactly once.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.fragment.app.FragmentActivity

import com.torvenix.translation.common.bean.UserDetail
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.bean.UserToken
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils
import kotlinx.coroutines.launch

class LoginRequestHandler(
    val context: FragmentActivity?,
    val thirdPartyToken: String,
    val presenter: OneKeyLoginPresenter,
) {
    suspend fun handle() {
        val currentContext = context ?: AppContextHolder.getContext()
        val publicNewParams = PublicParamsUtils.getPublicNewParams(currentContext)
        // The packageName parameter carries this process's name, looked up by pid, not the
        // context's package.
        publicNewParams["packageName"] = getRunningProcessName(currentContext)
        publicNewParams["thirdPartyToken"] = thirdPartyToken
        publicNewParams["autogenerationUsername"] = true
        when (val result = UserApiRepository.getUserInfoById(publicNewParams)) {
            is ApiResult.Success -> {
                var token: String
                val data = (result.data as UserInfo?)
                if (data != null) {
                    val savedToken: UserToken? = data.userToken
                    if (savedToken != null) {
                        KvStore2.put(savedToken.token ?: "", "profile_mine_token")
                    }
                    val profileDetail: UserDetail? = data.userDetail
                    if (profileDetail != null) {
                        ProfileStore.saveProfile(profileDetail)
                    }
                    val userTokenObj: UserToken? = data.userToken
                    // A missing token becomes an empty string, which skips the account save below
                    // but still reaches the reset-password parameters.
                    token = userTokenObj?.token ?: ""
                    if (!token.isBlank()) {
                        val userDetail: UserDetail? = data.userDetail
                        // The account is saved with an empty second argument and with params built
                        // from the token and a user id that defaults to 0.
                        LoginAccountStore.saveAccount(
                            currentContext,
                            userDetail?.username ?: "",
                            "",
                            presenter.buildParams(
                                token,
                                data.userDetail?.userId ?: 0
                            )
                        )
                    }
                    // Finish and the login event run before the password check, so they happen
                    // whether or not a reset follows.
                    presenter.finish()
                    AppEventNotifier.notifyLogin()
                    val passwordDetail: UserDetail? = data.userDetail
                    if (passwordDetail != null && passwordDetail.passwordStatus == 0) {
                        val username: String = data.userDetail?.username ?: ""
                        // When presenter.activity is null or not a FragmentActivity, the reset is
                        // skipped and no toast is shown.
                        val activity = presenter.activity as FragmentActivity?
                        if (activity != null) {
                            val currentTimestamp = StringResolver.resolve()
                            val publicParams = PublicParamsUtils.getPublicParams(activity)
                            publicParams["token"] = token
                            // The password parameter is the encrypted form of the resolved string,
                            // or empty when encryption returns null; the plain value also goes to
                            // ResetPasswordBlock.
                            val encrypted = AesEncryptor.encrypt(currentTimestamp)
                            publicParams["password"] = encrypted ?: ""
                            presenter.scope.launch(block = ResetPasswordBlock(publicParams, activity, currentTimestamp, presenter, token, username, null))
                        }
                    } else {
                        ToastUtils.showToast("登录成功")
                    }
                } else {
                    ToastUtils.showToast("data error")
                    presenter.finish()
                }
            }
            is ApiResult.Failure -> {
                ToastUtils.showToast(result.error.message)
                presenter.finish()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns the name of the running process whose pid matches this one, or an empty string when
     * context is null or no process matches.
     */
    private fun getRunningProcessName(context: Context?): String {
        if (context != null) {
            val myPid = Process.myPid()
            val processes = (context.getSystemService("activity") as ActivityManager).runningAppProcesses
            for (process in processes) {
                if (process.pid == myPid) {
                    val processName = process.processName
                    return processName
                }
            }
            val processName = ""
            return processName
        }
        val processName = ""
        return processName
    }
}
