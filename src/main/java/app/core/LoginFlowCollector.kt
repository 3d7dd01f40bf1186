/*
 * Suspends while LoginStateBlock runs each time the login activity reaches STARTED.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.LoginActivity

class LoginFlowCollector(
    val activity: LoginActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LoginStateBlock(activity, null))
    }
}
