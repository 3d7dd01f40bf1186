/*
 * Builds full URLs by appending fixed names to configured prefixes, which therefore need their own
 * trailing slash.
 */
package com.torvenix.translation.common.data.network

object NetworkPaths {

    fun accountStatus(config: NetworkConfig): String {
        return config.resolve("${config.endpoints.accountPathPrefix}status")
    }

    fun analyticsReport(config: NetworkConfig): String {
        return config.resolve("${config.endpoints.analyticsPathPrefix}events")
    }
}
