/*
 * The per-environment key/value table that the network layer reads: API_DOMAIN, BAMEN_USER_DOMAIN,
 * BAMEN_H5_DOMAIN, ACCESS_ID and ACCESS_SECRET. No value is built in: each comes from a Java system
 * property "env.<KEY>", or "env.<ENVIRONMENT>.<KEY>" for the environment chosen by
 * switchEnvironment ("PRODUCT" or "TEST"), which wins when set. A key with no property reads as
 * null, so callers fall back to their own defaults.
 */
package app.core

object EnvConfig {

    @Volatile
    var environment: String = "PRODUCT"
        private set

    fun switchEnvironment(environment: String) {
        this.environment = environment
    }

    fun getConfigValue(key: String): String? {
        return System.getProperty("env.$environment.$key") ?: System.getProperty("env.$key")
    }
}
