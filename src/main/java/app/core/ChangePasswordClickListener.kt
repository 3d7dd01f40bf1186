/*
 * Handles every click on the change-password screen through one listener and picks the action from
 * the actionType it was built with. Type 0 closes the screen. Types 1 and 2 toggle masking of the
 * old and new password fields. Type 3 validates input and starts the modify-password request, and
 * any other value leads to SMS password recovery. All view access goes through activity.binding
 * cast to ActivityAccountPasswordBinding, so the activity must hold that binding before any click
 * arrives. The listener reads and writes visibility flags and request fields on the activity
 * itself.
 */
package app.core

import android.content.Intent
import android.view.View
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.launchApiRequest
import com.torvenix.translation.common.feature.ui.ChangePasswordActivity
import com.torvenix.translation.common.feature.ui.SmsRecoverPasswordActivity

internal class ChangePasswordClickListener(
    private val activity: ChangePasswordActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The flag is flipped first, and the field, icon and cursor then follow its new
                // value. A visible field gets the plain-text transformation and the open-eye icon.
                // The cursor goes back to the end of the text, or to 0 when the text is null.
                activity.oldPasswordVisible = !activity.oldPasswordVisible
                (activity.binding as ChangePasswordBinding).etOldPassword.transformationMethod = if (activity.oldPasswordVisible) {
                    android.text.method.HideReturnsTransformationMethod.getInstance()
                } else {
                    android.text.method.PasswordTransformationMethod.getInstance()
                }
                (activity.binding as ChangePasswordBinding).ivOldPasswordToggle.setImageResource(
                    if (activity.oldPasswordVisible) {
                        R.drawable.ic_profile_password_visible
                    } else {
                        R.drawable.ic_profile_password_hidden
                    }
                )
                (activity.binding as ChangePasswordBinding).etOldPassword.setSelection(
                    (activity.binding as ChangePasswordBinding).etOldPassword.text?.length ?: 0
                )
            }
            2 -> {
                // Same toggle as type 1, applied to the new-password field and its icon.
                activity.newPasswordVisible = !activity.newPasswordVisible
                (activity.binding as ChangePasswordBinding).etNewPassword.transformationMethod = if (activity.newPasswordVisible) {
                    android.text.method.HideReturnsTransformationMethod.getInstance()
                } else {
                    android.text.method.PasswordTransformationMethod.getInstance()
                }
                (activity.binding as ChangePasswordBinding).ivNewPasswordToggle.setImageResource(
                    if (activity.newPasswordVisible) {
                        R.drawable.ic_profile_password_visible
                    } else {
                        R.drawable.ic_profile_password_hidden
                    }
                )
                (activity.binding as ChangePasswordBinding).etNewPassword.setSelection(
                    (activity.binding as ChangePasswordBinding).etNewPassword.text?.length ?: 0
                )
            }
            3 -> {
                // Clicks are ignored while the submit button is disabled.
                if ((activity.binding as ChangePasswordBinding).btnConfirm.isEnabled) {
                    (activity.binding as ChangePasswordBinding).tvShowOldPasswordErr.visibility = View.GONE
                    (activity.binding as ChangePasswordBinding).tvShowNewPasswordErr.visibility = View.GONE
                    // Both error labels were hidden just above, so a message from an earlier
                    // attempt does not stay on screen; a null input text is read as an empty
                    // string.
                    val newPassword = (activity.binding as ChangePasswordBinding).etNewPassword.text?.toString().orEmpty()
                    val oldPassword = (activity.binding as ChangePasswordBinding).etOldPassword.text?.toString().orEmpty()
                    val oldInvalid = oldPassword.isBlank()
                    val newInvalid = newPassword.isBlank()
                    // Only the first failing check is shown: when both fields are blank, only the
                    // old-password error appears.
                    if (oldInvalid) {
                        (activity.binding as ChangePasswordBinding).tvShowOldPasswordErr.text =
                            activity.getString(R.string.profile_change_password_old_required)
                        (activity.binding as ChangePasswordBinding).tvShowOldPasswordErr.visibility = View.VISIBLE
                    } else if (newInvalid) {
                        (activity.binding as ChangePasswordBinding).tvShowNewPasswordErr.text =
                            activity.getString(R.string.profile_change_password_new_required)
                        (activity.binding as ChangePasswordBinding).tvShowNewPasswordErr.visibility = View.VISIBLE
                    } else {
                        // The account sent with the request is the stored username, or the stored
                        // phone when the username is blank. If both are blank, a toast is shown
                        // and no request is made.
                        val username = KvStore2.getString("profile_mine_username").orEmpty()
                        val accountNumber = if (!username.isBlank()) username else KvStore2.getString("profile_mine_phone").orEmpty()
                        if (accountNumber.isBlank()) {
                            ToastUtils.showMultilineToast(
                                activity,
                                activity.getString(R.string.profile_login_account_required)
                            )
                        } else {
                            activity.newPasswordInput = newPassword
                            activity.oldPasswordInput = oldPassword
                            // The activity is disabled and shows loading before the request
                            // starts.
                            activity.isFirstState = false
                            activity.setLoading(true)
                            val viewModel = activity.viewModel
                            val token = KvStore2.getString("profile_mine_token").orEmpty()
                            // The request carries the stored token, both passwords and the
                            // account, and launchApiRequest reports through the view model's
                            // requestState and modifyPasswordState.
                            viewModel.launchApiRequest(
                                viewModel.requestState,
                                viewModel.modifyPasswordState,
                                "modifyPasswordAndLogin",
                                onLoading = UiCallback(29),
                                onSuccess = ResponseCallback(14),
                                onError = ResponseCallback(15),
                                request = ModifyPasswordRequest(token, oldPassword, newPassword, accountNumber, null)
                            )
                        }
                    }
                }
            }
            else -> {
                // Recovery needs a bound phone. Without one, a dialog offers to bind it, and the
                // method returns without leaving the screen.
                if (KvStore2.getString("profile_mine_phone").isNullOrBlank()) {
                    val dialog = UpdateDialog(activity, 0, true)
                    dialog.binding.titleView.text = activity.getString(R.string.user_usage_protocol_title)
                    dialog.binding.messageView.text = activity.getString(R.string.profile_change_password_bind_phone_hint)
                    dialog.setNegativeButton(activity.getString(R.string.profile_change_password_bind_phone_later))
                    // The positive button runs ActivityAction(4, activity); the negative button
                    // only gets its label.
                    dialog.setPositiveButton(
                        activity.getString(R.string.profile_change_password_bind_phone_now),
                        null,
                        ActivityAction(4, activity)
                    )
                    dialog.show()
                    return
                }
                val phone = KvStore2.getString("profile_mine_phone").orEmpty()
                // Recovery opens SmsRecoverPasswordActivity with the stored phone as extra_account
                // and "modify" as extra_status. This screen then finishes, so Back does not return
                // to it.
                val intent = Intent(activity, SmsRecoverPasswordActivity::class.java)
                    .putExtra("extra_account", phone)
                    .putExtra(
                        "extra_status",
                        "modify"
                    )
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
