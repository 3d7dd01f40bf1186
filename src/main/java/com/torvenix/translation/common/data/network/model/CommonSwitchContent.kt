/*
 * Groups two optional configuration entries, one for translation info and one for an online action
 * time limit; either stays null when it is not supplied.
 */
package com.torvenix.translation.common.data.network.model

import app.core.IB

data class CommonSwitchContent(
    @IB(name = "translation_info")
    val translationInfo: CommonSingleConfig? = null,
    @IB(name = "mod_online_action_time_limit")
    val onlineActionTimeLimit: CommonSingleConfig? = null
)
