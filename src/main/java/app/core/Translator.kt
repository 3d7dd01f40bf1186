package app.core

import android.content.Context
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository

/**
 * Offline translation packs of one provider (also named TranslationProvider,
 * TranslationPackRepository, LanguagePackApi): read what is installed, tell a language's state,
 * download a language.
 */
interface Translator {
    /** Reads which packs are installed. */
    fun prepare(context: Context)

    /** Downloads a language's pack; the callback gets true once it is installed. */
    fun downloadLanguage(context: Context, language: LanguagePair, callback: Function1<Boolean, Unit>)

    fun isSupported(language: LanguagePair): Boolean

    fun statusOf(language: LanguagePair): LanguagePackStatus

    companion object {
        /**
         * The market's provider, as the translator settings screen picks it: the self-hosted packs
         * (SelfHostedTranslationLanguagePackRepository) in the domestic market, ML Kit's model
         * download elsewhere. (The image activity's awaitTranslatorReady expects both: it awaits a
         * LanguagePackDownloader, and only prepares any other provider.) A NetworkRuntime not yet
         * set up counts as overseas, as there.
         */
        @JvmStatic
        fun create(context: Context): Translator =
            if (runCatching { NetworkRuntime.config().market == ApiMarket.DOMESTIC }.getOrDefault(false)) {
                SelfHostedTranslationLanguagePackRepository()
            } else {
                LanguagePackDownloader()
            }
    }
}

/** Waits until the installed packs have been read. */
suspend fun LanguagePackDownloader.awaitReady() {
    awaitInstalledLanguages()
}
