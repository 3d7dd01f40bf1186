/*
 * The app's translation languages: ML Kit's language code and the name shown to the user. AUTO
 * stands for "detect the source language" and needs no model. Chinese and English are the two
 * languages that come with the app (BUNDLED_PRIMARY / BUNDLED_SECONDARY): no language pack is
 * downloaded for them. The order is the one the app's code switches on by ordinal
 * (2 = Korean, 20 = Japanese, 21 = Chinese).
 */
package app.core

import kotlin.enums.EnumEntries

enum class LanguagePair(@JvmField val code: String, @JvmField val displayName: String) {
    ENGLISH("en", "英语"),
    FRENCH("fr", "法语"),
    KOREAN("ko", "韩语"),
    GERMAN("de", "德语"),
    SPANISH("es", "西班牙语"),
    ITALIAN("it", "意大利语"),
    PORTUGUESE("pt", "葡萄牙语"),
    RUSSIAN("ru", "俄语"),
    ARABIC("ar", "阿拉伯语"),
    THAI("th", "泰语"),
    VIETNAMESE("vi", "越南语"),
    INDONESIAN("id", "印尼语"),
    MALAY("ms", "马来语"),
    TURKISH("tr", "土耳其语"),
    HINDI("hi", "印地语"),
    DUTCH("nl", "荷兰语"),
    POLISH("pl", "波兰语"),
    UKRAINIAN("uk", "乌克兰语"),
    SWEDISH("sv", "瑞典语"),
    GREEK("el", "希腊语"),
    JAPANESE("ja", "日语"),
    CHINESE("zh", "中文"),
    AUTO("auto", "自动检测");

    companion object {
        @JvmField
        val ENTRIES: EnumEntries<LanguagePair> = entries

        @JvmField
        val BUNDLED_PRIMARY: LanguagePair = CHINESE

        @JvmField
        val BUNDLED_SECONDARY: LanguagePair = ENGLISH

        /** The language with this code (case ignored), or null. */
        @JvmStatic
        fun fromCode(code: String?): LanguagePair? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
