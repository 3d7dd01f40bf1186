package com.market.synctranslate.translation

data class SelfHostedLanguagePackManifestEnvelope(
    val list: MutableList<SelfHostedLanguagePackManifest?>? = null,
    val data: MutableList<SelfHostedLanguagePackManifest?>? = null,
    val content: MutableList<SelfHostedLanguagePackManifest?>? = null,
    val packs: MutableList<SelfHostedLanguagePackManifest?>? = null
)
