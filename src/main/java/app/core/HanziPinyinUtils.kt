package app.core

import android.icu.text.Transliterator

/** Hanzi to pinyin, for the import list's sort keys and section letters. */
object HanziPinyinUtils {

    private val toLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    /** Each Han character becomes its toneless pinyin, the syllables joined by [separator]; other text is kept. */
    @JvmStatic
    fun toPinyin(input: String, separator: String): String {
        val out = StringBuilder()
        var lastWasHan = false
        for (ch in input) {
            val isHan = Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN
            if (isHan) {
                if (out.isNotEmpty()) out.append(separator)
                out.append(toLatin.transliterate(ch.toString()).trim())
            } else {
                if (lastWasHan) out.append(separator)
                out.append(ch)
            }
            lastWasHan = isHan
        }
        return out.toString()
    }
}
