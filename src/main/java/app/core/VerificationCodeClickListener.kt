/*
 * VerificationCodeLoginActivity's clicks, told apart by code: 0 back, 1 tick or untick the
 * agreement, 2 clear the phone field, 3 get a code, 4 log in.
 */
package app.core

import android.view.View
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

class VerificationCodeClickListener(private val activity: VerificationCodeLoginActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val views = activity.binding as ActivityVerificationCodeLoginBinding
        when (code) {
            0 -> activity.finish()
            1 -> views.cbAgreement.isChecked = !views.cbAgreement.isChecked
            2 -> views.etPhone.setText("")
            3 -> activity.sendSmsCode()
            else -> activity.submitLogin()
        }
    }
}
