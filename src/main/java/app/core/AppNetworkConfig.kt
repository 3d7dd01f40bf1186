/*
 * The network settings the Application hands to NetworkRuntime.initialize. The market is DOMESTIC;
 * the common and user base URLs come from EnvConfig (API_DOMAIN, BAMEN_USER_DOMAIN) through
 * NetworkDomainResolver, and fall back to the loopback address below when no setting names them.
 * The config is built on each read, so a setting changed before initialize is taken.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiEndpoints
import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkConfig
import com.torvenix.translation.common.data.network.NetworkDomainResolver
import com.torvenix.translation.common.data.network.NetworkEnvironmentSwitch

object AppNetworkConfig {

    const val DEFAULT_BASE_URL: String = "http://127.0.0.1:8080/"

    // The productId that PublicParamsUtils sends for every channel.
    private const val PRODUCT_CODE: String = "46"

    @JvmStatic
    val config: NetworkConfig
        get() {
            val market = ApiMarket.DOMESTIC
            val baseUrl = NetworkDomainResolver.resolveCommonBaseUrl(market, DEFAULT_BASE_URL)
            return NetworkConfig(
                market = market,
                environmentName = NetworkEnvironmentSwitch.resolveEnvironmentName("PRODUCT", "TEST"),
                baseUrl = baseUrl,
                userBaseUrl = NetworkDomainResolver.resolveUserBaseUrl(market, baseUrl),
                productCode = PRODUCT_CODE,
                endpoints = ApiEndpoints(
                    translationPathPrefix = "translation/",
                    accountPathPrefix = "account/",
                    analyticsPathPrefix = "analytics/",
                ),
            )
        }
}
