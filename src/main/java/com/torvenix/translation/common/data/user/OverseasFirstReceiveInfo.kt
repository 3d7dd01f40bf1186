/*
 * Holds a single nullable Long time value, null when not supplied.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class OverseasFirstReceiveInfo(
    @IB(name = "time")
    val time: Long? = null,
)
