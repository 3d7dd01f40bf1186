package app.core

/**
 * Where the home screen's screen translation stands: not available, idle, ready to start, running
 * live or single-shot, or paused (also named TranslationStatus, the snapshot's status).
 */
enum class RouteMode { UNAVAILABLE, IDLE, READY, LIVE_RUNNING, SINGLE_SHOT_RUNNING, PAUSED }
