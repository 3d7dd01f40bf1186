/*
 * Sends the user on from the SMS recovery screen to the set-new-password screen once code
 * verification succeeds. activityStartedCoroutine hands activityBlock to repeatOnLifecycle, so
 * verifyCodeStateFlow is collected each time the activity reaches STARTED and collection is
 * cancelled when it stops.
 */
package app.core

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.feature.ui.SetNewPasswordActivity
import com.torvenix.translation.common.feature.ui.SmsRecoverPasswordActivity
import kotlinx.coroutines.CoroutineScope

suspend fun SmsRecoverPasswordActivity.activityStartedCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED, activityBlock())
}

/**
 * Once the code is verified (verifyCodeState Success): SetNewPasswordActivity with the phone, the
 * code and the flow ("reset" or "modify"); this screen closes.
 */
fun SmsRecoverPasswordActivity.activityBlock(): suspend CoroutineScope.() -> Unit = {
    viewModel.verifyCodeStateFlow.collect { state ->
        if (state is ApiRequestUiState.Success && !isFinishing) {
            // The code is read again from the input field when Success arrives, trimmed, and is an
            // empty string if the text is null.
            val code = (binding as ActivityRecoverPasswordBinding).etCode.text?.toString().orEmpty().trim()
            startActivity(
                Intent(this@activityBlock, SetNewPasswordActivity::class.java)
                    .putExtra("extra_phone", account)
                    .putExtra("extra_verify_code", code)
                    .putExtra("extra_status", status)
            )
            // The isFinishing check above keeps a second Success from opening the screen twice
            // after this call.
            finish()
        }
    }
}
