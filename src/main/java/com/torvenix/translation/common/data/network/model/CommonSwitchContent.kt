/*
 * Groups two optional configuration entries, one for translation info and one for an online action
 * time limit; either stays null when it is not supplied.
 */
package com.torvenix.translation.common.data.network.model

import com.squareup.moshi.Json

data class CommonSwitchContent(
    @Json(name = "translation_info")
    val translationInfo: CommonSingleConfig? = null,
    @Json(name = "mod_online_action_time_limit")
    val onlineActionTimeLimit: CommonSingleConfig? = null
)
