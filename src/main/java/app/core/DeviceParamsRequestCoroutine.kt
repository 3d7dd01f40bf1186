/*
 * Builds one request parameter map from public device parameters and sends it, picking the route
 * by the configured market. Non-domestic markets start from the overseas device parameters, add
 * mostly numeric values and send through ApiCaller.sendRequest. The domestic market starts from
 * the string-based device parameters, adds string values and sends through
 * UserApiRepository.markRead. Both routes put phone and passwordEncrypt in unchanged, and neither
 * call's result is returned.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiMarket
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils
import com.torvenix.translation.common.data.network.PublicParamsUtils

suspend fun smsDeviceParamsRequest(
    phone: String,
    passwordEncrypt: String,
    isSignup: Boolean,
    optionEnabled: Boolean,
) {
    if (NetworkRuntime.config().market != ApiMarket.DOMESTIC) {
        val params = OverseasPublicParamsUtils.getPublicDeviceParams().apply {
            put(StringCodec.decode(byteArrayOf(), byteArrayOf()), 1)
            put(StringCodec.decode(byteArrayOf(), byteArrayOf()), phone)
            put(StringCodec.decode(byteArrayOf(), byteArrayOf()), passwordEncrypt)
            // isSignup sets a numeric flag: true puts 1 and false puts 2.
            put(StringCodec.decode(byteArrayOf(), byteArrayOf()), if (isSignup) 1 else 2)
            put(StringCodec.decode(byteArrayOf(), byteArrayOf()), 2)
            // Copies the value already stored under one decoded key into this entry, and uses 0L
            // when the map has no such key.
            put(
                StringCodec.decode(byteArrayOf(), byteArrayOf()),
                getOrDefault(StringCodec.decode(byteArrayOf(), byteArrayOf()), 0L),
            )
            put(StringCodec.decode(byteArrayOf(), byteArrayOf()), 4)
            // optionEnabled picks one of two decoded strings here rather than a number, and the
            // domestic route does the same.
            put(
                StringCodec.decode(byteArrayOf(), byteArrayOf()),
                if (optionEnabled) StringCodec.decode(byteArrayOf(), byteArrayOf())
                else StringCodec.decode(byteArrayOf(), byteArrayOf()),
            )
            put(
                StringCodec.decode(byteArrayOf(), byteArrayOf()),
                StringCodec.decode(byteArrayOf(), byteArrayOf()),
            )
        }
        ApiCaller.sendRequest(params)
    } else {
        // The domestic route needs the application context from AppContextHolder, and isSignup
        // there picks one of two decoded strings instead of 1 or 2.
        val params = PublicParamsUtils.getPublicDeviceParamsString(AppContextHolder.getContext())
            .apply {
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                )
                put(StringCodec.decode(byteArrayOf(), byteArrayOf()), phone)
                put(StringCodec.decode(byteArrayOf(), byteArrayOf()), passwordEncrypt)
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    if (isSignup) StringCodec.decode(byteArrayOf(), byteArrayOf())
                    else StringCodec.decode(byteArrayOf(), byteArrayOf()),
                )
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                )
                // This is the same carry-over as in the overseas route, but a missing key falls
                // back to a decoded string, not 0L.
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    getOrDefault(
                        StringCodec.decode(byteArrayOf(), byteArrayOf()),
                        StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    ),
                )
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                )
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    if (optionEnabled) StringCodec.decode(byteArrayOf(), byteArrayOf())
                    else StringCodec.decode(byteArrayOf(), byteArrayOf()),
                )
                put(
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                    StringCodec.decode(byteArrayOf(), byteArrayOf()),
                )
            }
        UserApiRepository.markRead(params)
    }
}
