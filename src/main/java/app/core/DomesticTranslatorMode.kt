package app.core

/** Domestic translator mode, stored by ordinal in MMKV (also named DomesticRegion). */
enum class DomesticTranslatorMode { OFFLINE, AI }
