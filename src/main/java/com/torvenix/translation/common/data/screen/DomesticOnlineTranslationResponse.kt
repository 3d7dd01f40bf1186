/*
 * Wraps the list of translated regions; when none is given it defaults to an empty list rather
 * than null.
 */
package com.torvenix.translation.common.data.screen

import com.squareup.moshi.Json

data class DomesticOnlineTranslationResponse(
    @Json(name = "regions")
    val regions: List<DomesticOnlineTranslationRegion> = emptyList()
)
