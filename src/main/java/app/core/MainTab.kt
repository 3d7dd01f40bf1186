package app.core

/** The home screen's bottom tabs (MainActivity.pendingTab). */
enum class MainTab {
    TRANSLATION,
    MINE,
}
