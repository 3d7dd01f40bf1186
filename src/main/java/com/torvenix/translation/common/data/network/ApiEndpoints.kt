/*
 * Holds three path prefixes, for translation, account and analytics requests.
 */
package com.torvenix.translation.common.data.network

data class ApiEndpoints(
    val translationPathPrefix: String,
    val accountPathPrefix: String,
    val analyticsPathPrefix: String
)
