/*
 * What ForgotPasswordActivity collects: the account lookup's state (ForgotPasswordResultHandler
 * mode 0: loading, then the SMS step for the account's phone) and the lookup's error effects
 * (mode 1: their message). Runs while the screen is STARTED.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.ForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForgotPasswordContinuation(private val activity: ForgotPasswordActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.viewModel.requestState.collect(ForgotPasswordResultHandler(activity, 0)) }
            launch { activity.viewModel.eventChannel.collect(ForgotPasswordResultHandler(activity, 1)) }
        }
    }
}
