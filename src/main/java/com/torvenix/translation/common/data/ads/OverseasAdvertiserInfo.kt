/*
 * Advertiser entry with code, media app id and SDK key, all nullable.
 */
package com.torvenix.translation.common.data.ads

data class OverseasAdvertiserInfo(
    val advertiserCode: String? = null,
    val mediaAppId: String? = null,
    val sdkKey: String? = null,
)
