/*
 * Holds a detected language code, which stays null when no code is given.
 */
package com.torvenix.translation.common.data.screen

data class LanguageRecognitionResponse(
    val languageCode: String? = null
)
