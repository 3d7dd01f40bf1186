package app.core

import android.content.Context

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
         * The provider of this app: ML Kit's model download. (The domestic market's self-hosted
         * packs, SelfHostedTranslationLanguagePackRepository, are not in the build yet.)
         */
        @JvmStatic
        fun create(context: Context): Translator = LanguagePackDownloader()
    }
}

/** Waits until the installed packs have been read. */
suspend fun LanguagePackDownloader.awaitReady() {
    awaitInstalledLanguages()
}
