/*
 * The app-wide event bus: screens collect events.flow; notifyLogin posts a login event to it.
 */
package app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object AppEventNotifier {

    const val EVENT_LOGIN = "login"
    const val EVENT_LOGOUT = "logout"

    @JvmField
    val events = AppEventStream()

    @JvmStatic
    fun notifyLogin() {
        events.post(EVENT_LOGIN)
    }

    @JvmStatic
    fun notifyLoggedOut() {
        events.post(EVENT_LOGOUT)
    }

    class AppEventStream {
        private val shared = MutableSharedFlow<String>(extraBufferCapacity = 16)

        val flow: SharedFlow<String> = shared

        fun post(event: String) {
            shared.tryEmit(event)
        }
    }
}
