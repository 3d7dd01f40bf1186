/*
 * What LoginActivity collects while STARTED: the password-login request's state (PasswordLoginCollector
 * kind 0) and its error effects (LoginCollector, kind 1).
 */
package app.core

import com.torvenix.translation.common.feature.ui.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginStateBlock(private val activity: LoginActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.viewModel.loadingState.collect(PasswordLoginCollector(activity, 0)) }
        scope.launch { activity.loginCollector() }
    }
}
