/*
 * SaveImageDialog's "set account" after an SMS-code login made the account: logs in with the shown
 * user name and password (VerificationLoginContinuation). (Moved out of DeferredAction.)
 */
package app.core

import androidx.lifecycle.lifecycleScope
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity
import kotlinx.coroutines.launch

class VerificationLoginAction(
    private val state: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Any> {

    override fun invoke(): Any {
                val activity = state as VerificationCodeLoginActivity
                val immediateScope = activity.lifecycleScope
                val verificationCode = third as String
                val phoneNumber = second as String
                immediateScope.launch(
                    block = VerificationLoginContinuation(activity, phoneNumber, verificationCode, null),
                )
                return Unit
    }
}
