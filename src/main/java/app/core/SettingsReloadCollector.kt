package app.core

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService
import kotlinx.coroutines.flow.FlowCollector

/** The overlay service's collector of settings events: each one makes it read the settings again. */
class SettingsReloadCollector(private val service: ScreenTranslationOverlayService) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        service.reloadSettings()
    }
}
