/*
 * Moshi model holding an optional "time" value that stays null when absent.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class DomesticFirstReceiveInfo(
    @Json(name = "time")
    val time: Long? = null,
)
