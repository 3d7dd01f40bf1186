package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

private suspend fun setPassword(params: Map<String, Any>): Any? {
        return NetworkRuntime.userApiService().setPassword(params)
    }
