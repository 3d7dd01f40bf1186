/*
 * Handles the bind-phone screen's buttons, and the constructor's action code picks what happens: 0
 * closes the screen, 1 checks whether the entered phone is registered, 2 binds the phone with the
 * SMS code, and any other value clears the phone field. Actions 1 and 2 store the trimmed phone in
 * the activity and disable part of the form before starting a request. The results then arrive
 * later through the view model's flows.
 */
package app.core

import android.view.View
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.launchApiRequest
import com.torvenix.translation.common.feature.ui.BindPhoneActivity

internal class BindPhoneClickListener(private val activity: BindPhoneActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // Because the text is trimmed, a phone made only of spaces counts as blank and is
                // rejected with a toast before any request is sent.
                val phone = activity.binding.phoneInput.text?.toString().orEmpty().trim()
                when {
                    phone.isBlank() -> ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_phone_required))
                    else -> {
                        activity.pendingPhone = phone
                        // The form stays disabled until the phone-check collector handles the
                        // result, and it re-enables the form only on a non-success state.
                        activity.formEnabled = false
                        activity.checkingPhone = true
                        activity.viewModel.checkPhoneRegistered(phone)
                    }
                }
            }
            2 -> {
                val phone = activity.binding.phoneInput.text?.toString().orEmpty().trim()
                when {
                    phone.isBlank() -> ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_phone_required))
                    activity.binding.codeInput.text.isNullOrBlank() -> ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_code_required))
                    else -> {
                        activity.pendingPhone = phone
                        activity.bindEnabled = false
                        val viewModel = activity.viewModel
                        val token = MmkvStore.decodeString("profile_mine_token")
                        val smsCaptcha = activity.binding.codeInput.text?.toString().orEmpty().trim()
                        // Loading and result states are reported through the two view model flows.
                        // The callbacks passed here are empty, so the outcome is observed through
                        // those flows.
                        viewModel.launchApiRequest(
                            viewModel.loadingStateFlow,
                            viewModel.bindPhoneStateFlow,
                            "bindPhone",
                            onStart = {},
                            onSuccess = {},
                            onFailure = {},
                        ) {
                            UserRepository.bindPhone(token, phone, smsCaptcha)
                        }
                    }
                }
            }
            else -> {
                activity.binding.phoneInput.text?.clear()
                activity.updateClearButton()
            }
        }
    }
}
