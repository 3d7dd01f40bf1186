package app.core

/**
 * The translator's display settings: where results are drawn, how long they stay and the hide
 * delay in milliseconds (also named AlwaysOnConfig).
 */
data class SettingsState(
    @JvmField val displayMode: OverlayMode,
    @JvmField val displayTimeMode: AlwaysOnMode,
    @JvmField val hideAfterMs: Int
)
