/*
 * Pairs ad slot entries with advertiser entries; both lists default to empty.
 */
package com.torvenix.translation.common.data.ads

data class OverseasRemoteAdConfig(
    val adInfoList: List<OverseasAdInfo> = emptyList(),
    val advertiserInfoList: List<OverseasAdvertiserInfo> = emptyList(),
)
