/*
 * What runs when the user agrees in ProtocolDialog: the listener ticks the screen's agreement box,
 * then repeats the action the user had asked for (LoginActivity: log in; RegisterByPhoneActivity:
 * 1 register, 2 send the code; VerificationCodeLoginActivity uses LoginCodeResetAction: 1 send the
 * code, 2 log in). The number after the activity only told the merged lambdas apart.
 */
package app.core

import com.torvenix.translation.common.feature.ui.LoginActivity
import com.torvenix.translation.common.feature.ui.RegisterByPhoneActivity
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

class AgreementListener(private val activity: LoginActivity, private val code: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        (activity.binding as ActivityProfileLoginBinding).cbAgreement.isChecked = true
        action()
    }
}

class ProtocolAgreementCallback(private val activity: VerificationCodeLoginActivity, private val code: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        (activity.binding as ActivityVerificationCodeLoginBinding).cbAgreement.isChecked = true
        action()
    }
}

class ProtocolAgreementRequest(private val activity: RegisterByPhoneActivity, private val code: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        (activity.binding as RegisterByPhoneBinding).cbAgreement.isChecked = true
        action()
    }
}

class AgreementAction(private val activity: LoginActivity, private val code: Int) : () -> Unit {
    override fun invoke() = activity.attemptLogin()
}

class ProtocolAgreementAction(private val activity: RegisterByPhoneActivity, private val code: Int) : () -> Unit {
    override fun invoke() = if (code == 1) activity.submitRegistration() else activity.sendCode()
}
