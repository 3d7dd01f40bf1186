package app.core

import androidx.lifecycle.lifecycleScope
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The reward page's rewarded callback (SwitchInvoker kind 10): the ad paid out, so the page fetches
 * the translation time it grants (RewardAdCompletion).
 */
class RewardedAdCallback(private val activity: SandboxRewardAdvActivity) : (Any?) -> Unit {

    override fun invoke(reward: Any?) {
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(block = RewardAdCompletion(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
