/*
 * Carries one translated region as its height plus its original and translated text; all three are
 * nullable and default to null.
 */
package com.torvenix.translation.common.data.screen

import app.core.IB

data class DomesticOnlineTranslationRegion(
    @IB(name = "height") val height: Int? = null,
    @IB(name = "originalText") val originalText: String? = null,
    @IB(name = "translatedText") val translatedText: String? = null
)
