/*
 * Holds one market's connection settings, endpoint prefixes, headers and timeouts, and joins paths
 * onto baseUrl.
 */
package com.torvenix.translation.common.data.network

data class NetworkConfig(
    val market: ApiMarket,
    val environmentName: String,
    val baseUrl: String,
    val userBaseUrl: String = baseUrl,
    val productCode: String,
    val endpoints: ApiEndpoints,
    val defaultHeaders: Map<String, String> = emptyMap(),
    val connectTimeoutSeconds: Long = 15L,
    val readTimeoutSeconds: Long = 20L,
) {
    fun resolve(path: String): String {
        val normalizedBaseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return normalizedBaseUrl + path.trimStart('/')
    }
}
