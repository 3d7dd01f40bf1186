/*
 * LoginActivity's collector. Kind 0 takes the password-login request's state: Loading shows the
 * loading state; Success stores the token and profile, saves the account with the typed password,
 * tells the app about the login, closes the open login screens and this one; Error ends loading.
 * Kind 1 takes the request's error effects and shows their message.
 */
package app.core

import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.ApiUiEffect
import com.torvenix.translation.common.feature.ui.LoginActivity
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity
import kotlinx.coroutines.flow.FlowCollector

class PasswordLoginCollector(private val activity: LoginActivity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind != 0) {
            ToastUtils.show(activity, (value as ApiUiEffect).message)
            return
        }
        when (val state = value as AccountRequestState) {
            ApiRequestUiState.Idle, is ApiRequestUiState.Error -> activity.setLoading(false)
            ApiRequestUiState.Loading -> activity.setLoading(true)
            is ApiRequestUiState.Success -> {
                activity.setLoading(false)
                val info = state.data as UserInfo
                val token = info.userToken?.token.orEmpty()
                info.userToken?.let { KvStore2.put(token, "profile_mine_token") }
                info.userDetail?.let { ProfileStore.saveProfile(it) }
                val views = activity.binding as ActivityProfileLoginBinding
                LoginAccountStore.saveAccount(
                    activity,
                    views.etAccount.text.toString(),
                    views.etPassword.text.toString(),
                    VerificationCodeLoginActivity.buildRequestParams(info.userDetail?.userId ?: 0, token),
                )
                AppEventNotifier.notifyLogin()
                ToastUtils.show(activity, activity.getString(R.string.profile_login_success))
                ActivityRegistry.finishAll()
                activity.finish()
            }
        }
    }
}
