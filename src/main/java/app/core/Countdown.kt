/*
 * The 60-second resend countdown of the get-code buttons: countdownTick in the given scope, one
 * tick a second; the returned Job cancels it.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Countdown {
    @JvmStatic
    fun start(scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
        scope.launch { countdownTick(onTick, 1000L, onFinish) }
}
