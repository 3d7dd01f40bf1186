/*
 * Carries one translated region as its height plus its original and translated text; all three are
 * nullable and default to null.
 */
package com.torvenix.translation.common.data.screen

import com.squareup.moshi.Json

data class DomesticOnlineTranslationRegion(
    @Json(name = "height") val height: Int? = null,
    @Json(name = "originalText") val originalText: String? = null,
    @Json(name = "translatedText") val translatedText: String? = null
)
