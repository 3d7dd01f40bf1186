/*
 * The Mine page's listener of app events: a login elsewhere (the login screens) shows the account;
 * a log-out elsewhere (the web pages) shows the page logged out.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class AppEventCollector(private val fragment: MineFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (value) {
            AppEventNotifier.EVENT_LOGIN -> fragment.refresh()
            AppEventNotifier.EVENT_LOGOUT -> {
                fragment.refresh()
                InvalidationHandler.handleLoginFailure(false)
            }
        }
    }
}
