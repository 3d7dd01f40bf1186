/*
 * Runs a LifecycleLambda for this fragment again each time its view lifecycle reaches STARTED.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MineFragment.lifecycleCollector3() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleLambda(this))
