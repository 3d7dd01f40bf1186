/*
 * Runs a dialog's listener in the given scope; what the listener throws is logged and goes no
 * further (the dialog stays usable).
 */
package app.core

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun callCatching(lifecycleScope: CoroutineScope, block: suspend () -> Boolean): Job =
    lifecycleScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("callCatching", e)
        }
    }
