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
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.launchApiRequest
import com.torvenix.translation.common.feature.ui.BindPhoneActivity

internal class BindPhoneClickListener(private val activity: BindPhoneActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // Because the text is trimmed, a phone made only of spaces counts as blank and is
                // rejected with a toast before any request is sent.
                val phone = (activity.binding as BindPhoneBinding).etPhone.text?.toString().orEmpty().trim()
                when {
                    phone.isBlank() -> ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_phone_required))
                    else -> {
                        activity.pendingPhone = phone
                        // The form stays disabled until the phone-check collector handles the
                        // result, and it re-enables the form only on a non-success state.
                        activity.phoneValid = false
                        activity.formEnabled = false
                        activity.viewModel.checkPhoneRegistered(phone)
                    }
                }
            }
            2 -> {
                val phone = (activity.binding as BindPhoneBinding).etPhone.text?.toString().orEmpty().trim()
                when {
                    phone.isBlank() -> ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_phone_required))
                    (activity.binding as BindPhoneBinding).etCode.text.isNullOrBlank() -> ToastUtils.showMultilineToast(activity, activity.getString(R.string.verification_login_code_required))
                    else -> {
                        activity.pendingPhone = phone
                        activity.formEnabled = false
                        val viewModel = activity.viewModel
                        val token = KvStore2.getString("profile_mine_token").orEmpty()
                        val smsCaptcha = (activity.binding as BindPhoneBinding).etCode.text?.toString().orEmpty().trim()
                        // Loading and result states are reported through the two view model flows.
                        // The callbacks passed here are empty, so the outcome is observed through
                        // those flows.
                        viewModel.launchApiRequest(
                            viewModel.loadingStateFlow,
                            viewModel.bindPhoneStateFlow,
                            "bindPhone",
                            onLoading = UiCallback(0),
                            onSuccess = ResponseCallback(0),
                            onError = ResponseCallback(0),
                        ) {
                            UserApiRepository.updateUserInfo(PublicParamsUtils.getPublicNewParams().apply { put("token", token); put("phone", phone); put("smsCaptcha", smsCaptcha) })
                        }
                    }
                }
            }
            else -> {
                (activity.binding as BindPhoneBinding).etPhone.text?.clear()
                activity.updateClearButton()
            }
        }
    }
}
