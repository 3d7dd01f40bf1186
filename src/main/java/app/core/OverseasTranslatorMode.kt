package app.core

/** Overseas translator mode, stored by ordinal in MMKV (also named UpdateDownloadTask). */
enum class OverseasTranslatorMode { OFFLINE, AI }
