/*
 * UpdateTelStepTwoActivity (the new phone, after the current one was verified).
 * Clicks: 0 back; 1 get a code for the new phone (it must be free: the phone check runs first,
 * then the code is sent); 2 confirm: the new phone and its code go to the server
 * (POST api/user/v1/phone/more-binding with the login token), which binds it in place of the old
 * one; the stored phone follows and the screen closes.
 * Collectors (while STARTED): the phone check (ActivityStateCollector) and the code request
 * (SendSmsStateCollector, as TelUpdateStepTwoTask did). phoneValid / codeValid are false while a
 * request of this screen waits for its answer.
 */
package app.core

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.feature.ui.UpdateTelStepTwoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UpdateTelStepTwoClickListener(private val activity: UpdateTelStepTwoActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val views = activity.binding as ActivityUpdateTelStepTwoBinding
        val phone = views.etPhone.text?.toString().orEmpty().trim()
        when (code) {
            0 -> activity.finish()
            1 -> {
                if (phone.isBlank()) {
                    ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_phone_required))
                    return
                }
                activity.phone = phone
                activity.phoneValid = false
                activity.codeValid = false
                activity.viewModel.checkPhoneRegistered(phone)
            }
            else -> {
                val smsCaptcha = views.etCode.text?.toString().orEmpty().trim()
                if (phone.isBlank()) {
                    ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_phone_required))
                    return
                }
                if (smsCaptcha.isBlank()) {
                    ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_code_required))
                    return
                }
                activity.lifecycleScope.launch {
                    activity.setSubmitting(true)
                    val params = PublicParamsUtils.getPublicNewParams(activity).apply {
                        put("token", KvStore2.getString("profile_mine_token").orEmpty())
                        put("phone", phone)
                        put("smsCaptcha", smsCaptcha)
                    }
                    val result = safeApiCall { NetworkRuntime.userApiService().moreBinding(params) }
                    activity.setSubmitting(false)
                    when (result) {
                        is ApiResult.Failure -> ToastUtils.showMultilineToast(activity, result.error.message)
                        is ApiResult.Success -> {
                            KvStore2.put(phone, "profile_mine_phone")
                            ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_change_phone_success))
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}

class UpdateTelStepTwoCollector(private val activity: UpdateTelStepTwoActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.viewModel.sendSmsState.collect(SendSmsStateCollector(activity, 0)) }
            launch { updateTelStepTwoCall(activity) }
        }
    }
}

/** The new phone's check: once it is free, a code is sent to it; a refusal (taken) shows its message. */
class ActivityStateCollector(private val activity: UpdateTelStepTwoActivity, private val tag: Int) : FlowCollector<AccountRequestState> {
    override suspend fun emit(value: AccountRequestState) {
        when (value) {
            ApiRequestUiState.Idle -> Unit
            ApiRequestUiState.Loading -> activity.setSendingCode(true)
            is ApiRequestUiState.Error -> {
                activity.setSendingCode(false)
                if (!activity.phoneValid) ToastUtils.showMultilineToast(activity, value.message)
                activity.phoneValid = true
                activity.codeValid = true
            }
            is ApiRequestUiState.Success -> {
                if (activity.phoneValid) return
                activity.phoneValid = true
                activity.viewModel.sendSmsCode(activity.phone)
            }
        }
    }
}

/** The code request: once sent, a toast and the 60-second countdown; a refusal shows its message. */
class SendSmsStateCollector(private val activity: UpdateTelStepTwoActivity, private val tag: Int) : FlowCollector<AccountRequestState> {
    override suspend fun emit(value: AccountRequestState) {
        when (value) {
            ApiRequestUiState.Idle -> Unit
            ApiRequestUiState.Loading -> activity.setSendingCode(true)
            is ApiRequestUiState.Error -> {
                activity.setSendingCode(false)
                if (!activity.codeValid) ToastUtils.showMultilineToast(activity, value.message)
                activity.codeValid = true
            }
            is ApiRequestUiState.Success -> {
                if (!activity.codeValid) {
                    activity.codeValid = true
                    ToastUtils.showMultilineToast(activity, activity.getString(R.string.profile_info_code_sent))
                    val button = (activity.binding as ActivityUpdateTelStepTwoBinding).tvGetCode
                    activity.job?.cancel()
                    activity.job = Countdown.start(activity.lifecycleScope, { seconds ->
                        button.setTextColor(Color.GRAY)
                        button.text = activity.getString(R.string.verification_login_countdown, seconds)
                    }, {
                        activity.job = null
                        button.setTextColor(activity.getColor(R.color.main_color))
                        button.text = activity.getString(R.string.verification_login_get_code)
                        activity.setSendingCode(false)
                    })
                }
                activity.setSendingCode(false)
            }
        }
    }
}
