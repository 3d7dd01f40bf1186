package app.core

/** Language choices derived from LanguagePair (its companion in the code's older shape). */
object LanguageRegistry {
    /** The concrete source used where AUTO can't stand (saved preferences, swapping). */
    @JvmStatic
    fun fallbackLanguage(languages: LanguagePair.Companion): LanguagePair = languages.DEFAULT_SOURCE

    /** The source language used when none is chosen. */
    @JvmStatic
    fun defaultSource(languages: LanguagePair.Companion): LanguagePair = languages.DEFAULT_SOURCE

    /** The target language used for a source when none is chosen: Chinese, or English from Chinese. */
    @JvmStatic
    fun resolveDefault(source: LanguagePair): LanguagePair =
        if (source == LanguagePair.DEFAULT_TARGET) LanguagePair.DEFAULT_SOURCE else LanguagePair.DEFAULT_TARGET

    @JvmStatic
    fun defaultTarget(source: LanguagePair): LanguagePair = resolveDefault(source)
}
