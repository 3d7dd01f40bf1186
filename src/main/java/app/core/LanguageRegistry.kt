package app.core

/** Language choices derived from LanguagePair (its companion in the code's older shape). */
object LanguageRegistry {
    /** The concrete source used where AUTO can't stand (saved preferences, swapping). */
    @JvmStatic
    fun fallbackLanguage(languages: LanguagePair.Companion): LanguagePair = languages.DEFAULT_SOURCE
}
