/*
 * Holds a single nullable Long time value, null when not supplied.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class OverseasFirstReceiveInfo(
    @Json(name = "time")
    val time: Long? = null,
)
