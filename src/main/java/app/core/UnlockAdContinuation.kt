/*
 * Sends ad-unlock params to the overseas member API and returns the result untyped.
 */
package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

private suspend fun unlockAd(params: Map<String, String>): Any? {
        return NetworkRuntime.overseasMemberApiService().unlockAd(params)
    }
