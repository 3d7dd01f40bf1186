/*
 * Sends the token, market and device id together with the common device parameters. The configured
 * network market picks both the parameter builder and the route. The domestic market posts through
 * UserApiRepository.saveSettings; any other market goes through ApiCaller.call. Entry keys and
 * several values come from StringFogDecoder.decryptString at runtime.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils

class PublicParamsRequest(
    private val token: String,
    private val market: String,
    private val deviceId: String
) {
    suspend operator fun invoke() {
        // The branch is chosen by the live network config, not by the market constructor argument,
        // which is only sent as a value.
        when (NetworkRuntime.config().market) {
            ApiMarket.DOMESTIC -> {
                // The domestic branch starts from the map that getPublicDeviceParamsString returns
                // and adds seven entries to it.
                val params = PublicParamsUtils.getPublicDeviceParamsString().apply {
                    put(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    )
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), token)
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), market)
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), deviceId)
                    put(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    )
                    put(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    )
                    // This last entry carries the token currently held by NetworkAuthTokenStore,
                    // which can differ from the token argument added above.
                    put(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        NetworkRuntime.NetworkAuthTokenStore.token()
                    )
                }
                // The saveSettings result is not inspected, and invoke returns Unit on this path.
                UserApiRepository.saveSettings(params)
            }

            else -> {
                // The overseas branch starts from OverseasPublicParamsUtils and also adds seven
                // entries, three of them numeric.
                val params = OverseasPublicParamsUtils.getPublicDeviceParams().apply {
                    put(
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()),
                        StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    )
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), token)
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), market)
                    // These two values are passed as Short, while the final numeric entry is an
                    // Int, so their boxed types differ in the map.
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), 1.toShort())
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), 2.toShort())
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), deviceId)
                    put(StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf()), 2)
                }

                ApiCaller.call(params)
            }
        }
    }
}
