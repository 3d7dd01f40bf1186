package app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's translator-settings events: the settings screen publishes a change, the running
 * screen-translation service collects them and reads the settings again (also named FlowRegistry).
 */
object SettingsEvents {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    @JvmField
    val flow: SharedFlow<Any> = events

    @JvmStatic
    fun publish(event: Any) {
        events.tryEmit(event)
    }
}

/** The translator settings were saved. */
object SettingsChangedEvent
