/*
 * Holds an optional list of self-hosted language pack manifests under any of four alternative
 * fields, each null unless set.
 */
package com.torvenix.translation.common.feature.translation

data class SelfHostedLanguagePackManifestEnvelope(
    val list: List<SelfHostedLanguagePackManifest>? = null,
    val data: List<SelfHostedLanguagePackManifest>? = null,
    val content: List<SelfHostedLanguagePackManifest>? = null,
    val packs: List<SelfHostedLanguagePackManifest>? = null
)
