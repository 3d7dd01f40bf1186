package app.core

import java.util.Locale

/**
 * A text in the app's two languages: [title] in Chinese, [message] in English (a session's status
 * summary, an overlay's note).
 */
data class ErrorInfo(@JvmField val title: String, @JvmField val message: String) {
    companion object {
        /** The text in the app's language: Chinese unless the app runs in another language. */
        @JvmStatic
        fun render(info: ErrorInfo): String {
            val locale = LanguageManager.currentLocale ?: Locale.getDefault()
            return if (locale.language == Locale.CHINESE.language) info.title else info.message
        }
    }
}
