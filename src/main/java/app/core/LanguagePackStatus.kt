package app.core

/** State of a language's offline pack (also named PackStatus, DownloadState, LanguagePackState). */
enum class LanguagePackStatus { READY, NOT_DOWNLOADED, DOWNLOADING, FAILED }
