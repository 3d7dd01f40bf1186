/*
 * Sends the given parameters to the account service's domestic mod-use report. Every value is
 * first converted to its string form, so 3 becomes "3".
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

class ReportDomesticModUse(
    private val params: Map<String, Any>
) : suspend () -> ApiResponse<Any> {
    override suspend operator fun invoke(): ApiResponse<Any> {
        return NetworkRuntime.accountApiService().reportDomesticModUse(params.mapValues { it.value.toString() })
    }
}
