/*
 * Handles clicks on the set-new-password screen, with the action code fixed at construction
 * choosing the behaviour. Code 0 closes the activity and code 1 toggles whether the password is
 * shown. Any other code validates the password and starts a request that sets the new password and
 * logs in.
 */
package app.core

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.torvenix.qingyi.R
import com.torvenix.translation.common.data.network.launchApiRequest
import com.torvenix.translation.common.feature.ui.SetNewPasswordActivity

class PasswordToggleClickListener(
    val activity: SetNewPasswordActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_CLOSE -> {
                activity.finish()
            }
            ACTION_TOGGLE_VISIBILITY -> {
                // Flips the flag, switches the transformation method and icon to match, then moves
                // the cursor to the end, because swapping the transformation method resets the
                // selection.
                activity.passwordVisible = !activity.passwordVisible
                (activity.binding as SetNewPasswordBinding).passwordInput.transformationMethod = if (activity.passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                (activity.binding as SetNewPasswordBinding).visibilityIcon.setImageResource(if (activity.passwordVisible) R.drawable.ic_profile_password_visible else R.drawable.ic_profile_password_hidden)
                (activity.binding as SetNewPasswordBinding).passwordInput.setSelection((activity.binding as SetNewPasswordBinding).passwordInput.text?.length ?: 0)
            }
            else -> {
                (activity.binding as SetNewPasswordBinding).errorView.visibility = 4
                // The error view is hidden before checking, and a null text counts as an empty
                // password.
                val password = (activity.binding as SetNewPasswordBinding).passwordInput.text?.toString() ?: ""
                // A blank password shows the required-password message and stops before any
                // request is made.
                if (StringUtils.isBlank(password)) {
                    (activity.binding as SetNewPasswordBinding).errorView.text =
                        activity.getString(R.string.profile_login_password_required)
                    (activity.binding as SetNewPasswordBinding).errorView.visibility = 0
                } else {
                    // The password is stored on the activity before the request starts.
                    activity.pendingValue = password
                    activity.isFirstLoad = false
                    val value = activity.viewModel.value as LoginViewModel
                    val f = activity.phone
                    val g = activity.verifyCode
                    val h = activity.status
                    val x = value.eventChannel
                    val mh = ResponseHandler(1)
                    val rd = RequestCallback(18)
                    val rd1 = RequestCallback(20)

                    val xh = AccountSubmitFlow(f, password, g, h, null)

                    // The request runs under the name setNewPasswordAndLogin, using the phone,
                    // password, verification code and status gathered above, with separate start,
                    // success and error handlers.
                    value.launchApiRequest(
                        value.apiState,
                        x,
                        "setNewPasswordAndLogin",
                        onStart = mh,
                        onSuccess = rd,
                        onError = rd1,
                        block = xh
                    )
                }
            }
        }
    }

    companion object {
        private const val ACTION_CLOSE = 0
        private const val ACTION_TOGGLE_VISIBILITY = 1
    }
}
