/*
 * What RegisterByPhoneActivity collects while STARTED (RegisterPhoneLauncher):
 * - the phone check: once the phone is free, the code is sent to it; a refusal (the phone is
 *   taken) shows its message;
 * - the code request: once sent, a toast and the 60-second countdown on the get-code button;
 * - register-and-login: on success the token, profile and account are stored, the app is told about
 *   the login, and the screen closes with RESULT_OK (so the login screen closes too);
 * - the error effects of these requests (PhoneRegisterStarter, PhoneRegisterAction).
 * sendCodeAllowed / registerAllowed are false while a request of this screen waits for its answer.
 */
package app.core

import android.app.Activity
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.ApiUiEffect
import com.torvenix.translation.common.feature.ui.RegisterByPhoneActivity
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun RegisterByPhoneActivity.RegisterPhoneScreen() = coroutineScope {
    val activity = this@RegisterPhoneScreen
    launch {
        viewModel.phoneCheckState.collect { state ->
            when (state) {
                ApiRequestUiState.Idle -> Unit
                ApiRequestUiState.Loading -> setCodeLoading(true)
                is ApiRequestUiState.Error -> {
                    setCodeLoading(false)
                    if (!sendCodeAllowed) ToastUtils.showMultilineToast(activity, state.message)
                    sendCodeAllowed = true
                }
                is ApiRequestUiState.Success -> if (!sendCodeAllowed) viewModel.sendSmsCode(phone) else setCodeLoading(false)
            }
        }
    }
    launch {
        viewModel.sendSmsState.collect { state ->
            when (state) {
                ApiRequestUiState.Idle -> Unit
                ApiRequestUiState.Loading -> setCodeLoading(true)
                is ApiRequestUiState.Error -> {
                    setCodeLoading(false)
                    if (!sendCodeAllowed) ToastUtils.showMultilineToast(activity, state.message)
                    sendCodeAllowed = true
                }
                is ApiRequestUiState.Success -> {
                    if (!sendCodeAllowed) {
                        sendCodeAllowed = true
                        ToastUtils.showMultilineToast(activity, getString(R.string.profile_info_code_sent))
                        val button = (binding as RegisterByPhoneBinding).tvGetCode
                        countdownJob?.cancel()
                        countdownJob = Countdown.start(lifecycleScope, { seconds ->
                            button.setTextColor(Color.GRAY)
                            button.text = getString(R.string.verification_login_countdown, seconds)
                        }, {
                            countdownJob = null
                            button.setTextColor(getColor(R.color.main_color))
                            button.text = getString(R.string.verification_login_get_code)
                            setCodeLoading(false)
                        })
                    }
                    setCodeLoading(false)
                }
            }
        }
    }
    launch {
        viewModel.loadingState.collect { state ->
            when (state) {
                ApiRequestUiState.Idle -> setSubmitting(false)
                ApiRequestUiState.Loading -> setSubmitting(true)
                is ApiRequestUiState.Error -> {
                    registerAllowed = true
                    setSubmitting(false)
                }
                is ApiRequestUiState.Success -> {
                    setSubmitting(false)
                    if (!registerAllowed) {
                        registerAllowed = true
                        val info = state.data as UserInfo
                        val token = info.userToken?.token.orEmpty()
                        info.userToken?.let { KvStore2.put(token, "profile_mine_token") }
                        info.userDetail?.let { ProfileStore.saveProfile(it) }
                        LoginAccountStore.saveAccount(
                            activity, phone, password,
                            VerificationCodeLoginActivity.buildRequestParams(info.userDetail?.userId ?: 0, token),
                        )
                        AppEventNotifier.notifyLogin()
                        ToastUtils.showMultilineToast(activity, getString(R.string.profile_login_success))
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
    launch { PhoneRegisterStarter(activity).start() }
    launch { viewModel.registerState.collect(PhoneRegisterAction(activity, 3)) }
}

/** Shows the message of a request's error effect on RegisterByPhoneActivity. */
class PhoneRegisterAction(private val host: RegisterByPhoneActivity, private val code: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        ToastUtils.showMultilineToast(host, (value as ApiUiEffect).message)
    }
}
