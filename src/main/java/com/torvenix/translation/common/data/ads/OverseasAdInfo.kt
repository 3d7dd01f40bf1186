/*
 * Ad slot entry with position code, space id and advertiser code, all nullable.
 */
package com.torvenix.translation.common.data.ads

data class OverseasAdInfo(
    val positionCode: String? = null,
    val spaceId: String? = null,
    val advertiserCode: String? = null,
)
