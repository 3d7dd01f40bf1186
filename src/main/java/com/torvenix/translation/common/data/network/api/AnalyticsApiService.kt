/*
 * Sends analytics events as form-encoded POSTs to whatever URL the caller passes. One Retrofit
 * method therefore serves every event endpoint.
 */
package com.torvenix.translation.common.data.network.api

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import com.torvenix.translation.common.data.network.ApiResponse

interface AnalyticsApiService {

    /**
     * 通用事件上报接口，url和参数动态传入。
     */
    @POST
    @FormUrlEncoded
    suspend fun reportEvent(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
}
