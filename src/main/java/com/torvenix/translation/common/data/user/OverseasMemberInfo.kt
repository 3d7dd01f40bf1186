/*
 * Holds nullable membership and trial end times, the trial end given both as text and as a Long
 * timestamp.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class OverseasMemberInfo(
    @IB(name = "memberValidEndTime")
    val memberValidEndTime: String? = null,
    @IB(name = "trialValidEndTimestamp")
    val trialValidEndTimestamp: Long? = null,
    @IB(name = "trialValidEndTime")
    val trialValidEndTime: String? = null,
)
