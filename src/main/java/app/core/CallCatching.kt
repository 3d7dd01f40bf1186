package app.core

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs block in lifecycleScope; an exception that it throws is logged instead of ending the app. */
fun callCatching(lifecycleScope: CoroutineScope, block: suspend () -> Boolean) {
    lifecycleScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("callCatching", "action failed", e)
        }
    }
}
