/*
 * Suspends while LoginStateBlock runs each time the login activity reaches STARTED.
 */
package app.core

import com.torvenix.translation.common.feature.ui.LoginActivity

class LoginFlowCollector(
    val activity: LoginActivity,
) {
    suspend fun collect() {
        repeatOnLifecycle(activity, LifecycleState.STARTED, LoginStateBlock(activity, null))
    }
}
