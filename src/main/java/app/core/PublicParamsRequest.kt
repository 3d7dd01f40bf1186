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
        when (NetworkRuntime.config().market) {
            ApiMarket.DOMESTIC -> {
                val params = PublicParamsUtils.getPublicDeviceParamsString().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), token)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), market)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceId)
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        NetworkRuntime.NetworkAuthTokenStore.token()
                    )
                }
                UserApiRepository.saveSettings(params)
            }

            else -> {
                val params = OverseasPublicParamsUtils.getPublicDeviceParams().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), token)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), market)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1.toShort())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2.toShort())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceId.toShort())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                }

                ApiCaller.call(params)
            }
        }
    }
}
