/*
 * Wraps the list of translated regions; when none is given it defaults to an empty list rather
 * than null.
 */
package com.torvenix.translation.common.data.screen

import app.core.IB

data class DomesticOnlineTranslationResponse(
    @IB(name = "regions")
    val regions: List<DomesticOnlineTranslationRegion> = emptyList()
)
