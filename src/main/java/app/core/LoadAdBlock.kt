package app.core

import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The reward page's start of the ad it set up (launched in its lifecycle scope); the ad's
 * callbacks take it from there. The trailing continuation is the form the page passes (null).
 */
class LoadAdBlock(
    private val activity: SandboxRewardAdvActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing) return
        AdRegistry.current?.unit?.load()
    }
}
