/*
 * Snapshot of remote screen-translation state, with a route switch, member status, remaining
 * minutes, offline package version and sync time in milliseconds (0 for a local fallback that was
 * never synced); every field is required.
 */
package com.torvenix.translation.common.data.screen

data class ScreenTranslationRemoteState(
    val routeEnabled: Boolean,
    val remainingMinutes: Int,
    val memberActive: Boolean,
    val offlinePackageVersion: String,
    val syncedAtMillis: Long
)
