package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

/**
 * 上报海外实时翻译次数
 */
suspend fun overseasMemberReportOverseasRealtimeTranslation(data: Map<String, Any>) = NetworkRuntime.overseasMemberApiService().reportOverseasRealtimeTranslation(data)
