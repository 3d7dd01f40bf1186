/*
 * Looks up API and H5 domains in EnvConfig, first switching EnvConfig to TEST or PRODUCT to match
 * NetworkEnvironmentSwitch. Only the DOMESTIC market asks EnvConfig for API domains. Any exception
 * or blank value falls back to the caller's URL.
 */
package com.torvenix.translation.common.data.network

import app.core.EnvConfig

object NetworkDomainResolver {

    private const val BAMEN_H5_PATH = "bamen-h5/"

    @Volatile
    private var initializedProviderEnv: String? = null

    /**
     * Double-checked: the volatile read skips the lock when EnvConfig already matches, and the
     * locked recheck stops two threads from both switching it. A later toggle change triggers a
     * new switch.
     */
    private fun ensureProviderEnv() {
        val providerEnv = if (NetworkEnvironmentSwitch.currentNetworkType() == 2) "TEST" else "PRODUCT"

        if (initializedProviderEnv == providerEnv) {
            return
        }

        synchronized(this) {
            if (initializedProviderEnv != providerEnv) {
                EnvConfig.switchEnvironment(providerEnv)
                initializedProviderEnv = providerEnv
            }
        }
    }

    fun resolveCommonBaseUrl(
        market: ApiMarket,
        fallbackBaseUrl: String,
    ): String {
        return resolveProviderDomain(
            market = market,
            resourceName = "API_DOMAIN",
            fallbackBaseUrl = fallbackBaseUrl,
        )
    }

    fun resolveUserBaseUrl(
        market: ApiMarket,
        fallbackBaseUrl: String,
    ): String {
        return resolveProviderDomain(
            market = market,
            resourceName = "BAMEN_USER_DOMAIN",
            fallbackBaseUrl = fallbackBaseUrl,
        )
    }

    /**
     * Unlike the API domains, this lookup does not depend on the market; runCatching swallows
     * EnvConfig exceptions.
     */
    fun resolveBamenH5Domain(fallbackBaseUrl: String = ""): String {
        return runCatching {
            ensureProviderEnv()
            EnvConfig.getConfigValue("BAMEN_H5_DOMAIN")
        }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: fallbackBaseUrl
    }

    fun resolveBamenH5Url(fallbackBaseUrl: String = ""): String {
        val domain = resolveBamenH5Domain(fallbackBaseUrl).takeIf { it.isNotBlank() } ?: return ""
        return "${ensureTrailingSlash(domain)}$BAMEN_H5_PATH"
    }

    private fun resolveProviderDomain(
        market: ApiMarket,
        resourceName: String,
        fallbackBaseUrl: String,
    ): String {
        if (market != ApiMarket.DOMESTIC) {
            return fallbackBaseUrl
        }

        return runCatching {
            ensureProviderEnv()
            EnvConfig.getConfigValue(resourceName)
        }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: fallbackBaseUrl
    }

    private fun ensureTrailingSlash(value: String): String {
        return if (value.endsWith("/")) value else "$value/"
    }
}
