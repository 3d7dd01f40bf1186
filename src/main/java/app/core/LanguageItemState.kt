package app.core

/**
 * One row of a language picker: the language, its pack state (label), whether it is the current
 * choice, and whether it can be chosen and shows its state (also named LanguageItem, LanguagePackItem).
 */
class LanguageItemState(
    @JvmField val language: LanguagePair,
    @JvmField val label: LanguagePackStatus,
    @JvmField val checked: Boolean,
    @JvmField val canSelect: Boolean
)
