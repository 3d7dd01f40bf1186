package app.core

import com.torvenix.qingyi.R
import java.util.Locale
import kotlin.enums.EnumEntries

/**
 * The languages the translators offer, by ML Kit language code. AUTO stands for "detect the
 * source language". The code also calls this enum TranslationLanguage and Language; the ordinals
 * of KOREAN (2), JAPANESE (20) and CHINESE (21) pick the script-specific text recognizers.
 */
enum class LanguagePair(@JvmField val code: String) {
    AUTO("auto"),
    ENGLISH("en"),
    KOREAN("ko"),
    FRENCH("fr"),
    GERMAN("de"),
    SPANISH("es"),
    ITALIAN("it"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    ARABIC("ar"),
    THAI("th"),
    VIETNAMESE("vi"),
    INDONESIAN("id"),
    MALAY("ms"),
    TURKISH("tr"),
    DUTCH("nl"),
    POLISH("pl"),
    UKRAINIAN("uk"),
    HINDI("hi"),
    TAGALOG("tl"),
    JAPANESE("ja"),
    CHINESE("zh");

    companion object {
        /** Every language, AUTO included (the enum's entries, for Java callers). */
        @JvmField
        val ENTRIES: EnumEntries<LanguagePair> = entries

        /**
         * The two languages that come with the app: the self-hosted language packs download no pack
         * for them.
         */
        @JvmField
        val BUNDLED_PRIMARY = CHINESE

        @JvmField
        val BUNDLED_SECONDARY = ENGLISH

        @JvmField
        val DEFAULT_SOURCE = ENGLISH

        @JvmField
        val DEFAULT_TARGET = CHINESE

        /** Every language but AUTO. */
        @JvmField
        val targetLanguages: List<LanguagePair> = entries.filter { it != AUTO }

        /** The language of a code; AUTO for a blank or unknown code. */
        @JvmStatic
        fun fromCode(code: String?): LanguagePair = entries.firstOrNull { it.code == code } ?: AUTO

        /** The name shown for a language, in the app's language. */
        @JvmStatic
        fun displayName(language: LanguagePair): String {
            if (language == AUTO) {
                return AppContextHolder.context?.getString(R.string.translation_language_auto) ?: language.code
            }
            val locale = LanguageManager.currentLocale ?: Locale.getDefault()
            return Locale.forLanguageTag(language.code).getDisplayLanguage(locale)
        }
    }
}
