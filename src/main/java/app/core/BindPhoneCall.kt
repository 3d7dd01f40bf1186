/*
 * Passes the parameters to the user API service's bindPhone call and returns its result.
 */
package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

suspend fun BindPhoneCall(params: Map<String, String>): Any? {
        return NetworkRuntime.userApiService().bindPhone(params)
    }
