/*
 * What VerificationCodeLoginActivity collects while STARTED (LifecycleCollector runs LifecycleBlock
 * under repeatOnLifecycle).
 * - The code request (sendSmsState): the loading dialog follows it; once sent, a toast and the
 *   60-second countdown on the get-code button (LoginCodeResetAction 0 restores it); a refusal shows
 *   its message.
 * - The SMS-code login (requestTracker): the login button and dialog follow it; a refusal shows its
 *   message. On success the token and profile are stored. An account that the login has just
 *   created has no password yet (passwordStatus 0): a password is made, set on the server, and the
 *   user name and password are shown (VerificationLoginResultHandler, SaveImageDialog). Otherwise the
 *   phone is saved as the account, the app is told about the login, and the login screens close.
 * codeRequested / loginRequested are false while a request of this screen waits for its answer, so
 * a state replayed when the screen starts again is not handled twice.
 */
package app.core

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VerificationCodeCollector(private val activity: VerificationCodeLoginActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LifecycleCollector(activity).start()
}

class LifecycleBlock(private val activity: VerificationCodeLoginActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.viewModel.sendSmsState.collect { onCodeState(it) } }
        scope.launch { activity.viewModel.requestTracker.collect { onLoginState(it) } }
    }

    private fun onCodeState(state: AccountRequestState) {
        when (state) {
            ApiRequestUiState.Idle -> activity.setSendingCode(false)
            ApiRequestUiState.Loading -> activity.setSendingCode(true)
            is ApiRequestUiState.Error -> {
                activity.setSendingCode(false)
                if (!activity.codeRequested) ToastUtils.showMultilineToast(activity, state.message)
                activity.codeRequested = true
            }
            is ApiRequestUiState.Success -> {
                if (activity.codeRequested) return activity.setSendingCode(false)
                activity.codeRequested = true
                ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_info_code_sent))
                val button = (activity.binding as ActivityVerificationCodeLoginBinding).tvGetCode
                activity.job?.cancel(null)
                activity.job = Countdown.start(activity.lifecycleScope, { seconds ->
                    button.isEnabled = false
                    button.setTextColor(Color.GRAY)
                    button.text = activity.getString(R.string.verification_login_countdown, seconds)
                }, { LoginCodeResetAction(activity, 0).invoke() })
                activity.setSendingCode(false)
            }
        }
    }

    private fun onLoginState(state: AccountRequestState) {
        when (state) {
            ApiRequestUiState.Idle -> activity.setSubmitting(false)
            ApiRequestUiState.Loading -> activity.setSubmitting(true)
            is ApiRequestUiState.Error -> {
                activity.setSubmitting(false)
                if (!activity.loginRequested) ToastUtils.showMultilineToast(activity, state.message)
                activity.loginRequested = true
            }
            is ApiRequestUiState.Success -> {
                activity.setSubmitting(false)
                if (activity.loginRequested) return
                activity.loginRequested = true
                onLoggedIn(state.data as UserInfo)
            }
        }
    }

    private fun onLoggedIn(info: UserInfo) {
        val token = info.userToken?.token.orEmpty()
        info.userToken?.let { KvStore2.put(token, "profile_mine_token") }
        info.userDetail?.let { ProfileStore.saveProfile(it) }
        val detail = info.userDetail
        if (detail != null && detail.passwordStatus == 0) {
            val password = StringResolver.resolve()
            val params = PublicParamsUtils.getPublicParamsString(activity)
            params["token"] = token
            params["password"] = AesEncryptor.encrypt(password) ?: ""
            activity.lifecycleScope.launch {
                activity.VerificationLoginResultHandler(params, password, token, detail.username.orEmpty())
            }
            return
        }
        LoginAccountStore.saveAccount(
            activity, activity.mobile, "",
            VerificationCodeLoginActivity.buildRequestParams(detail?.userId ?: 0, token),
        )
        AppEventNotifier.notifyLogin()
        ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_login_success))
        ActivityRegistry.finishAll()
        activity.finish()
    }
}
