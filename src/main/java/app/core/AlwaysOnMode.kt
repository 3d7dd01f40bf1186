package app.core

/** How long a screen-translation result stays: always, or until the hide delay passes (also named ResultHideMode). */
enum class AlwaysOnMode { ALWAYS_ON, HIDE_AFTER }
