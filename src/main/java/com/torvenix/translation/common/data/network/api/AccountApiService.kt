/*
 * Declares the Retrofit endpoints for verification codes, config lookup, status checks, usage and
 * translation reports, machine translation, language recognition, version checks, member orders,
 * ads, free translation claims, subscription history, pay channels and member data. Retrofit
 * builds the implementation from these annotations. Each suspend call sends one HTTP request and
 * resumes with the reply wrapped in ApiResponse. @FieldMap entries become a form-encoded POST
 * body, @Query and @QueryMap entries are appended to the URL, and JSON-labelled @Body maps are
 * serialized by the body converter registered on the Retrofit instance. The calls share no state
 * and need no particular order.
 */
package com.torvenix.translation.common.data.network.api

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.torvenix.translation.common.bean.AdvInfoEntity
import com.torvenix.translation.common.bean.SubscriptionHistoryEntity
import com.torvenix.translation.common.bean.VersionInfo
import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.model.AccountStatusResponse
import com.torvenix.translation.common.data.network.model.CommonSingleConfig
import com.torvenix.translation.common.data.screen.DomesticOnlineTranslationResponse
import com.torvenix.translation.common.data.screen.LanguageRecognitionResponse
import com.torvenix.translation.common.data.user.DomesticFirstReceiveInfo
import com.torvenix.translation.common.data.user.DomesticMemberBenefitInfo
import com.torvenix.translation.common.data.user.DomesticMemberUserInfo
import com.torvenix.translation.common.data.user.JokePayChannelInfo
import com.torvenix.translation.common.data.user.SdkPayOrderInfo

/**
 * Paths have no leading slash, so they resolve under the base URL's own path. For example, a base
 * ending in /app/ turns api/public/v1/config/key into /app/api/public/v1/config/key.
 */
interface AccountApiService {

    @POST("api/public/v1/verifyCode/send")
    @FormUrlEncoded
    suspend fun send2Mobile(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    @GET("api/public/v1/verifyCode/check")
    suspend fun checkIdentifyingCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>


    /**
     * The key is sent as a single URL-encoded key= query parameter.
     */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>

    /**
     * There is no fixed path here, so the caller's url decides the target. An absolute url
     * replaces the base URL, and a relative one is resolved against it.
     */
    @POST
    @FormUrlEncoded
    suspend fun fetchStatus(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<AccountStatusResponse>

    @POST("api/platform/v4/mod/report-usage-log")
    @FormUrlEncoded
    suspend fun reportDomesticModUse(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @POST("api/platform/v1/translate/report")
    @FormUrlEncoded
    suspend fun reportDomesticRealtimeTranslation(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * These domestic reports are sent as form fields, so every value must already be a String.
     */
    @POST("api/platform/v1/translate/use")
    @FormUrlEncoded
    suspend fun reportDomesticTranslateUse(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @Headers("Content-Type: application/json")
    @POST("api/platform/v1/translate/translate-mt")
    suspend fun translateDomesticTexts(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<DomesticOnlineTranslationResponse>

    @Headers("Content-Type: application/json")
    @POST("api/platform/v1/translate/recognize-language-base64")
    suspend fun recognizeDomesticLanguageBase64(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<LanguageRecognitionResponse>

    @GET("api/platform/v1/package-version/get")
    suspend fun checkAppVersion(
        @Query("packageName") packageName: String,
        @Query("channel") channel: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<VersionInfo>

    @FormUrlEncoded
    @POST("api/pay/v1/member-order/order")
    suspend fun createMemberOrder(@FieldMap params: Map<String, String>): ApiResponse<SdkPayOrderInfo>

    @GET("api/platform/v1/ad/list")
    suspend fun getAdList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<AdvInfoEntity>>

    /**
     * Unlike the other form calls, this one accepts a MutableMap with Any values. Its reply
     * payload is a Long.
     */
    @POST("api/platform/v1/translate/receive")
    @FormUrlEncoded
    suspend fun receiveTranslate(@FieldMap params: MutableMap<String, @JvmSuppressWildcards Any>): ApiResponse<Long>

    @FormUrlEncoded
    @POST("api/platform/v1/translate/first-receive")
    suspend fun receiveDomesticFirstLoginReward(
        @FieldMap params: Map<String, String>
    ): ApiResponse<DomesticFirstReceiveInfo>

    @GET("api/platform/v2/member/activation-record")
    suspend fun getSubscriptionHistory(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<SubscriptionHistoryEntity>>

    /**
     * A GET has no body, so this form Content-Type only labels the request. The map entries still
     * travel in the query string.
     */
    @GET("api/pay/v1/pay-channel/list-by-app-id")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchPayChannels(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<JokePayChannelInfo>>

    @GET("api/platform/v2/member/user-info")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchDomesticMemberUserInfo(
        @QueryMap params: Map<String, String>
    ): ApiResponse<DomesticMemberUserInfo>

    @GET("api/platform/v2/member/benefits")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun fetchDomesticMemberBenefits(
        @QueryMap params: Map<String, String>
    ): ApiResponse<DomesticMemberBenefitInfo>
}
