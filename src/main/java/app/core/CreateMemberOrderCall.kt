/*
 * Passes the parameters to the account API's createMemberOrder call and returns its result.
 */
package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

suspend fun CreateMemberOrderCall(params: Map<String, String>): Any? {
        return NetworkRuntime.accountApiService().createMemberOrder(params)
    }
