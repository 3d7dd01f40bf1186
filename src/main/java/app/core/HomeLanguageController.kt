package app.core

/** The home's source and target language for screen and image translation, as the translators last saved them. */
class HomeLanguageController {
    @JvmField
    var sourceLanguage: LanguagePair

    @JvmField
    var targetLanguage: LanguagePair

    init {
        val (source, target) = TranslationRegistry.loadLanguages(null)
        sourceLanguage = source
        targetLanguage = target
    }
}
