package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

class ReportDomesticModUse(
    private val params: Map<String?, Any?>?
) {
    suspend operator fun invoke(): Any? {
        return NetworkRuntime.accountApiService().reportDomesticModUse(params)
    }
}
