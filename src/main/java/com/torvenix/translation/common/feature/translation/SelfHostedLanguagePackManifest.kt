package com.torvenix.translation.common.feature.translation

import app.core.R40

data class SelfHostedLanguagePackManifest(
    @field:R40(value = "languageCode", alternate = ["language_code", "code", "language"])
    val languageCode: String? = null,
    @field:R40(value = "version", alternate = ["versionName", "versionCode"])
    val version: String? = null,
    @field:R40(value = "url", alternate = ["downloadUrl", "packUrl", "packageUrl"])
    val url: String? = null
)
