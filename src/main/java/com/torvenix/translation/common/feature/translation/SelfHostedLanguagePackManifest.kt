/*
 * Gson model for a language pack manifest: each field accepts several JSON key names, and a
 * missing key leaves that field null.
 */
package com.torvenix.translation.common.feature.translation

import com.google.gson.annotations.SerializedName

data class SelfHostedLanguagePackManifest(
    @field:SerializedName(value = "languageCode", alternate = ["language_code", "code", "language"])
    val languageCode: String? = null,
    @field:SerializedName(value = "version", alternate = ["versionName", "versionCode"])
    val version: String? = null,
    @field:SerializedName(value = "url", alternate = ["downloadUrl", "packUrl", "packageUrl"])
    val url: String? = null
)
