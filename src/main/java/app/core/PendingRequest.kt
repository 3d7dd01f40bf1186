package app.core

/** A screen translation the home asked for and that waits for the overlay permission and the capture consent; forced restarts it. */
class PendingRequest(
    @JvmField val mode: ScanMode,
    @JvmField val sourceLanguage: LanguagePair,
    @JvmField val targetLanguage: LanguagePair,
    @JvmField val forced: Boolean,
)
