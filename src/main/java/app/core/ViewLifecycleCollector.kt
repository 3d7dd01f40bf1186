/*
 * Collects app events into an AppEventCollector while the fragment's view is at least STARTED, and
 * restarts collection after each stop.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MineFragment.ViewLifecycleCollector() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        AppEventNotifier.events.flow.collect(AppEventCollector(this@ViewLifecycleCollector))
    }
}
