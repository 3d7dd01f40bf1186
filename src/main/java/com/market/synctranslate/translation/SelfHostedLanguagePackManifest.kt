package com.market.synctranslate.translation

data class SelfHostedLanguagePackManifest(
    val languageCode: String,
    val version: String,
    val url: String
)
