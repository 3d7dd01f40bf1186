/*
 * LoginActivity's clicks, told apart by code: 0 back, 1 clear the account field, 2 show or hide the
 * password, 3 the saved-account drop-down (parked until storage access is granted), 4 log in,
 * 5 SMS-code login, 6 register, 7 forgot password, 8 tick or untick the agreement.
 */
package app.core

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.torvenix.qingyi.R
import com.torvenix.translation.common.feature.ui.ForgotPasswordActivity
import com.torvenix.translation.common.feature.ui.LoginActivity
import com.torvenix.translation.common.feature.ui.RegisterByPhoneActivity
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

class LoginClickListener(private val activity: LoginActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val views = activity.binding as ActivityProfileLoginBinding
        when (code) {
            0 -> activity.finish()
            1 -> views.etAccount.setText("")
            2 -> {
                val show = views.etPassword.transformationMethod is PasswordTransformationMethod
                views.etPassword.transformationMethod =
                    if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                views.ivPasswordToggle.setImageResource(
                    if (show) R.drawable.ic_profile_password_visible else R.drawable.ic_profile_password_hidden
                )
                views.etPassword.setSelection(views.etPassword.text?.length ?: 0)
            }
            3 -> {
                if (activity.hasStoragePermission()) {
                    activity.showAccountPopup()
                } else {
                    activity.pendingAction = PendingAction.SHOW_ACCOUNT_POPUP
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        activity.startActivity(
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
                        )
                    } else {
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001
                        )
                    }
                }
            }
            4 -> activity.attemptLogin()
            5 -> activity.startActivity(Intent(activity, VerificationCodeLoginActivity::class.java))
            6 -> activity.resultLauncher.launch(Intent(activity, RegisterByPhoneActivity::class.java))
            7 -> activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
            else -> views.cbAgreement.isChecked = !views.cbAgreement.isChecked
        }
    }
}
