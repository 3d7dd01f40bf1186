package app.core

import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import java.util.Locale

/**
 * The saved translation languages (source, target), one pair per market, in MMKV under
 * screen_translation_source_lang_<market> / screen_translation_target_lang_<market>.
 * The image activity calls it KvStore.
 */
object TranslationRegistry {
    @JvmStatic
    val keySuffix: String
        get() = (runCatching { NetworkRuntime.config().market }.getOrNull() ?: ApiMarket.GLOBAL).name.lowercase(Locale.ROOT)

    /** The language of a saved code, or null when none is saved or the code is unknown. */
    @JvmStatic
    fun parseLanguage(code: String?): LanguagePair? = LanguagePair.entries.firstOrNull { it.code == code }

    /** Saved (source, target); a language the translator can't handle falls back to the default. */
    @JvmStatic
    fun loadLanguages(translator: Translator?): Pair<LanguagePair, LanguagePair> {
        var source = parseLanguage(KvStore2.getString("screen_translation_source_lang_$keySuffix")) ?: LanguagePair.DEFAULT_SOURCE
        var target = parseLanguage(KvStore2.getString("screen_translation_target_lang_$keySuffix")) ?: LanguagePair.DEFAULT_TARGET
        if (translator != null) {
            if (source != LanguagePair.AUTO && !translator.isSupported(source)) source = LanguagePair.DEFAULT_SOURCE
            if (!translator.isSupported(target)) target = LanguagePair.DEFAULT_TARGET
        }
        return source to target
    }

    @JvmStatic
    fun saveLanguages(source: LanguagePair, target: LanguagePair) {
        KvStore2.put(source.code, "screen_translation_source_lang_$keySuffix")
        KvStore2.put(target.code, "screen_translation_target_lang_$keySuffix")
    }
}
