package app.core

/** Where the screen translation's results are drawn: over the source text, or beside it (also named PluginMainLoop). */
enum class OverlayMode { FULL_OVERLAY, RIGHT_SIDE }
