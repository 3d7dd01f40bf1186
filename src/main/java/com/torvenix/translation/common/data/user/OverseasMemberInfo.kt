/*
 * Holds nullable membership and trial end times, the trial end given both as text and as a Long
 * timestamp.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class OverseasMemberInfo(
    @Json(name = "memberValidEndTime")
    val memberValidEndTime: String? = null,
    @Json(name = "trialValidEndTimestamp")
    val trialValidEndTimestamp: Long? = null,
    @Json(name = "trialValidEndTime")
    val trialValidEndTime: String? = null,
)
