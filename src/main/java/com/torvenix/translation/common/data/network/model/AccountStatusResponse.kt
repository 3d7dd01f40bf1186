/*
 * Holds an account's membership flag, its remaining minutes and an optional expiry time kept as
 * text.
 */
package com.torvenix.translation.common.data.network.model

data class AccountStatusResponse(
    val memberActive: Boolean,
    val remainingMinutes: Int,
    val expiresAt: String?,
)
