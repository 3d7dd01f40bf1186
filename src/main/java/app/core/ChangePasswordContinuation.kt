/*
 * What ChangePasswordActivity collects while STARTED: the change request's state (requestState:
 * the loading dialog follows it; on success the new token, profile and account - with the new
 * password - are stored, the app is told, and the screen closes) and its error effects
 * (modifyPasswordState: their message). isFirstState is false while this screen's request waits
 * for its answer.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.feature.ui.ChangePasswordActivity
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangePasswordContinuation(private val activity: ChangePasswordActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.viewModel.requestState.collect { onState(it) } }
            launch { activity.viewModel.modifyPasswordState.collect { ToastUtils.showMultilineToast(activity, it.message) } }
        }
    }

    private fun onState(state: AccountRequestState) {
        when (state) {
            ApiRequestUiState.Idle -> activity.setLoading(false)
            ApiRequestUiState.Loading -> activity.setLoading(true)
            is ApiRequestUiState.Error -> {
                activity.isFirstState = true
                activity.setLoading(false)
            }
            is ApiRequestUiState.Success -> {
                activity.setLoading(false)
                if (activity.isFirstState) return
                activity.isFirstState = true
                val info = state.data as UserInfo
                val token = info.userToken?.token.orEmpty()
                info.userToken?.let { KvStore2.put(token, "profile_mine_token") }
                info.userDetail?.let { ProfileStore.saveProfile(it) }
                val username = KvStore2.getString("profile_mine_username").orEmpty()
                val account = username.ifBlank { KvStore2.getString("profile_mine_phone").orEmpty() }
                LoginAccountStore.saveAccount(
                    activity, account, activity.newPasswordInput,
                    VerificationCodeLoginActivity.buildRequestParams(info.userDetail?.userId ?: 0, token),
                )
                AppEventNotifier.notifyLogin()
                ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_change_password_success))
                activity.finish()
            }
        }
    }
}

/** ChangePasswordActivity's "bind now" in the no-phone prompt (4): opens BindPhoneActivity. */
class ActivityAction(private val code: Int, private val activity: ChangePasswordActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(android.content.Intent(activity, com.torvenix.translation.common.feature.ui.BindPhoneActivity::class.java))
    }
}
