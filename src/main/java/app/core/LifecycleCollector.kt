/*
 * Runs a LifecycleBlock for the host activity through repeatOnLifecycle at the STARTED state,
 * suspending while it runs.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvenix.translation.common.feature.ui.VerificationCodeLoginActivity

class LifecycleCollector(private val host: VerificationCodeLoginActivity) {
    suspend fun start() { val activity = host; val block = LifecycleBlock(activity, null); activity.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}
