package app.core

/** A text of the app's resources (value is its string id), resolved in the app's language. */
class LocalizedText(@JvmField val value: Int) {
    companion object {
        @JvmStatic
        fun resolve(value: Int): String = AppContextHolder.get().getString(value)
    }
}
