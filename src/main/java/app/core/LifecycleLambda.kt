/*
 * While the Mine page's view is started: the answers of its version check go to
 * AppVersionEventCollector (MineFragment.renderAppVersionEvent).
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class LifecycleLambda(private val fragment: MineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.appVersionEvent.collect(AppVersionEventCollector(fragment))
    }
}
