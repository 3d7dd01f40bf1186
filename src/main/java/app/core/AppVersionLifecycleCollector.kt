/*
 * Runs a LifecycleLambda for this fragment again each time its view lifecycle reaches STARTED.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MineFragment.appVersionLifecycleCollector() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleLambda(this))
