/*
 * Uploads the app's platform, version, version code and channel together with the shared device
 * parameters, and the market decides which request is used. For the domestic market, the values go
 * into the public device string params as strings and are sent through uploadLog. For any other
 * market, they go into the overseas device params as typed numbers and are sent through
 * OverseasApiRepository.call. The map keys and some fixed values are produced at run time by
 * StringFogDecoder.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils

class DeviceParamsUploader(
    private val platform: String,
    private val version: String,
    private val versionCode: String,
    private val channel: String
) {
    suspend fun upload() {
        // The market is read from the NetworkRuntime config on each call, and any market other
        // than DOMESTIC takes the overseas branch.
        if (NetworkRuntime.config().market == ApiMarket.DOMESTIC) {
            UserApiRepository.uploadLog(
                PublicParamsUtils.getPublicDeviceParamsString().apply {
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = platform
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = version
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = StringFogDecoder.decryptString(byteArrayOf(), byteArrayOf())
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = versionCode
                    this[StringFogDecoder.decryptString(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = channel
                }
            )
        } else {
            // This map holds typed values, unlike the domestic one, so the version code and
            // channel are parsed here. The filled map is then passed to
            // OverseasApiRepository.call.
            OverseasPublicParamsUtils.getPublicDeviceParams().apply {
                this[StringFogDecoder.decryptString(
                    byteArrayOf(),
                    byteArrayOf()
                )] = 0
                this[StringFogDecoder.decryptString(
                    byteArrayOf(),
                    byteArrayOf()
                )] = version
                this[StringFogDecoder.decryptString(
                    byteArrayOf(),
                    byteArrayOf()
                )] = platform
                // toInt throws NumberFormatException for a non-integer string such as "12a", and
                // nothing in upload catches it.
                this[StringFogDecoder.decryptString(
                    byteArrayOf(),
                    byteArrayOf()
                )] = versionCode.toInt()
                // toShort also rejects values outside -32768..32767, so a channel of "40000"
                // throws NumberFormatException.
                this[StringFogDecoder.decryptString(
                    byteArrayOf(),
                    byteArrayOf()
                )] = channel.toShort()
                this[StringFogDecoder.decryptString(
                    byteArrayOf(),
                    byteArrayOf()
                )] = 1.toShort()
            }.let { OverseasApiRepository.call(it) }
        }
    }
}
