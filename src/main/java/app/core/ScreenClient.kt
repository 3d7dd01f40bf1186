package app.core

/** The client whose screen-translation route the app asks for and reports on: this Android app. */
enum class ScreenClient(@JvmField val id: String) {
    CURRENT("android")
}
